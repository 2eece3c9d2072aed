/*
 * Variant returned when bytes or a constant match no known entry. It reports
 * UNKNOWN_DEVICE_VARIANT and bytes built from the value 0, and it throws from the operations that
 * need real variant data: the database identifier and the firmware map. Because it has no fields,
 * every instance behaves the same.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.FirmwareMapDescription;
import com.callenex.mytoollib.models.localization.LanguageCode;

import app.strings.AppUtils;

import app.device.wireless.DeviceIdentifier;

import app.util.bits.UInt32;

public class UnknownCallenexDeviceVariantImplementation implements CallenexDeviceVariant {
    @Override
    public StaticCallenexDeviceVariant getType() {
        return StaticCallenexDeviceVariant.UNKNOWN_DEVICE_VARIANT;
    }

    @Override
    public DeviceIdentifier getVariantBytes() {
        // Builds a new identifier from 0 on each call; nothing about the bytes that failed to
        // match is kept.
        return DeviceIdentifier.fromLong(UInt32.clamped(0L));
    }

    @Override
    public String getDatabaseIdentifier() { throw new RuntimeException("Invalid device variant!"); }

    @Override
    public String getDisplayName(LanguageCode language) {
        // Reads the string through the app context rather than AppUtils.getResString, ignores the
        // language, and appends the formatted zero bytes in brackets.
        return App.getAppContext().getResources().getString(StringIds2.device_unknown_variant) + " (" + AppUtils.formatDeviceId(getVariantBytes()) + ")";
    }

    @Override
    public FirmwareMapDescription getFirmwareMap() throws UnknownCallenexDeviceVariantException {
        // A checked exception that carries the zero bytes, as allowed by the interface's throws
        // clause.
        throw new UnknownCallenexDeviceVariantException("Invalid device variant!", getVariantBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnknownCallenexDeviceVariantImplementation that = (UnknownCallenexDeviceVariantImplementation) o;

        // Instances have no fields, so equality rests only on identifiers built from the same
        // value 0.
        return getVariantBytes().equals(that.getVariantBytes());
    }

    @Override
    public int hashCode() {
        return getVariantBytes().hashCode();
    }
}
