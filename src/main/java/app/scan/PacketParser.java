/*
 * Turns BLE scan results into typed status messages. fromScanResult reads the manufacturer data,
 * keeps its first byte in the clear as the message index and decrypts the remaining bytes. It
 * wraps these with RSSI and device into an AdvertPacket. Each parseXxx method then reads one
 * message family's payload at fixed byte offsets and builds the matching StatusDevice subclass.
 * Some parsers switch on the index and return null for an unknown one, while others accept any
 * index; all are stateless static helpers.
 */
package app.scan;

import android.bluetooth.le.ScanResult;

import app.ble.BeaconCrypto;
import app.device.util.BleScanHelper;
import app.device.util.DeviceDataUtils;
import logging.Logger;
import app.packets.FotaPayloadPacketA;
import app.packets.FotaPayloadPacketB;
import app.packets.FotaPayloadPacketC;
import app.packets.FotaStatusPacket;
import app.packets.ShortWirelessInfoHeaderPacket;
import app.packets.ShortWirelessInfoPayloadPacket;
import app.packets.WirelessCommonInfoFourthPacket;
import app.packets.WirelessCommonInfoPacket;
import app.packets.WirelessCommonInfoSecondPacket;
import app.packets.WirelessCommonInfoThirdPacket;
import app.packets.WirelessConflictingWtrIdInfoPacket;
import app.packets.WirelessCredentialsFragmentPacket;
import app.packets.WirelessCredentialsPacket;
import app.packets.WirelessShortWbuDeviceListPacket;
import app.packets.WirelessWtrRssiInfoPacket;
import app.packets.WtrBatteryDebugInfoMessage;
import app.packets.WtrBatteryLevelListMessage;
import app.packets.WtrCurrentConsumptionListMessage;
import app.packets.WtrEnclosureMessage;
import app.packets.WtrMeasurementSourcesMessage;
import app.packets.WtrMeasurementTypesMessage;
import app.packets.WtrParentIdListMessage;
import app.packets.WtrSignalStrengthListMessage;
import app.packets.WtrStatusFlagsMessage;
import app.packets.WtrTransmitterDataMessage;
import app.util.bits.Int16;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;
import bits.BitFields;

import org.apache.commons.lang3.ArrayUtils;

public abstract class PacketParser {

    /**
     * Returns the plain message-index byte; an empty array makes this throw
     * ArrayIndexOutOfBoundsException.
     */
    private static byte first(byte[] data) {
        return data[0];
    }

    // Drops the leading message-type byte; subarray clamps the end index to the array length.
    private static byte[] dropFirst(byte[] data) {
        return slice(data, 1, data.length + 1);
    }

    /**
     * Reverses the given array itself and returns it. Callers pass fresh slices, so the source
     * payload is left unchanged.
     */
    private static byte[] reverseInPlace(byte[] data) {
        ArrayUtils.reverse(data);
        return data;
    }

    /**
     * ArrayUtils.subarray returns a new array and clamps out-of-range bounds, so a short payload
     * yields a shorter or empty slice rather than an exception here.
     */
    private static byte[] slice(byte[] data, int from, int to) {
        return ArrayUtils.subarray(data, from, to);
    }

    /**
     * Throws when the scan record carries no manufacturer data, which aborts fromScanResult before
     * any decryption.
     */
    private static app.device.wireless.ScanPayload getManufacturerData(ScanResult scanResult) {
        app.device.wireless.ScanPayload payload = BleScanHelper.parseManufacturerData(scanResult.getScanRecord());
        if (payload == null) {
            throw new RuntimeException("No manufacturer data!");
        }
        return payload;
    }

    /**
     * Accepts any index: the index and the first 18 payload bytes go to the message unparsed.
     * parseSensorInfo, parseBatteryInfo, parseDeviceInfo and parseLocationInfo follow the same
     * pattern with other message classes.
     */
    public static StatusDevice parseAdvertisingInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] data = slice(p.getData(), 0, 18);
        return new WtrBatteryLevelListMessage(p.getDevice(), p.getRssi(), msgIndex, data);
    }

    public static StatusDevice parseCommonWirelessInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] msgData = p.getData();

        // Each index selects a fixed layout; an unknown index is logged and null is returned, so
        // callers must check the result.
        switch (msgIndex) {
            case (byte) 0x00:
                // Builds a 32-bit value from two 2-byte words, each stored low byte first, high
                // word first. Bytes 34 12 78 56 become 12 34 and 56 78 and are read big-endian as
                // 0x12345678. Every UInt32 in this class is assembled this way.
                byte[] deviceId32_a = reverseInPlace(slice(msgData, 0, 2));
                byte[] deviceId32_b = reverseInPlace(slice(msgData, 2, 4));
                UInt32 deviceId = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(deviceId32_a, deviceId32_b));
                byte[] partnerId32_a = reverseInPlace(slice(msgData, 4, 6));
                byte[] partnerId32_b = reverseInPlace(slice(msgData, 6, 8));
                UInt32 partnerId = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(partnerId32_a, partnerId32_b));
                // The remaining ten bytes pass through unparsed.
                byte[] data10 = slice(msgData, 8, 18);

                return new WirelessCommonInfoPacket(p.getDevice(), p.getRssi(), deviceId, partnerId, data10);

            case (byte) 0x01:
                byte[] data18 = slice(msgData, 0, 18);
                return new WirelessCommonInfoSecondPacket(p.getDevice(), p.getRssi(), data18);

            case (byte) 0x02:
                // These four bytes keep wire order, unlike the word-swapped UInt32 fields that
                // follow.
                byte[] rawMask = slice(msgData, 0, 4);
                byte[] partnerIdB_1 = slice(msgData, 4, 6);
                byte[] partnerIdB_2 = slice(msgData, 6, 8);
                partnerIdB_1 = reverseInPlace(partnerIdB_1);
                partnerIdB_2 = reverseInPlace(partnerIdB_2);
                UInt32 partnerIdB = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(partnerIdB_1, partnerIdB_2));
                byte[] deviceIdB_1 = slice(msgData, 8, 10);
                byte[] deviceIdB_2 = slice(msgData, 10, 12);
                deviceIdB_1 = reverseInPlace(deviceIdB_1);
                deviceIdB_2 = reverseInPlace(deviceIdB_2);
                UInt32 deviceIdB = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(deviceIdB_1, deviceIdB_2));
                byte[] mask8b_1 = slice(msgData, 12, 14);
                byte[] mask8b_2 = slice(msgData, 14, 16);
                mask8b_1 = reverseInPlace(mask8b_1);
                mask8b_2 = reverseInPlace(mask8b_2);
                UInt32 mask8b = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(mask8b_1, mask8b_2));
                // The last two bytes are only reversed into a 2-byte array, not widened to a
                // number.
                byte[] partnerIdC = slice(msgData, 16, 18);

                partnerIdC = reverseInPlace(partnerIdC);


                return new WirelessCommonInfoThirdPacket(p.getDevice(), p.getRssi(), rawMask,
                        partnerIdB, deviceIdB, mask8b, partnerIdC);

            case (byte) 0x03:
                // Only the first two bytes are read; the rest of the payload is ignored.
                byte[] deviceIdC = slice(msgData, 0, 2);

                deviceIdC = reverseInPlace(deviceIdC);


                return new WirelessCommonInfoFourthPacket(p.getDevice(), p.getRssi(), deviceIdC);
        }

        Logger.logf("parseCommonWirelessInfo(), Unknown message index: %d", msgIndex);
        return null;
    }

    /**
     * No switch on the index: one fixed layout is applied whatever the index, and bytes from
     * offset 15 on are not read.
     */
    public static StatusDevice parseStatusFlagsInfo(AdvertPacket p){
        byte[] msgData = p.getData();
        UInt8 idConflictCount = UInt8.fromBytes(slice(msgData, 0, 1));
        UInt8 idConflictIndex = UInt8.fromBytes(slice(msgData, 1, 2));
        // Six bytes kept in wire order.
        byte[] macAddress = slice(msgData, 2, 8);
        UInt8 activeId = UInt8.fromBytes(slice(msgData, 8, 9));
        byte[] deviceDetails = slice(msgData, 9, 15);

        return new WirelessConflictingWtrIdInfoPacket(p.getDevice(), p.getRssi(), idConflictCount, idConflictIndex, macAddress, activeId, deviceDetails);
    }


    public static StatusDevice parseSensorInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] data = slice(p.getData(), 0, 18);
        return new WtrCurrentConsumptionListMessage(p.getDevice(), p.getRssi(), msgIndex, data);
    }

    public static StatusDevice parseFotaStatusInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] msgData = p.getData();

        // Index 0 carries status fields, and indices 1 to 3 carry further byte blocks; any other
        // index logs and returns null.
        switch (msgIndex) {
            case 0:
                // Four single-byte fields at offsets 0 to 3, followed by two word-swapped UInt32
                // values at 4 to 7 and 8 to 11.
                UInt8 enabled = UInt8.fromBytes(slice(msgData, 0, 1));
                UInt8 serviceType = UInt8.fromBytes(slice(msgData, 1, 2));
                UInt8 serverType = UInt8.fromBytes(slice(msgData, 2, 3));
                UInt8 fotaState = UInt8.fromBytes(slice(msgData, 3, 4));
                byte[] appVersion_a = slice(msgData, 4, 6);
                appVersion_a = reverseInPlace(appVersion_a);
                byte[] appVersion_b = slice(msgData, 6, 8);
                appVersion_b = reverseInPlace(appVersion_b);
                UInt32 appVersion = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(appVersion_a, appVersion_b));
                byte[] bootVersion_a = slice(msgData, 8, 10);
                bootVersion_a = reverseInPlace(bootVersion_a);
                byte[] bootVersion_b = slice(msgData, 10, 12);
                bootVersion_b = reverseInPlace(bootVersion_b);
                UInt32 bootVersion = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(bootVersion_a, bootVersion_b));
                byte[] reserved6 = slice(msgData, 12, 18);

                return new FotaStatusPacket(p.getDevice(), p.getRssi(), enabled, serviceType, serverType, fotaState, appVersion, bootVersion, reserved6);

            case 1:
                // Both blocks are kept in wire order with no reversal.
                byte[] revision = slice(msgData, 0, 8);
                byte[] reserved10 = slice(msgData, 8, 18);

                return new FotaPayloadPacketA(p.getDevice(), p.getRssi(), revision, reserved10);

            case 2:
                byte[] nullBytes = slice(msgData, 0, 4);
                byte[] reserved16 = slice(msgData, 4, 18);

                return new FotaPayloadPacketB(p.getDevice(), p.getRssi(), nullBytes, reserved16);

            case 3:
                // Takes the first 14 bytes; the rest of the payload is dropped.
                byte[] reserved18 = slice(msgData, 0, 14);

                return new FotaPayloadPacketC(p.getDevice(), p.getRssi(), reserved18);
        }
        Logger.logf("parseFotaStatusInfo(), Unknown message index: %d", msgIndex);
        return null;
    }


    public static StatusDevice parseNetworkCredentialsInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] msgData = p.getData();

        // Index 0 holds a word-swapped UInt32 plus 14 trailing bytes, and index 1 holds only two
        // bytes. Other indices log and return null.
        switch (msgIndex) {
            case 0:
                byte[] networkId2_a = slice(msgData, 0, 2);
                networkId2_a = reverseInPlace(networkId2_a);
                byte[] networkId2_b = slice(msgData, 2, 4);
                networkId2_b = reverseInPlace(networkId2_b);
                UInt32 networkId2 = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(networkId2_a, networkId2_b));
                byte[] passkey = slice(msgData, 4, 18);

                return new WirelessCredentialsPacket(p.getDevice(), p.getRssi(), networkId2, passkey);

            case 1:
                byte[] passkeyFragment = slice(msgData, 0, 2);

                return new WirelessCredentialsFragmentPacket(p.getDevice(), p.getRssi(), passkeyFragment);
        }
        Logger.logf("parseNetworkCredentialsInfo(), Unknown message index: %d", msgIndex);
        return null;
    }

    public static StatusDevice parseBatteryInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] data = slice(p.getData(), 0, 18);
        return new WtrParentIdListMessage(p.getDevice(), p.getRssi(), msgIndex, data);
    }

    public static StatusDevice parseShortNetworkInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] msgData = p.getData();

        // Index 0 builds two word-swapped UInt32 values from bytes 0 to 7; index 1 splits off
        // three bytes and then thirteen, leaving bytes 16 and 17 unread.
        switch (msgIndex) {
            case (byte) 0x00:
                byte[] networkId2_1 = slice(msgData, 0, 2);
                networkId2_1 = reverseInPlace(networkId2_1);
                byte[] networkId2_2 = slice(msgData, 2, 4);
                networkId2_2 = reverseInPlace(networkId2_2);
                UInt32 networkId2 = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(networkId2_1, networkId2_2));
                byte[] logicConnections1_1 = slice(msgData, 4, 6);
                logicConnections1_1 = reverseInPlace(logicConnections1_1);
                byte[] logicConnections1_2 = slice(msgData, 6, 8);
                logicConnections1_2 = reverseInPlace(logicConnections1_2);
                UInt32 logicConnections1 = UInt32.fromBytesBigEndian(DeviceDataUtils.concatBytes(logicConnections1_1, logicConnections1_2));
                byte[] data10 = slice(msgData, 8, 18);

                return new ShortWirelessInfoHeaderPacket(p.getDevice(), p.getRssi(), networkId2, logicConnections1, data10);

            case (byte) 0x01:
                byte[] routingFrame3 = slice(msgData, 0, 3);
                byte[] data13 = slice(msgData, 3, 16);

                return new ShortWirelessInfoPayloadPacket(p.getDevice(), p.getRssi(), routingFrame3, data13);
        }

        Logger.logf("parseShortNetworkInfo(), Unknown message index: %d", msgIndex);
        return null;
    }

    public static StatusDevice parseDeviceInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] data = slice(p.getData(), 0, 18);
        return new WirelessShortWbuDeviceListPacket(p.getDevice(), p.getRssi(), msgIndex, data);
    }

    public static StatusDevice parseLocationInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] data = slice(p.getData(), 0, 18);
        return new WtrSignalStrengthListMessage(p.getDevice(), p.getRssi(), msgIndex, data);
    }

    /**
     * Reads eighteen single-byte fields at offsets 0 through 17 in order, with no check of the
     * index.
     */
    public static StatusDevice parseSettingsInfo(AdvertPacket p) {
        byte[] msgData = p.getData();

        UInt8 setting4 = UInt8.fromBytes(slice(msgData, 0, 1));
        UInt8 setting5 = UInt8.fromBytes(slice(msgData, 1, 2));
        UInt8 setting6 = UInt8.fromBytes(slice(msgData, 2, 3));
        UInt8 setting7 = UInt8.fromBytes(slice(msgData, 3, 4));
        UInt8 setting8 = UInt8.fromBytes(slice(msgData, 4, 5));
        UInt8 setting9 = UInt8.fromBytes(slice(msgData, 5, 6));
        UInt8 setting10 = UInt8.fromBytes(slice(msgData, 6, 7));
        UInt8 setting11 = UInt8.fromBytes(slice(msgData, 7, 8));
        UInt8 conflictWbuId = UInt8.fromBytes(slice(msgData, 8, 9));
        UInt8 activeConflictWbuId = UInt8.fromBytes(slice(msgData, 9, 10));
        UInt8 setting14 = UInt8.fromBytes(slice(msgData, 10, 11));
        UInt8 setting15 = UInt8.fromBytes(slice(msgData, 11, 12));
        UInt8 setting16 = UInt8.fromBytes(slice(msgData, 12, 13));
        UInt8 setting17 = UInt8.fromBytes(slice(msgData, 13, 14));
        UInt8 setting18 = UInt8.fromBytes(slice(msgData, 14, 15));
        UInt8 setting19 = UInt8.fromBytes(slice(msgData, 15, 16));
        UInt8 setting20 = UInt8.fromBytes(slice(msgData, 16, 17));
        UInt8 setting21 = UInt8.fromBytes(slice(msgData, 17, 18));

        return new WirelessWtrRssiInfoPacket(p.getDevice(), p.getRssi(),
                setting4, setting5, setting6, setting7, setting8, setting9,
                setting10, setting11, conflictWbuId, activeConflictWbuId, setting14,
                setting15, setting16, setting17, setting18, setting19,
                setting20, setting21);
    }

    public static StatusDevice parseWirelessTransmitterInfo(AdvertPacket p) {
        byte msgIndex = p.getType();
        byte[] msgData = p.getData();

        // Declared outside the switch so cases 2 and 4 reuse the same locals for their bit-field
        // words.
        BitFields device4_fields;
        BitFields device5_fields;
        BitFields device6_fields;
        BitFields device7_fields;
        BitFields device8_fields;
        BitFields device9_fields;
        BitFields device10_fields;

        switch (msgIndex) {
            case 0:
                // UInt16 and Int16 fields are built from the raw slice with no reversal, whereas
                // the BitFields in cases 2 and 4 are reversed first.
                UInt16 accX = UInt16.fromBytes(slice(msgData, 0, 2));
                UInt8 divRate = UInt8.fromBytes(slice(msgData, 2, 3));
                UInt8 generatorLoadFlags = UInt8.fromBytes(slice(msgData, 3, 4));
                UInt8 sttTap = UInt8.fromBytes(slice(msgData, 4, 5));
                UInt8 temp = UInt8.fromBytes(slice(msgData, 5, 6));
                Int16 horizontalLevel = Int16.fromBytes(slice(msgData, 6, 8));
                Int16 verticalLevel = Int16.fromBytes(slice(msgData, 8, 10));
                Int16 angle = Int16.fromBytes(slice(msgData, 10, 12));
                UInt16 modelIndex = UInt16.fromBytes(slice(msgData, 12, 14));
                UInt8 medianSamples = UInt8.fromBytes(slice(msgData, 14, 15));
                return new WtrTransmitterDataMessage(p.getDevice(), p.getRssi(), accX, divRate,
                        generatorLoadFlags, sttTap, temp, horizontalLevel, verticalLevel, angle, medianSamples);

            case 1:
                // Eight 2-byte values at even offsets 0 to 14; bytes 16 and 17 are not read.
                UInt16 device4_attributes = UInt16.fromBytes(slice(msgData, 0, 2));
                UInt16 device5_attributes = UInt16.fromBytes(slice(msgData, 2, 4));
                UInt16 device6_attributes = UInt16.fromBytes(slice(msgData, 4, 6));
                UInt16 device7_attributes = UInt16.fromBytes(slice(msgData, 6, 8));
                UInt16 device8_attributes = UInt16.fromBytes(slice(msgData, 8, 10));
                UInt16 device9_attributes = UInt16.fromBytes(slice(msgData, 10, 12));
                UInt16 device10_attributes = UInt16.fromBytes(slice(msgData, 12, 14));
                UInt16 device11_attributes = UInt16.fromBytes(slice(msgData, 14, 16));
                return new WtrMeasurementTypesMessage(p.getDevice(), p.getRssi(), device4_attributes,
                        device5_attributes, device6_attributes, device7_attributes, device8_attributes,
                        device9_attributes, device10_attributes, device11_attributes);

            case 2:
                // Each 2-byte slice is reversed before BitFields reads it, for eight words at
                // offsets 0 to 14.
                device4_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 0, 2)));
                device5_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 2, 4)));
                device6_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 4, 6)));
                device7_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 6, 8)));
                device8_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 8, 10)));
                device9_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 10, 12)));
                device10_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 12, 14)));
                BitFields device11_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 14, 16)));
                return new WtrMeasurementSourcesMessage(p.getDevice(), p.getRssi(), device4_fields,
                        device5_fields, device6_fields, device7_fields, device8_fields,
                        device9_fields, device10_fields, device11_fields);

            case 3:
                // Same layout as case 1: eight 2-byte values at offsets 0 to 14, read without
                // reversal.
                UInt16 device4_batterySoc = UInt16.fromBytes(slice(msgData, 0, 2));
                UInt16 device5_batterySoc = UInt16.fromBytes(slice(msgData, 2, 4));
                UInt16 device6_batterySoc = UInt16.fromBytes(slice(msgData, 4, 6));
                UInt16 device7_batterySoc = UInt16.fromBytes(slice(msgData, 6, 8));
                UInt16 device8_batterySoc = UInt16.fromBytes(slice(msgData, 8, 10));
                UInt16 device9_batterySoc = UInt16.fromBytes(slice(msgData, 10, 12));
                UInt16 device10_batterySoc = UInt16.fromBytes(slice(msgData, 12, 14));
                UInt16 device11_batterySoc = UInt16.fromBytes(slice(msgData, 14, 16));
                return new WtrEnclosureMessage(p.getDevice(), p.getRssi(), device4_batterySoc,
                        device5_batterySoc, device6_batterySoc, device7_batterySoc, device8_batterySoc,
                        device9_batterySoc, device10_batterySoc, device11_batterySoc);

            case 4:
                device4_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 0, 2)));
                device5_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 2, 4)));
                device6_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 4, 6)));
                device7_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 6, 8)));
                device8_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 8, 10)));
                device9_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 10, 12)));
                device10_fields = BitFields.fromBytes(reverseInPlace(slice(msgData, 12, 14)));
                // Only seven bit-field words are read here. The counter bytes keep wire order,
                // while the flag bytes at 16 and 17 are reversed below.
                byte[] ledEnvCounters = slice(msgData, 14, 16);
                byte[] ledBitmapFlags = slice(msgData, 16, 18);

                ledBitmapFlags = reverseInPlace(ledBitmapFlags);

                return new WtrStatusFlagsMessage(p.getDevice(), p.getRssi(), device4_fields,
                        device5_fields, device6_fields, device7_fields, device8_fields,
                        device9_fields, device10_fields, ledEnvCounters, ledBitmapFlags);
        }

        Logger.logf("parseWirelessTransmitterInfo(), Unknown message index: %d", msgIndex);
        return null;
    }

    /**
     * Layout: three UInt16 values at offsets 0, 2 and 4, nine single bytes at 6 to 14, and one
     * UInt16 from bytes 15 and 16. Byte 17 is not read, and no index is checked.
     */
    public static StatusDevice parseCalibrationInfo(AdvertPacket p) {
        byte[] msgData = p.getData();
        UInt16 calibValue1 = UInt16.fromBytes(slice(msgData, 0, 2));
        UInt16 calibValue2 = UInt16.fromBytes(slice(msgData, 2, 4));
        UInt16 calibValue3 = UInt16.fromBytes(slice(msgData, 4, 6));
        UInt8 calibSettings6 = UInt8.fromBytes(slice(msgData, 6, 7));
        UInt8 calibSettings7 = UInt8.fromBytes(slice(msgData, 7, 8));
        UInt8 calibSettings8 = UInt8.fromBytes(slice(msgData, 8, 9));
        UInt8 calibSettings9 = UInt8.fromBytes(slice(msgData, 9, 10));
        UInt8 calibSettings10 = UInt8.fromBytes(slice(msgData, 10, 11));
        UInt8 calibSettings11 = UInt8.fromBytes(slice(msgData, 11, 12));
        UInt8 calibSettings12 = UInt8.fromBytes(slice(msgData, 12, 13));
        UInt8 calibSettings13 = UInt8.fromBytes(slice(msgData, 13, 14));
        UInt8 calibSettings14 = UInt8.fromBytes(slice(msgData, 14, 15));
        UInt16 calibSettings15 = UInt16.fromBytes(slice(msgData, 15, 17));

        // calibSettings15 is passed fourth, right after the three values and ahead of the
        // single-byte settings.
        return new WtrBatteryDebugInfoMessage(p.getDevice(), p.getRssi(),
                calibValue1, calibValue2, calibValue3, calibSettings15,
                calibSettings6, calibSettings7, calibSettings8, calibSettings9,
                calibSettings10, calibSettings11, calibSettings12, calibSettings13,
                calibSettings14);
    }

    /**
     * Entry point for raw scans. Decryption happens while ScanPayload is constructed, so the
     * returned packet holds the index byte and the plaintext data the parse methods expect. RSSI
     * and device are copied from the scan result.
     */
    public static AdvertPacket fromScanResult(ScanResult scanResult) {
        ScanPayload scanPayload = new ScanPayload(scanResult);
        return new AdvertPacket(scanPayload.getType(), scanPayload.getPayload(), scanResult.getRssi(), scanResult.getDevice());
    }

    /**
     * All work is done in the constructor, so a missing manufacturer payload fails at construction
     * and no half-filled instance exists.
     */
    static class ScanPayload {
        private byte type;
        private byte[] payload;

        ScanPayload(ScanResult scanResult) {
            parseScanResult(scanResult);
        }

        private void parseScanResult(ScanResult scanResult) {
            byte[] encryptedPayload = getManufacturerData(scanResult).getData();
            this.type = first(encryptedPayload);
            // Only the bytes after the index are decrypted; the index byte itself is read in the
            // clear.
            this.payload = BeaconCrypto.decryptBeacon(dropFirst(encryptedPayload));
        }

        byte getType() {
            return this.type;
        }

        byte[] getPayload() {
            return this.payload;
        }
    }
}
