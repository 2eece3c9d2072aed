/*
 * Top-level Gson target for a device versions reply, holding only the _items array of device
 * variants; it is null if the key is missing.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions;

import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceVersionListReplyObject extends AbstractReplyObject {

	@SerializedName(value = "_items")
	private List<DeviceVariantEntry> deviceVariantList;

	public List<DeviceVariantEntry> getDeviceVariantList() {
		return deviceVariantList;
	}
}
