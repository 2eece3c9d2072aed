/*
 * Version built from a variant and a firmware version known only at run time. Instead of defining
 * its own Modbus maps, it borrows them from the closest static version that the app's device
 * connection manager finds for its identifier.
 */
package com.callenex.mytoollib.models.device.descriptions.devicetypes;

import app.config.save.DeviceConnectionManager;

import app.util.bits.UInt32;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;

import java.util.ArrayList;

public class DynamicCallenexDeviceVersion extends CallenexDeviceVersion {
    public DynamicCallenexDeviceVersion(CallenexDeviceVariant variantType, UInt32 firmwareVersion) {
        this.typeVariant = variantType;
        this.firmwareVersion = firmwareVersion;
        // The list must exist before populateModbusMaps runs, because the base constructor leaves
        // it null and addModbusMapToUse appends to it.
        this.modbusMapDescriptions = new ArrayList<>();
        populateModbusMaps();
    }

    private void populateModbusMaps() {
        // TODO:  add fake modbus maps?
        DeviceConnectionManager deviceNavigator = App.getInstance().getDeviceConnectionManager();
        // The lookup key is built from typeVariant and firmwareVersion, so both must be set before
        // this call. The cast expects a static implementation, and if findBestVersion returns
        // null, the next line throws NullPointerException.
        StaticCallenexDeviceVersionImplementation bestMatchingStaticDeviceVersion = (StaticCallenexDeviceVersionImplementation)deviceNavigator.findBestVersion(
                deviceNavigator.getStaticVersions(), this.getDeviceVersionIdentifier(), false);

        // A fresh static version is created from the matched enum constant, and its map entries
        // are appended to this version's list.
        CallenexDeviceVersion bestMatchingVersionStatic = StaticCallenexDeviceVersionFactory.createDevice(bestMatchingStaticDeviceVersion.getVersionEnum());
        for (ModbusMapDescription modbusMap : bestMatchingVersionStatic.getModbusMaps()) {
            this.addModbusMapToUse(modbusMap);
        }
    }

    @Override
    public boolean isDynamicDeviceType() {
        return true;
    }
}
