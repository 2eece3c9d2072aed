/*
 * Resolves a default raw value for a channel. build returns the value set for that exact channel
 * if there is one, else the generic default, and throws when neither exists. The setters return
 * the builder so calls can be chained, and setting the same channel twice keeps the last value.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.HashMap;

public class ChannelSpecificDefaultValueBuilder {

	private HashMap<Integer, ValueRawData> channelSpecificDefaults = new HashMap<>();

	private ValueRawData genericDefault;


	public ValueRawData build(int channel) {
		if (channelSpecificDefaults.containsKey(channel)) {
			return channelSpecificDefaults.get(channel);
		}
		if (this.genericDefault != null) {
			return genericDefault;
		}
		throw new RuntimeException("No suitable default value provided!");
	}

	public ChannelSpecificDefaultValueBuilder setChannelDefault(int channel, ValueRawData defaultValue) {
		this.channelSpecificDefaults.put(channel, defaultValue);
		return this;
	}

	public ChannelSpecificDefaultValueBuilder setGenericDefault(ValueRawData genericDefault) {
		this.genericDefault = genericDefault;
		return this;
	}

}
