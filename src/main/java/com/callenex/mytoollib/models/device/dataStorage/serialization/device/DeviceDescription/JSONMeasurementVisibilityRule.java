/*
 * Visibility rule that lists use-as type ids, channel numbers and measured value ids. All three
 * lists start empty, grow in call order, keep duplicates and are returned live by the getters.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JSONMeasurementVisibilityRule {

    @SerializedName("use_as_types")
    private List<String> useAsTypes;

    private List<Integer> channels;

    /**
     * The measured value ids are serialized under the key "values".
     */
    @SerializedName("values")
    private List<String> measuredValues;

    public JSONMeasurementVisibilityRule() {
        measuredValues = new ArrayList<>();
        useAsTypes = new ArrayList<>();
        channels = new ArrayList<>();

    }

    public void addChannel(int channel) {
        channels.add(channel);
    }

    public void addMeasuredValue(String measuredValueID) {
        measuredValues.add(measuredValueID);
    }

    public void addUseAsType(String useAsTypeID) {
        useAsTypes.add(useAsTypeID);
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getMeasuredValues() {
        return measuredValues;
    }

    public List<String> getUseAsTypes() {
        return useAsTypes;
    }
}
