/*
 * Builds variant descriptions for enum constants and resolves variants back from a database
 * identifier or from variant bytes. getVariant is the one table that maps each constant to its
 * bytes, storage key, name resource and connectivity. Every call creates new objects, so callers
 * compare results by type or equals, not by reference. Both reverse lookups walk the enum in
 * declaration order, skip constants whose isBluetoothConnectable is false, and return the first
 * match.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.util.bits.UInt16;
import app.util.bits.UInt8;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.device.wireless.DeviceIdentifier;

public class StaticCallenexDeviceVariantFactory {

    /**
     * True when the bytes resolve, by main code, to the same enum type as the given variant. Bytes
     * that match nothing resolve to UNKNOWN_DEVICE_VARIANT, so passing that constant returns true
     * for any unmatched bytes.
     */
    public static boolean checkIfVariantBytesMatchKnownVariant(DeviceIdentifier variantBytes, StaticCallenexDeviceVariant variant) {
        CallenexDeviceVariant variantToCheck = getVariant(variant);
        return (fromVersionIdentifier(variantBytes).getType() == variantToCheck.getType());
    }

    private static CallenexDeviceVariantImplementation createVariantImplementation(StaticCallenexDeviceVariant variantType,
                                                                                  UInt16 mainVariantByte, UInt8 highSubVariantByte, UInt8 lowSubVariantByte,
                                                                                  String databaseIdentifier, int nameTranslationId,
                                                                                  CallenexDeviceDescription.DeviceConnectivityType connectivityType) {
        // Packs the three codes into the identifier that the variant's equals and hashCode rely
        // on.
        DeviceIdentifier variantBytes = new DeviceIdentifier(mainVariantByte, highSubVariantByte, lowSubVariantByte);
        return new CallenexDeviceVariantImplementation(variantType, variantBytes, databaseIdentifier, nameTranslationId, connectivityType);
    }

    public static CallenexDeviceVariant fromDatabaseIdentifier(String databaseIdentifier) {
        // Unlike fromVersionIdentifier, this returns null when nothing matches; a null argument
        // also gives null, because String.equals(null) is false.
        for(StaticCallenexDeviceVariant variantType : StaticCallenexDeviceVariant.values()) {
            if ( variantType.isBluetoothConnectable() ) {
                CallenexDeviceVariant variant = getVariant(variantType);
                if (variant.getDatabaseIdentifier().equals(databaseIdentifier)) {
                    return variant;
                }
            }
        }

        return null;
    }

    public static boolean isValidVariantIdentifier(String databaseIdentifier) {
        // A null or unmatched identifier gives false.
        return fromDatabaseIdentifier(databaseIdentifier) != null;
    }

    public static CallenexDeviceVariant fromVersionIdentifier(DeviceIdentifier deviceVariantBytes) {
        // Only the main code of the variant-bytes is compared, not the high/low sub-bytes
        for(StaticCallenexDeviceVariant variantType : StaticCallenexDeviceVariant.values()) {
            if ( variantType.isBluetoothConnectable() ) {
                CallenexDeviceVariant variant = getVariant(variantType);
                // The first matching constant in enum order wins. Example: main code 6 with any
                // sub codes resolves to PROXIMA_WIRELESS_TRANSMITTER_IM, provided that constant
                // passes the filter.
                if (variant.getVariantBytes().getMainCode().equals(deviceVariantBytes.getMainCode())) {
                    return variant;
                }
            }
        }
        // The returned variant reports bytes built from 0, not the bytes passed in, so the
        // unmatched input is not kept.
        return new UnknownCallenexDeviceVariantImplementation();
    }

    public static StaticCallenexDeviceVariant getMatchingVariant(DeviceIdentifier versionIdentifier) {
        // Gives UNKNOWN_DEVICE_VARIANT rather than null when no known variant matches.
        return fromVersionIdentifier(versionIdentifier).getType();
    }

    public static CallenexDeviceVariant getVariant(StaticCallenexDeviceVariant deviceVariant) {
        // Each call builds a new object, and a null argument throws NullPointerException from the
        // switch.
        switch(deviceVariant) {
            case UNKNOWN_DEVICE_VARIANT:
                return new UnknownCallenexDeviceVariantImplementation();

            case PROXIMA_CONTROL_UNIT:
                // Reverse lookups compare only main codes, so each entry's main code must differ
                // from the others for every one to stay reachable. The sub codes are 1/1 here and
                // 0/0 for the HK Instruments entries.
                return createVariantImplementation(deviceVariant, new UInt16(1), new UInt8(1), new UInt8(1),
                        "proxima_cu", StringIds2.device_proxima_control_unit, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
                return createVariantImplementation(deviceVariant, new UInt16(8), new UInt8(1), new UInt8(1),
                        "proxima_cu_lh", StringIds2.device_proxima_control_unit_light_hardware, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                return createVariantImplementation(deviceVariant, new UInt16(9), new UInt8(1), new UInt8(1),
                        "proxima_cu_lh_bac", StringIds2.device_proxima_control_unit_light_hardware_bacnet, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case PROXIMA_WIRELESS_BASE_UNIT:
                return createVariantImplementation(deviceVariant, new UInt16(3), new UInt8(1), new UInt8(1),
                        "proxima_gateway", StringIds2.device_proxima_wireless_base_unit, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case PROXIMA_WIRELESS_TRANSMITTER:
                return createVariantImplementation(deviceVariant, new UInt16(4), new UInt8(1), new UInt8(1),
                        "proxima_transmitter", StringIds2.device_proxima_wireless_transmitter, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                return createVariantImplementation(deviceVariant, new UInt16(6), new UInt8(1), new UInt8(1),
                        "proxima_wtr_im", StringIds2.device_proxima_wireless_transmitter_im, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case PROXIMA_MLB:
                // The only entry with NFC connectivity, so its getFirmwareMap yields the Nfc map;
                // every other entry here yields the Orig map.
                return createVariantImplementation(deviceVariant, new UInt16(11), new UInt8(1), new UInt8(1),
                        "proxima_mlb", StringIds2.device_proxima_mlb, CallenexDeviceDescription.DeviceConnectivityType.NFC);

            case HK_INSTRUMENTS_DPI:
                return createVariantImplementation(deviceVariant, new UInt16(14), new UInt8(0), new UInt8(0), "hk_dpi",
                        StringIds2.device_hk_instruments_dpi, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            case HK_INSTRUMENTS_AVT:
                return createVariantImplementation(deviceVariant, new UInt16(15), new UInt8(0), new UInt8(0), "hk_avt",
                        StringIds2.device_hk_instruments_avt, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);

            default:
                // Constants without a case become unknown variants, so getType on the result is
                // UNKNOWN_DEVICE_VARIANT, not the constant passed in.
                return new UnknownCallenexDeviceVariantImplementation();
        }
    }
}
