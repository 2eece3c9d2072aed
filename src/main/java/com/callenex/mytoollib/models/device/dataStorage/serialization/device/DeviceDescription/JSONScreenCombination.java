/*
 * Screen combination that gathers channel numbers, IO type ids and parameter ids into three lists.
 * The lists start empty, grow in call order and are returned live by the getters.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import java.util.ArrayList;
import java.util.List;

public class JSONScreenCombination {
    private List<Integer> channels;
    private List<String> types;
    private List<String> parameters;

    public JSONScreenCombination() {
        channels = new ArrayList<>();
        types = new ArrayList<>();
        parameters = new ArrayList<>();
    }

    public void addChannel(int channel) {
        this.channels.add(channel);
    }

    /**
     * IO type ids go into the types list.
     */
    public void addIOType(String id) {
        this.types.add(id);
    }

    public void addParameter(String id) {
        this.parameters.add(id);
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public List<String> getTypes() {
        return types;
    }
}
