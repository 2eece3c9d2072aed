/*
 * Version description tied to a StaticCallenexDeviceVersion constant. DynamicCallenexDeviceVersion
 * reads that constant back to recreate the matching version through
 * StaticCallenexDeviceVersionFactory.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.util.bits.UInt32;

import java.util.ArrayList;

public class StaticCallenexDeviceVersionImplementation extends CallenexDeviceVersion {
    private StaticCallenexDeviceVersion versionEnum;

    /* package */ StaticCallenexDeviceVersionImplementation(CallenexDeviceVariant typeVariant, StaticCallenexDeviceVersion version, UInt32 firmwareVersionRequirement) {
        this.typeVariant = typeVariant;
        this.versionEnum = version;
        this.firmwareVersion = firmwareVersionRequirement;

        this.modbusMapDescriptions = new ArrayList<>();
    }

    public StaticCallenexDeviceVersion getVersionEnum() {
        return versionEnum;
    }

    @Override
    public boolean isDynamicDeviceType() {
        return false;
    }
}
