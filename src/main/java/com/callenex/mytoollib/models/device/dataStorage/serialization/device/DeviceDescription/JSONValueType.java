/*
 * Describes one value type as read from a JSON device description through Gson, with keys renamed
 * by SerializedName and optional keys marked JsonOptional. Besides accessors it supplies defaults:
 * a data type of SINT_16 from the field initializer, and unit and scale defaults that are filled
 * in when those fields are null. The range, when present, is turned into a device range elsewhere
 * using the data type held here.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JSONValueType {

    private String id;
    /**
     * Read from the JSON key presentation_type.
     */
    @SerializedName("presentation_type")
    private ValuePresentationType presentationType;
    /**
     * Read from the JSON key option_set; null when the key is absent.
     */
    @SerializedName("option_set")
    @JsonOptional
    private String optionSet;
    /**
     * Read from the JSON key max_linkage and holds an identifier string; null when absent.
     */
    @JsonOptional
    @SerializedName("max_linkage")
    private String maxValueIdentifier;
    /**
     * Read from the JSON key min_linkage; null when absent.
     */
    @JsonOptional
    @SerializedName("min_linkage")
    private String minValueIdentifier;
    /**
     * Null when the JSON has no range; callers must check before calling createDeviceRange on it.
     */
    @JsonOptional
    private JSONValueRange range;
    /**
     * Starts as an empty list, so the add methods work on an object built in code without a null
     * check.
     */
    private List<JSONTranslationResource> names = new ArrayList<>();
    private List<JSONTranslationResource> tooltips = new ArrayList<>();
    @JsonOptional
    private ValueUnit.Type unit;
    @JsonOptional
    private ValueScale.Type scale;
    /**
     * SINT_16 applies only when the object is created through its constructor and the data_type
     * key is missing.
     */
    @SerializedName("data_type")
    private ValueDataType dataType = ValueDataType.SINT_16;

    public void addNameTranslation(JSONTranslationResource translation){
        names.add(translation);
    }

    public void addTooltipTranslation(JSONTranslationResource translation){
        tooltips.add(translation);
    }

    public ValueDataType getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getMaxValueIdentifier() {
        return maxValueIdentifier;
    }

    public String getMinValueIdentifier() {
        return minValueIdentifier;
    }

    public String getOptionSet() {
        return optionSet;
    }

    public ValuePresentationType getPresentationType() {
        return presentationType;
    }

    public JSONValueRange getRange() {
        return range;
    }

    /**
     * Returns SCALE_1_PER_1 when the scale is absent from the JSON or was set to null, so callers
     * never get null here.
     */
    public ValueScale.Type getScale() {
        if(scale == null){
            return ValueScale.Type.SCALE_1_PER_1;
        }
        return scale;
    }

    /**
     * Returns UNITLESS when the unit is absent or was set to null, so callers never get null here.
     */
    public ValueUnit.Type getUnit() {
        if(unit == null){
            return ValueUnit.Type.UNITLESS;
        }
        return unit;
    }

    public void setDataType(ValueDataType dataType) {
        this.dataType = dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxValueIdentifier(String maxValueIdentifier) {
        this.maxValueIdentifier = maxValueIdentifier;
    }

    public void setMinValueIdentifier(String minValueIdentifier) {
        this.minValueIdentifier = minValueIdentifier;
    }

    public void setOptionSet(String optionSet) {
        this.optionSet = optionSet;
    }

    public void setPresentationType(ValuePresentationType presentationType) {
        this.presentationType = presentationType;
    }

    public void setRange(JSONValueRange range) {
        this.range = range;
    }

    public void setScale(ValueScale.Type scale) {
        this.scale = scale;
    }

    public void setUnit(ValueUnit.Type unit) {
        this.unit = unit;
    }
}
