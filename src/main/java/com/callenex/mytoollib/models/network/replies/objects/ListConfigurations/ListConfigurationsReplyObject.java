/*
 * Top-level Gson target for a configurations list reply, pairing the _items array of entries with
 * its _meta paging block; a missing key leaves its getter returning null.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListConfigurations;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListConfigurationsReplyObject {

	@SerializedName(value = "_items")
	private List<ListConfigurationsConfigEntry> list;

	@SerializedName(value = "_meta")
	private ListConfigurationsMeta meta;

	public List<ListConfigurationsConfigEntry> getList() {
		return list;
	}

	public ListConfigurationsMeta getMeta() {
		return meta;
	}
}
