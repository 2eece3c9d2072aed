/*
 * Holds eighteen unsigned 8-bit per-slot values, numbered 1 to 18, from a WIRELESS_WTR_RSSI_INFO
 * advert of a COMMON-tagged device, alongside the scan-level signal that the base class keeps.
 * Each value has its own field and getter, so getRssiN returns the value passed as the constructor
 * parameter with the same number. Unlike most packet classes here, isValid is true, and the status
 * key is fixed at (0, 1).
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt8;

public class WirelessWtrRssiInfoPacket extends StatusDevice {
    /**
     * Its only use is as the first value of the status key.
     */
    private final int startIndex = 0;

    private UInt8 rssi1;
    private UInt8 rssi2;
    private UInt8 rssi3;
    private UInt8 rssi4;
    private UInt8 rssi5;
    private UInt8 rssi6;
    private UInt8 rssi7;
    private UInt8 rssi8;
    private UInt8 rssi9;
    private UInt8 rssi10;
    private UInt8 rssi11;
    private UInt8 rssi12;
    private UInt8 rssi13;
    private UInt8 rssi14;
    private UInt8 rssi15;
    private UInt8 rssi16;
    private UInt8 rssi17;
    private UInt8 rssi18;

    /**
     * The int rssi is the signal the scan measured, and it goes to the base class; rssi1 to rssi18
     * are packet contents. All eighteen share one type, so their argument order must match the
     * parameter list, and a swap still compiles.
     */
    public WirelessWtrRssiInfoPacket(BluetoothDevice device, int rssi,
                                     UInt8 rssi1,
                                     UInt8 rssi2,
                                     UInt8 rssi3,
                                     UInt8 rssi4,
                                     UInt8 rssi5,
                                     UInt8 rssi6,
                                     UInt8 rssi7,
                                     UInt8 rssi8,
                                     UInt8 rssi9,
                                     UInt8 rssi10,
                                     UInt8 rssi11,
                                     UInt8 rssi12,
                                     UInt8 rssi13,
                                     UInt8 rssi14,
                                     UInt8 rssi15,
                                     UInt8 rssi16,
                                     UInt8 rssi17,
                                     UInt8 rssi18) {
        super(device, rssi, DeviceKind.COMMON);
        this.rssi1 = rssi1;
        this.rssi2 = rssi2;
        this.rssi3 = rssi3;
        this.rssi4 = rssi4;
        this.rssi5 = rssi5;
        this.rssi6 = rssi6;
        this.rssi7 = rssi7;
        this.rssi8 = rssi8;
        this.rssi9 = rssi9;
        this.rssi10 = rssi10;
        this.rssi11 = rssi11;
        this.rssi12 = rssi12;
        this.rssi13 = rssi13;
        this.rssi14 = rssi14;
        this.rssi15 = rssi15;
        this.rssi16 = rssi16;
        this.rssi17 = rssi17;
        this.rssi18 = rssi18;
    }

    @Override
    public MessageKey getStatusFrame() {
        // With startIndex at 0 the mask leaves 0 (0 & 0xff = 0), which gives key (0, 1). For a
        // larger index, the mask would keep only its low eight bits.
        return new MessageKey(startIndex & 0xff, 1);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_WTR_RSSI_INFO;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * The getters are not in numeric order, but each one returns the field with its own number.
     */
    public UInt8 getRssi1() {
        return rssi1;
    }

    public UInt8 getRssi2() {
        return rssi2;
    }

    public UInt8 getRssi5() {
        return rssi5;
    }

    public UInt8 getRssi3() {
        return rssi3;
    }

    public UInt8 getRssi6() {
        return rssi6;
    }

    public UInt8 getRssi4() {
        return rssi4;
    }

    public UInt8 getRssi7() {
        return rssi7;
    }

    public UInt8 getRssi8() {
        return rssi8;
    }

    public UInt8 getRssi11() {
        return rssi11;
    }

    public UInt8 getRssi9() {
        return rssi9;
    }

    public UInt8 getRssi12() {
        return rssi12;
    }

    public UInt8 getRssi10() {
        return rssi10;
    }

    public UInt8 getRssi13() {
        return rssi13;
    }

    public UInt8 getRssi14() {
        return rssi14;
    }

    public UInt8 getRssi17() {
        return rssi17;
    }

    public UInt8 getRssi15() {
        return rssi15;
    }

    public UInt8 getRssi18() {
        return rssi18;
    }

    public UInt8 getRssi16() {
        return rssi16;
    }
}
