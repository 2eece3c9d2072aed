/*
 * Top-level Gson target for a notifications list reply, holding the _items entries and an optional
 * _meta paging block; getMeta returns null when the reply has no _meta key.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListNotifications;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationListReplyObject {

	@SerializedName(value = "_items")
	private List<NotificationListEntry> list;

	@JsonOptional
	@SerializedName(value = "_meta")
	private NotificationListMeta meta;

	public List<NotificationListEntry> getList() {
		return list;
	}

	public NotificationListMeta getMeta() {
		return meta;
	}
}
