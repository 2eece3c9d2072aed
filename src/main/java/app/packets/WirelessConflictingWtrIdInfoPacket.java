/*
 * Holds up to two conflicting WTR ID entries from a WIRELESS_CONFLICTING_WTR_ID_INFO advert of a
 * WBU-tagged device, each entry an unsigned 8-bit ID paired with raw MAC bytes, plus a reported
 * conflict count. The constructor clamps the count to the two slots the class holds, and the
 * indexed getters reach those slots by index 0 or 1. Unlike most packet classes here, isValid is
 * true.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt48;
import app.util.bits.UInt8;

import logging.Logger;

import bits.BitFields;

import network.MacAddress;

public class WirelessConflictingWtrIdInfoPacket extends StatusDevice {
    /**
     * Serves as the first value of the status key; with getEntryCount() returning 1, the key is
     * (0, 1).
     */
    private final int startIndex = 0;
    /**
     * Gives the number of entry slots, and bounds both the clamped conflict count and the index
     * check in getMacAddress.
     */
    private final int maxEntries = 2;

    private UInt8 wtrIdA;
    private UInt8 wtrIdB;
    private byte[] macBytesA;
    private byte[] macBytesB;
    private UInt8 reportedConflicts;

    public WirelessConflictingWtrIdInfoPacket(BluetoothDevice device, int rssi,
                                              UInt8 reportedConflicts,
                                              UInt8 wtrIdA, byte[] macBytesA,
                                              UInt8 wtrIdB, byte[] macBytesB) {
        super(device, rssi, DeviceKind.WBU);

        this.reportedConflicts = reportedConflicts;

        this.wtrIdA = wtrIdA;
        this.wtrIdB = wtrIdB;
        this.macBytesA = macBytesA;
        this.macBytesB = macBytesB;

        // A reported count of 5 logs a warning and is replaced by UInt8.clamped(2), while counts
        // from 0 to 2 are kept as given.
        if (reportedConflicts.intValue() > maxEntries) {
            Logger.warn("More than %d, (num reported conflics = %d), in conflicting WTR ID info packet. Clamping...",
                    maxEntries, reportedConflicts.intValue());
            this.reportedConflicts = UInt8.clamped(maxEntries);
        }
    }

    public static int getEntryCount() {
        return 1;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(startIndex, getEntryCount());
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_CONFLICTING_WTR_ID_INFO;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Only indexes 0 and 1 pass. The bound is not tied to getReportedConflicts, so slot 1 is
     * returned even when fewer than two conflicts are reported.
     */
    public UInt8 getWtrId(int index) {
        if ((index < 0) || (index >= 2)) {
            throw new RuntimeException("Index out of range!");
        }

        if (index == 0) {
            return wtrIdA;
        } else {
            return wtrIdB;
        }
    }

    public MacAddress getMacAddress(int index) {
        if ((index < 0) || (index >= maxEntries)) {
            throw new RuntimeException("Index out of range!");
        }

        if (index == 0) {
            // The raw bytes go through BitFields.toBigEndian before UInt48.fromBytesBigEndian, and
            // a new MacAddress is built on each call.
            UInt48 macNumber = UInt48.fromBytesBigEndian(BitFields.toBigEndian(macBytesA));
            return new MacAddress(macNumber);
        } else {
            UInt48 macNumber = UInt48.fromBytesBigEndian(BitFields.toBigEndian(macBytesB));
            return new MacAddress(macNumber);
        }
    }

    public UInt8 getReportedConflicts() {
        return reportedConflicts;
    }
}
