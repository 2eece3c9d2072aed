/*
 * Holds configuration register entries in one list per Modbus type, each serialized under its own
 * JSON key. addEntry and getRegistersForType route a ModbusType to the same list, and sort orders
 * entries by address. The NFC and zero-indexed lists are @JsonOptional, so
 * FieldEnforcingAdapterFactory accepts them as null, while the four standard lists are required.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceConfiguration;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.modbus2.ModbusType;

public class JSONRegisterContainer {

    @SerializedName("coils")
    private List<JSONRegisterData> coilRegisters = new ArrayList<>();

    @SerializedName("discrete_inputs")
    private List<JSONRegisterData> discreteInputRegisters = new ArrayList<>();

    @SerializedName("input_registers")
    private List<JSONRegisterData> inputRegisterRegisters = new ArrayList<>();

    @SerializedName("holding_registers")
    private List<JSONRegisterData> holdingRegisterRegisters = new ArrayList<>();

    @JsonOptional
    @SerializedName("nfc_writable")
    private List<JSONRegisterData> nfcWritableRegisters = new ArrayList<>();

    @JsonOptional
    @SerializedName("nfc_readonly")
    private List<JSONRegisterData> nfcReadOnlyRegisters = new ArrayList<>();

    /**
     * The zero-indexed lists have no case in addEntry or getRegistersForType, so this class never
     * adds to them itself.
     */
    @JsonOptional
    @Deprecated
    @SerializedName("input_registers_zero_indexed")
    private List<JSONRegisterData> zeroIndexedInputRegisters = new ArrayList<>();

    @JsonOptional
    @Deprecated
    @SerializedName("holding_registers_zero_indexed")
    private List<JSONRegisterData> zeroIndexedHoldingRegisters = new ArrayList<>();

    /**
     * Orders entries by ascending address, so addresses 40, 3, 17 become 3, 17, 40. Data values
     * play no part in the order.
     */
    private class JSONRegisterSorter implements Comparator<JSONRegisterData> {

        @Override
        public int compare(JSONRegisterData lhs, JSONRegisterData rhs) {
            return lhs.getAddress().compareTo(rhs.getAddress());
        }

    }

    /**
     * Appends without checking for duplicates. Any type without a case here falls to the default
     * and throws a RuntimeException.
     */
    public void addEntry(ModbusType type, JSONRegisterData registerData) {
        switch (type) {
            case COIL:
                coilRegisters.add(registerData);
                break;
            case DISCRETE_INPUT:
                discreteInputRegisters.add(registerData);
                break;
            case INPUT_REGISTER:
                inputRegisterRegisters.add(registerData);
                break;
            case HOLDING_REGISTER:
                holdingRegisterRegisters.add(registerData);
                break;
            case VIRTUAL_NFC_WRITE:
                nfcWritableRegisters.add(registerData);
                break;
            case VIRTUAL_NFC_READONLY:
                nfcReadOnlyRegisters.add(registerData);
                break;
            default:
                throw new RuntimeException("Invalid Modbus type encountered!");
        }
    }

    /**
     * Returns the container's own list, not a copy, so changes made by the caller show up in the
     * serialized output.
     */
    public List<JSONRegisterData> getRegistersForType(ModbusType type) {
        switch(type) {
            case COIL:
                return coilRegisters;
            case DISCRETE_INPUT:
                return discreteInputRegisters;
            case INPUT_REGISTER:
                return inputRegisterRegisters;
            case HOLDING_REGISTER:
                return holdingRegisterRegisters;
            case VIRTUAL_NFC_WRITE:
                return nfcWritableRegisters;
            case VIRTUAL_NFC_READONLY:
                return nfcReadOnlyRegisters;
            default:
                throw new RuntimeException("Invalid Modbus type encountered!");
        }
    }

    /**
     * Only the four standard Modbus lists are sorted; the NFC and zero-indexed lists keep the
     * order in which entries were added.
     */
    public void sort() {
        Collections.sort(coilRegisters, new JSONRegisterSorter());
        Collections.sort(discreteInputRegisters, new JSONRegisterSorter());
        Collections.sort(inputRegisterRegisters, new JSONRegisterSorter());
        Collections.sort(holdingRegisterRegisters, new JSONRegisterSorter());
    }
}
