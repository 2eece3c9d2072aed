/*
 * Holds the main transmitter data advert of a WTR device: mode, transmitter type, parent ID,
 * signal and battery levels, three signed counters and an optional net rate. The constructor
 * stores most values as given and turns the raw net rate into an OptionalValue, which is empty
 * when the raw byte is 0. Two getters convert on each call: the parent ID is wrapped in a new
 * WtrParentId, and the transmitter type is mapped through MiraNetState.fromValue.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.MiraNetState;
import app.scan.StatusDevice;
import app.util.bits.Int16;
import app.util.bits.UInt16;
import app.util.bits.UInt8;
import logging.Logger;
import optional.OptionalValue;

import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;
import com.callenex.mytoollib.models.wireless.WtrParentId;

public class WtrTransmitterDataMessage extends StatusDevice{
    private UInt16 mode;
    private UInt8 transmitterType;
    private UInt8 parentId;
    private UInt8 signalLevel;
    private UInt8 batteryLevel;
    private Int16 primaryCounter;
    private Int16 secondaryCounter;
    private Int16 tertiaryCounter;
    /**
     * Never null after construction, because every branch of the constructor assigns an
     * OptionalValue, either empty or holding the adjusted rate.
     */
    private OptionalValue netRate;

    public WtrTransmitterDataMessage(BluetoothDevice dev,
                                     int rssi,
                                     UInt16 mode,
                                     UInt8 transmitterType,
                                     UInt8 parentId,
                                     UInt8 signalLevel,
                                     UInt8 batteryLevel,
                                     Int16 primaryCounter,
                                     Int16 secondaryCounter,
                                     Int16 tertiaryCounter,
                                     UInt8 netRate
    ) {
        super(dev, rssi, StatusDevice.DeviceKind.WTR);
        this.mode = mode;
        this.transmitterType = transmitterType;
        this.parentId = parentId;
        this.signalLevel = signalLevel;
        this.batteryLevel = batteryLevel;
        this.primaryCounter = primaryCounter;
        this.secondaryCounter = secondaryCounter;
        this.tertiaryCounter = tertiaryCounter;
        // Example: raw 1 stores 0, raw 5 stores 4, and raw 0 takes the else branch and stores
        // nothing.
        if (netRate.intValue() != 0) {
            try {
                // a raw value of 0 means no net rate; otherwise the stored rate is one less than the raw value
                this.netRate = new OptionalValue<>(netRate.minus(UInt8.clamped(1)));
            } catch (NumberUnderflowException e) {
                // If the subtraction throws NumberUnderflowException, the error is logged and the
                // net rate is left empty instead of failing construction.
                Logger.error(e, "Invalid Mira net rate value?");
                this.netRate = new OptionalValue<>();
            }
        } else {
            this.netRate = new OptionalValue<>();
        }
    }

    @Override
    public MessageKey getStatusFrame() {
        // First argument 0 places this first among the WIRELESS_TRANSMITTER_DATA messages here.
        // Measurement types, sources, enclosure and status flags use 1 to 4, and all use 5 as the
        // second argument.
        return new MessageKey(0, 5);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_TRANSMITTER_DATA;
    }

    @Override
    public boolean isValid() {
        // Reports true for every instance, unlike the other WIRELESS_TRANSMITTER_DATA messages in
        // this package, which report false.
        return true;
    }

    public WtrParentId getParentId() {
        // Creates a new wrapper on every call, so two calls return distinct objects over the same
        // stored byte.
        return new WtrParentId(parentId);
    }

    public UInt16 getMode() {
        return mode;
    }

    public UInt8 getBatteryLevel() {
        return batteryLevel;
    }

    public Int16 getTertiaryCounter() {
        return tertiaryCounter;
    }

    public Int16 getSecondaryCounter() {
        return secondaryCounter;
    }

    public Int16 getPrimaryCounter() {
        return primaryCounter;
    }

    public OptionalValue getNetRate() {
        return netRate;
    }

    public MiraNetState getTransmitterType() {
        // The byte is kept raw and mapped only here, on each call, so anything fromValue does with
        // an unexpected byte affects callers of this getter and not construction.
        return MiraNetState.fromValue(transmitterType.intValue());
    }

    public UInt8 getSignalLevel() {
        return signalLevel;
    }
}
