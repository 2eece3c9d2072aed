/*
 * Contract for describing one device variant: its enum type, identifying bytes, storage key,
 * localized name and firmware map.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.FirmwareMapDescription;
import com.callenex.mytoollib.models.localization.LanguageCode;

import app.device.wireless.DeviceIdentifier;

public interface CallenexDeviceVariant {
    StaticCallenexDeviceVariant getType();
    DeviceIdentifier getVariantBytes();
    String getDatabaseIdentifier();
    String getDisplayName(LanguageCode language);
    /**
     * Declared as throwing a checked exception, so every caller must handle a variant that has no
     * firmware map.
     */
    FirmwareMapDescription getFirmwareMap() throws UnknownCallenexDeviceVariantException;
}
