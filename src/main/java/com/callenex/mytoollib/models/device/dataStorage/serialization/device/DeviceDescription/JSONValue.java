/*
 * One device value for JSON output: its id, its register addresses in the order they were added,
 * its IO specifier and its default value.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JSONValue {
    @SerializedName("io_specifier")
    private JSONIOSpecifier IOSpecifier;
    /**
     * The default value is stored as a JSONRawValue, so its number has already been converted to a
     * Long.
     */
    @SerializedName("default_value")
    private JSONRawValue defaultValue;
    private List<Integer> registers;
    private String id;

    public JSONValue(String id) {
        registers = new ArrayList<>();
        this.id = id;
    }

    public void addRegister(int register) {
        registers.add(register);
    }

    /**
     * generateDefaultValue and getDefaultValue both build a new ValueRawData from the stored value
     * on each call. Both throw NullPointerException if setDefaultValue was never called.
     */
    public ValueRawData generateDefaultValue() {
        return defaultValue.generateRawData();
    }

    public ValueRawData getDefaultValue() {
        return defaultValue.generateRawData();
    }
    public JSONIOSpecifier getIOSpecifier() {
        return IOSpecifier;
    }
    public String getId() {
        return id;
    }

    public List<Integer> getRegisters() {
        return registers;
    }

    /**
     * The conversion happens here, so a failed numeric read stores 0 instead of throwing.
     */
    public void setDefaultValue(ValueRawData defaultValue) {
        this.defaultValue = new JSONRawValue(defaultValue);
    }

    public void setIOSpecifier(JSONIOSpecifier spec) {
        IOSpecifier = spec;
    }
}
