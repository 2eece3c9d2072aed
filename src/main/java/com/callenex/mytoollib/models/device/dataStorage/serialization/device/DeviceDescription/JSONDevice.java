/*
 * Root object that Gson serializes for a device description. Each field is mapped to a snake_case
 * key by its SerializedName annotation. The constructor creates every list and the value container
 * empty, so the add methods never meet null and a section with no entries is an empty collection.
 * The channel counts are boxed Integers that stay null until their setters run.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.parametervisibility.JSONParameterVisibilityRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusType;

import com.google.gson.annotations.SerializedName;

public class JSONDevice {

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("num_input_channels")
    private Integer numInputChannels;
    @SerializedName("num_output_channels")
    private Integer numOutputChannels;
    @SerializedName("num_controller_channels")
    private Integer numControllerChannels;
    @SerializedName("num_cascade_controllers")
    private Integer numCascadeControllers;
    /**
     * Holds the room unit count; it is serialized as num_room_units.
     */
    @SerializedName("num_room_units")
    private Integer numTelraDex;

    @SerializedName("value_types")
    private List<JSONValueType> valueTypes;
    /**
     * Values are grouped by Modbus table in a JSONValueContainer, not kept in one flat list.
     */
    @SerializedName("values")
    private JSONValueContainer valueContainer;
    @SerializedName("option_sets")
    private List<JSONOptionSet> optionSets;
    @SerializedName("io_screen_combinations")
    private List<JSONScreenCombination> ioScreenCombinations;
    @SerializedName("input_measurement_rules")
    private List<JSONMeasurementVisibilityRule> inputMeasurementVisibilityRules;
    @SerializedName("output_measurement_rules")
    private List<JSONMeasurementVisibilityRule> outputMeasurementVisibilityRules;
    @SerializedName("parameter_visibility_rules")
    private List<JSONParameterVisibilityRule> parameterVisibilityRules;

    /**
     * Channel counts and the device name are not set here; they stay null until the setters are
     * called.
     */
    public JSONDevice() {
        valueTypes = new ArrayList<>();
        valueContainer = new JSONValueContainer();
        optionSets = new ArrayList<>();

        ioScreenCombinations = new ArrayList<>();
        inputMeasurementVisibilityRules = new ArrayList<>();
        outputMeasurementVisibilityRules = new ArrayList<>();
        parameterVisibilityRules = new ArrayList<>();
    }

    /**
     * Each add method appends in call order and keeps duplicates.
     */
    public void addIOScreenDefinition(JSONScreenCombination screenDefinition) {
        ioScreenCombinations.add(screenDefinition);
    }

    public void addInputMeasurementVisibilityRule(JSONMeasurementVisibilityRule visibilityItem) {
        inputMeasurementVisibilityRules.add(visibilityItem);
    }

    public void addOptionSet(JSONOptionSet option) {
        this.optionSets.add(option);
    }

    public void addOutputMeasurementVisibilityRule(JSONMeasurementVisibilityRule visibilityItem) {
        outputMeasurementVisibilityRules.add(visibilityItem);
    }

    public void addParameterVisibilityRule(JSONParameterVisibilityRule parameterVisibilityRule) {
        parameterVisibilityRules.add(parameterVisibilityRule);
    }

    /**
     * Delegates to JSONValueContainer.addValue, which drops a type outside its four handled cases.
     */
    public void addValue(ModbusType type, JSONValue value) {
        valueContainer.addValue(type, value);
    }

    public void addValueType(JSONValueType type) {
        valueTypes.add(type);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<JSONMeasurementVisibilityRule> getInputMeasurementRules() {
        return inputMeasurementVisibilityRules;
    }

    /**
     * The int getters unbox their Integer fields, so calling one before the matching setter throws
     * NullPointerException.
     */
    public int getNumCascadeControllerChannels() {
        return numCascadeControllers;
    }

    public int getNumControllerChannels() {
        return numControllerChannels;
    }

    public int getNumInputChannels() {
        return numInputChannels;
    }

    public int getNumOutputChannels() {
        return numOutputChannels;
    }

    public int getNumTelraDex() {
        return numTelraDex;
    }

    public List<JSONOptionSet> getOptionSets() {
        return optionSets;
    }

    public List<JSONMeasurementVisibilityRule> getOutputMeasurementRules() {
        return outputMeasurementVisibilityRules;
    }

    public List<JSONParameterVisibilityRule> getParameterVisibilityRules() {
        return parameterVisibilityRules;
    }

    public List<JSONScreenCombination> getScreenCombinations() {
        return ioScreenCombinations;
    }

    public JSONValueContainer getValueContainer() {
        return valueContainer;
    }

    /**
     * Returns the live list, not a copy. The writer's setMinConstraint and setMaxConstraint search
     * it, and changes made through it reach the serialized output.
     */
    public List<JSONValueType> getValueTypes() {
        return valueTypes;
    }
    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    /**
     * The setter names say channels, but the value is stored in numCascadeControllers and
     * serialized as num_cascade_controllers.
     */
    public void setNumCascadeControllerChannels(int numCascadeControllerChannels) {
        this.numCascadeControllers = numCascadeControllerChannels;
    }

    public void setNumControllerChannels(int numControllerChannels) {
        this.numControllerChannels = numControllerChannels;
    }

    public void setNumInputChannels(int numInputChannels) {
        this.numInputChannels = numInputChannels;
    }

    public void setNumOutputChannels(int numOutputChannels) {
        this.numOutputChannels = numOutputChannels;
    }

    public void setNumTelraDex(int numTelraDex) {
        this.numTelraDex = numTelraDex;
    }
}
