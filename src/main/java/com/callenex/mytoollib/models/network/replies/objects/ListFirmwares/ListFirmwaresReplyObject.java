/*
 * Top-level Gson target for a firmware list reply, pairing the _items entries with the _meta
 * paging block; a missing key leaves its getter returning null.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListFirmwares;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListFirmwaresReplyObject {

	@SerializedName(value = "_items")
	private List<ListFirmwaresAPIEntry> list;

	@SerializedName(value = "_meta")
	private ListFirmwaresMeta meta;

	public List<ListFirmwaresAPIEntry> getList() {
		return list;
	}

	public ListFirmwaresMeta getMeta() {
		return meta;
	}
}
