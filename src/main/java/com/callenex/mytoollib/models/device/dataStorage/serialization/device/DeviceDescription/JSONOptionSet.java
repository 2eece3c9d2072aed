/*
 * Option set with an id, a data type serialized as "type", and its options in the order they were
 * added.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.values.ValueDataType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JSONOptionSet {
    private String id;

    private List<JSONValueOption> options;
    @SerializedName("type")
    private ValueDataType dataType;

    /**
     * The id and data type have no setters, so they are fixed once the set is constructed; only
     * the options list can grow.
     */
    public JSONOptionSet(String id, ValueDataType dataType) {
        options = new ArrayList<>();
        this.id = id;
        this.dataType = dataType;
    }
    public void addOption(JSONValueOption option) {
        options.add(option);
    }
    public ValueDataType getDataType() {
        return dataType;
    }
    public String getId() {
        return id;
    }

    public List<JSONValueOption> getOptions() {
        return options;
    }

}
