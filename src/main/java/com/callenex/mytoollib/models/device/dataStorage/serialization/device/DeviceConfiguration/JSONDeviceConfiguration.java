/*
 * Root object of the configuration JSON. It holds the device type and serial number, stored as
 * Long taken from the UInt32 inputs, plus a container of register entries grouped by Modbus type
 * under "register_data". Callers add all registers, then call sortRegisterData once before
 * serializing.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration;

import app.util.bits.UInt32;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.modbus2.ModbusType;

public class JSONDeviceConfiguration {

    @SerializedName("register_data")
    private JSONRegisterContainer registerEntries = new JSONRegisterContainer();

    @SerializedName("device_type")
    private Long deviceType;

    @SerializedName("device_serial")
    private Long serialNumber;

    public JSONDeviceConfiguration(UInt32 deviceType, UInt32 serialNumber) {
        this.deviceType = deviceType.longValue();
        this.serialNumber = serialNumber.longValue();
    }

    public void addRegister(ModbusType type, JSONRegisterData registerData) {
        registerEntries.addEntry(type, registerData);
    }

    public List<JSONRegisterData> getRegisterData(ModbusType modbusType) {
       return registerEntries.getRegistersForType(modbusType);
    }

    public void sortRegisterData() {
        registerEntries.sort();
    }

}
