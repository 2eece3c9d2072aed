package com.callenex.mytoollib.models.device.values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.modbus2.ModbusAddress;

/**
 * Links one device value to the Modbus addresses it spans, in the order given.
 */
public class ParameterDefinition {
    private DeviceValue deviceValue;
    private List<ModbusAddress> modbusAddressList;

    public ParameterDefinition(DeviceValue value, ModbusAddress... modbusAddresses) {
        this.deviceValue = value;
        // The varargs array is copied into a new ArrayList, so later changes to the array do not
        // show up here.
        this.modbusAddressList = new ArrayList<>(Arrays.asList(modbusAddresses));
    }

    public ParameterDefinition(DeviceValue value, List<ModbusAddress> modbusAddressList) {
        this.deviceValue = value;
        // The caller's list is stored as it is, so changes made through either reference are seen
        // by both.
        this.modbusAddressList = modbusAddressList;
    }

    public List<ModbusAddress> getModbusAddressList() {
        return modbusAddressList;
    }

    public DeviceValue getValue() {
        return deviceValue;
    }
}
