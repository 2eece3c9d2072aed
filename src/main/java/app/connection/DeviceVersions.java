/*
 * Looks up the version code recorded for a device variant and checks it against a required
 * minimum. A device identifier is first resolved to its variant through
 * StaticCallenexDeviceVariantFactory. The variant is then looked up in
 * DeviceVariantCodes.variantCodes, and a variant with no entry raises
 * UnknownCallenexDeviceVersionException instead of returning null.
 */
package app.connection;

import app.device.wireless.DeviceIdentifier;
import logging.Logger;
import app.mvp.DeviceVariantCodes;
import app.util.bits.UInt16;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

public abstract class DeviceVersions
{
    /**
     * Get the version code assigned to a given device variant.
     *
     * @param deviceEnum Device variant to check version for
     * @return Version code of the device variant
     * @throws UnknownCallenexDeviceVersionException When no version code is recorded for the given device type
     */
    public static UInt16 getVersionForVariant(StaticCallenexDeviceVariant deviceEnum) throws UnknownCallenexDeviceVersionException
    {
        // The map value is cast to UInt16, so an entry stored under any other type fails here with
        // a ClassCastException.
        UInt16 versionCode = (UInt16) DeviceVariantCodes.variantCodes.get(deviceEnum);
        if (versionCode == null) throw new UnknownCallenexDeviceVersionException("Unknown device version!");

        return versionCode;
    }

    public static UInt16 getVersionForDevice(DeviceIdentifier deviceIdentifier) throws UnknownCallenexDeviceVersionException
    {
        return DeviceVersions.getVersionForVariant(StaticCallenexDeviceVariantFactory.getMatchingVariant(deviceIdentifier));
    }

    public static boolean isCompatible(StaticCallenexDeviceVariant deviceEnum, UInt16 minVersionIncl) throws UnknownCallenexDeviceVersionException
    {
        UInt16 versionCode = getVersionForVariant(deviceEnum);

        if (versionCode == null)
        {
            Logger.warn("Unknown device type %s! Not compatible at all!", deviceEnum);
            throw new UnknownCallenexDeviceVersionException("No compatibility found for given device version!");
        }

        // The minimum is inclusive. A variant with version 5 passes for a minimum of 5 and fails
        // for a minimum of 6.
        return versionCode.intValue() >= minVersionIncl.intValue();
    }

    public static boolean isCompatibleDevice(DeviceIdentifier deviceIdentifier, UInt16 minVersionIncl) throws UnknownCallenexDeviceVersionException
    {
        // Resolving the variant and checking compatibility share one exception path, so an
        // identifier whose variant has no version code throws rather than returning false.
        return isCompatible(StaticCallenexDeviceVariantFactory.getMatchingVariant(deviceIdentifier), minVersionIncl);
    }
}
