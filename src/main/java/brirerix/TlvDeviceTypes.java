/*
 * Static helpers that pull the device type and the version out of a map of TLV entries keyed by
 * byte tag.
 */
package brirerix;

import app.nfc.config.Tlv;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Helpers for parsing the DEVTYPE tlv, and version info.
 */
abstract class TlvDeviceTypes {

    public static UInt32 parseDeviceTypeAndSerial(HashMap tlv) {
        Tlv devTypeRecord = (Tlv)tlv.get((byte)0x11);

        if (devTypeRecord == null) {
            throw new RuntimeException("No TLV for devtype data found!");
        }
        byte[] devtypeData = devTypeRecord.getValue();
        if (devtypeData.length != 8) {
            throw new RuntimeException("Expecting 8 bytes for DEVTYPE and serial number");
        }

        byte[] deviceTypeAndSerial = ArrayUtils.subarray(devtypeData, 0, 4);
        UInt16 variantType = UInt16.fromBytes(ArrayUtils.subarray(deviceTypeAndSerial, 0, 2));
        UInt16 versionType = UInt16.fromBytes(ArrayUtils.subarray(deviceTypeAndSerial, 2, 4));
        // Masks each half to 16 bits and puts the variant in the upper half: if the halves read as
        // 0x0012 and 0x0003, number is 0x00120003.
        long number = (0xffffL & variantType.longValue()) << 16 | (0xffffL & versionType.longValue());
        return UInt32.clamped(number);
    }

    public static UInt16 parseVersionRecord(HashMap tlv) {
        Tlv versionTlv = (Tlv)tlv.get((byte)0x44);
        // A missing version entry returns null instead of throwing, so callers must check for it.
        if (versionTlv == null) {
            return null;
        }
        return UInt16.fromBytes(versionTlv.getValue());
    }

}
