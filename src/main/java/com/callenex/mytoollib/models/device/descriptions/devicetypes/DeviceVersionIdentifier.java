/*
 * Value key pairing a device's variant bytes with its main processor firmware version. Full
 * equality and hashing use both parts. The two deviceVariantEquals methods give looser matches on
 * the variant bytes alone, ignoring the version, and getMatchingVariant resolves the bytes to a
 * variant description through StaticCallenexDeviceVariantFactory.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import app.device.wireless.DeviceIdentifier;

public class DeviceVersionIdentifier {
    private DeviceIdentifier variantBytes;
    private UInt32 mainProcessorVersion;

    public DeviceVersionIdentifier(DeviceIdentifier variantBytes, UInt32 mainProcessorVersion) {
        this.variantBytes = variantBytes;
        this.mainProcessorVersion = mainProcessorVersion;
    }

    public DeviceIdentifier getDeviceVariantBytes() {
        return variantBytes;
    }

    public UInt32 getMainProcessorVersion() {
        return mainProcessorVersion;
    }

    public CallenexDeviceVariant getMatchingVariant() {
        // Matches on the main code only, and yields an unknown variant instead of null when
        // nothing matches.
        return StaticCallenexDeviceVariantFactory.fromVersionIdentifier(variantBytes);
    }

    /**
     * Compares only the device variant bytes of this device version identifier
     * with the ones of another DeviceVersionIdentifier
     */
    public boolean deviceVariantEqualsMajorMinor(DeviceVersionIdentifier otherDeviceVersionIdentifier){
        // Compares the main code and the high sub code; the low sub code and the processor version
        // do not count.
        UInt16 myMainCode = variantBytes.getMainCode();
        UInt8 myLowSubCode = variantBytes.getHighSubCode();

        UInt16 otherMainCode = otherDeviceVersionIdentifier.getDeviceVariantBytes().getMainCode();
        UInt8 otherLowSubCode = otherDeviceVersionIdentifier.getDeviceVariantBytes().getHighSubCode();

        // Example: codes 1/1/1 and 1/1/2 match, while 1/1/1 and 1/2/1 do not.
        return myMainCode.equals(otherMainCode) && myLowSubCode.equals(otherLowSubCode);
    }

    public boolean deviceVariantEqualsMajorOnly(DeviceVersionIdentifier otherDeviceVersionIdentifier) {
        // Only the main code counts: two identifiers with main code 8 match whatever their sub
        // codes or firmware versions.
        if (variantBytes.getMainCode().equals(otherDeviceVersionIdentifier.getDeviceVariantBytes().getMainCode())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceVersionIdentifier that = (DeviceVersionIdentifier) o;

        // Both fields must be non-null for equals and hashCode to work.
        if (!variantBytes.equals(that.variantBytes)) return false;
        return mainProcessorVersion.equals(that.mainProcessorVersion);
    }

    @Override
    public int hashCode() {
        int result = variantBytes.hashCode();
        result = 31 * result + mainProcessorVersion.hashCode();
        return result;
    }
}
