/*
 * Sorts values into four lists by Modbus table, serialized as coils, discrete_inputs,
 * input_registers and holding_registers. addValue and getValuesForType use the same switch, so a
 * value added under a type is read back from that type's list.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusType;

import com.google.gson.annotations.SerializedName;

public class JSONValueContainer {
    @SerializedName("coils")
    private List<JSONValue> coilValues;
    @SerializedName("discrete_inputs")
    private List<JSONValue> discreteInputValues;
    @SerializedName("input_registers")
    private List<JSONValue> inputRegisterValues;
    @SerializedName("holding_registers")
    private List<JSONValue> holdingRegisterValues;

    public JSONValueContainer() {
        this.coilValues = new ArrayList<>();
        this.discreteInputValues = new ArrayList<>();
        this.inputRegisterValues = new ArrayList<>();
        this.holdingRegisterValues = new ArrayList<>();
    }

    /**
     * A type that matches none of the four cases falls out of the switch, and the value is dropped
     * without an error. A null type throws NullPointerException when the switch reads it.
     */
    public void addValue(ModbusType type, JSONValue value) {
        switch (type) {
            case COIL:
                coilValues.add(value);
                break;
            case DISCRETE_INPUT:
                discreteInputValues.add(value);
                break;
            case INPUT_REGISTER:
                inputRegisterValues.add(value);
                break;
            case HOLDING_REGISTER:
                holdingRegisterValues.add(value);
                break;
        }
    }
    /**
     * Returns the live list for the type, so changes made to it reach the serialized output.
     */
    public List<JSONValue> getValuesForType(ModbusType type) {
        switch (type) {
            case COIL:
                return coilValues;
            case DISCRETE_INPUT:
                return discreteInputValues;
            case INPUT_REGISTER:
                return inputRegisterValues;
            case HOLDING_REGISTER:
                return holdingRegisterValues;
        }
        // This is reached only when no case matched and none returned.
        throw new RuntimeException("Invalid Modbus type encountered!");
    }
}
