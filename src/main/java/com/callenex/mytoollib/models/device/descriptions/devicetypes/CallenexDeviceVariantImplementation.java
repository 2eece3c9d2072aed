/*
 * Holds the fixed attributes of one known device variant, as built by
 * StaticCallenexDeviceVariantFactory, and turns its connectivity type into a firmware map
 * description on request. Equality and hashing rest on the variant type and variant bytes alone,
 * so two instances that differ only in database identifier, name id or connectivity compare equal.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.FirmwareMapDescription;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.implementations.FirmwareMapDescription_Nfc;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.implementations.FirmwareMapDescription_Orig;
import com.callenex.mytoollib.models.localization.LanguageCode;

import app.strings.AppUtils;

import app.device.wireless.DeviceIdentifier;

public class CallenexDeviceVariantImplementation implements CallenexDeviceVariant {
    private StaticCallenexDeviceVariant variantType;
    private DeviceIdentifier variantBytes;
    private String databaseIdentifier;
    /**
     * Resource id that getDisplayName resolves through AppUtils.getResString.
     */
    private int nameTranslationId;
    /**
     * Decides which firmware map getFirmwareMap builds.
     */
    private CallenexDeviceDescription.DeviceConnectivityType connectivityType;

    public CallenexDeviceVariantImplementation(StaticCallenexDeviceVariant variantType, DeviceIdentifier variantBytes,
                                              String databaseIdentifier, int nameTranslationId,
                                              CallenexDeviceDescription.DeviceConnectivityType connectivityType) {
        this.variantType = variantType;
        this.variantBytes = variantBytes;
        this.databaseIdentifier = databaseIdentifier;
        this.nameTranslationId = nameTranslationId;
        this.connectivityType = connectivityType;
    }

    @Override
    public StaticCallenexDeviceVariant getType() {
        return variantType;
    }

    @Override
    public DeviceIdentifier getVariantBytes() {
        return variantBytes;
    }

    @Override
    public String getDatabaseIdentifier() {
        return databaseIdentifier;
    }

    @Override
    public String getDisplayName(LanguageCode languageCode) {
        // TODO: language
        return AppUtils.getResString(nameTranslationId);
    }

    @Override
    public FirmwareMapDescription getFirmwareMap() {
        // TODO: track whether this is the correct firmware map for the selected connection (wifi, bluetooth, nfc...)
        switch (connectivityType) {
            case BLUETOOTH:
                return new FirmwareMapDescription_Orig();
            case NFC:
                return new FirmwareMapDescription_Nfc();
            default:
                throw new RuntimeException("Unhandled connectivity type!");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallenexDeviceVariantImplementation that = (CallenexDeviceVariantImplementation) o;

        // Enum constants can be compared by reference.
        if (variantType != that.variantType) return false;
        return variantBytes.equals(that.variantBytes);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal variants share a hash; a null variantType
        // or variantBytes throws here.
        int result = variantType.hashCode();
        result = 31 * result + variantBytes.hashCode();
        return result;
    }
}
