/*
 * Holds one decoded battery debug advert from a WTR device. The constructor receives thirteen
 * already-parsed readings, four as UInt16 and nine as UInt8, and stores them unchanged; the device
 * and RSSI go to StatusDevice. No bytes are parsed here, so the decoder must pass values in the
 * constructor's parameter order, which differs from the getter order. The three StatusDevice
 * overrides give a fixed frame key, the WIRELESS_WTR_BATTERY_DEBUG_INFO advert type and a validity
 * flag of true.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.StatusDevice;
import app.util.bits.UInt16;
import app.util.bits.UInt8;

public class WtrBatteryDebugInfoMessage extends StatusDevice{

    /**
     * The four UInt16 fields come first in the constructor's parameter list, then the nine UInt8
     * fields. Swapping two arguments of the same type still compiles but silently mislabels
     * readings, so call sites must keep this order.
     */
    private UInt16 batteryTemperature;
    private UInt16 batteryCurrent;
    private UInt16 batteryVoltage;
    private UInt16 batteryStatus;
    private UInt8 chargeCycles;
    private UInt8 capacity;
    private UInt8 remainingCapacity;
    private UInt8 maxVoltage;
    private UInt8 minVoltage;
    private UInt8 maxCurrent;
    private UInt8 ratedCapacity;
    private UInt8 fullChargeCapacity;
    private UInt8 designCapacity;

    /**
     * Performs no null or range checks; a null argument is stored and later returned as null by
     * its getter.
     */
    public WtrBatteryDebugInfoMessage(BluetoothDevice dev,
                                 int rssi,
                                 UInt16 batteryTemperature,
                                 UInt16 batteryCurrent,
                                 UInt16 batteryVoltage,
                                 UInt16 batteryStatus,
                                 UInt8 chargeCycles,
                                 UInt8 capacity,
                                 UInt8 remainingCapacity,
                                 UInt8 maxVoltage,
                                 UInt8 minVoltage,
                                 UInt8 maxCurrent,
                                 UInt8 ratedCapacity,
                                 UInt8 fullChargeCapacity,
                                 UInt8 designCapacity) {
        super(dev, rssi, DeviceKind.WTR);

        this.batteryTemperature = batteryTemperature;
        this.batteryCurrent = batteryCurrent;
        this.batteryVoltage = batteryVoltage;
        this.batteryStatus = batteryStatus;
        this.chargeCycles = chargeCycles;
        this.capacity = capacity;
        this.remainingCapacity = remainingCapacity;
        this.maxVoltage = maxVoltage;
        this.minVoltage = minVoltage;
        this.maxCurrent = maxCurrent;
        this.ratedCapacity = ratedCapacity;
        this.fullChargeCapacity = fullChargeCapacity;
        this.designCapacity = designCapacity;
    }

    public UInt8 getRemainingCapacity()
    {
        return remainingCapacity;
    }

    public UInt16 getBatteryVoltage()
    {
        return batteryVoltage;
    }

    public UInt16 getBatteryStatus()
    {
        return batteryStatus;
    }

    @Override
    public MessageKey getStatusFrame() {
        // The key is fixed and depends on no instance state, unlike the list messages in this
        // package, so every instance yields a key built from 0 and 1.
        return new MessageKey(0, 1);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_WTR_BATTERY_DEBUG_INFO;
    }

    @Override
    public boolean isValid() {
        // Reports true for every instance, whatever the stored readings are.
        // WtrTransmitterDataMessage does the same; the other WTR messages in this package report
        // false.
        return true;
    }

    public UInt8 getRatedCapacity()
    {
        return ratedCapacity;
    }

    public UInt8 getFullChargeCapacity()
    {
        return fullChargeCapacity;
    }

    public UInt8 getChargeCycles()
    {
        return chargeCycles;
    }

    public UInt16 getBatteryTemperature()
    {
        return batteryTemperature;
    }

    public UInt8 getMaxVoltage()
    {
        return maxVoltage;
    }

    public UInt8 getMaxCurrent()
    {
        return maxCurrent;
    }

    public UInt8 getMinVoltage()
    {
        return minVoltage;
    }

    public UInt16 getBatteryCurrent()
    {
        return batteryCurrent;
    }

    public UInt8 getDesignCapacity()
    {
        return designCapacity;
    }

    public UInt8 getCapacity()
    {
        return capacity;
    }
}
