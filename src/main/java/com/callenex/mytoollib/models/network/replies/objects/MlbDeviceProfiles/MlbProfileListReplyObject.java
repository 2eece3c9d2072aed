package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * MLB Profile List Reply Object - wraps the list of profile items
 * contained in the reply.
 */
public class MlbProfileListReplyObject
{
	@SerializedName("_items")
	private List<MlbProfileListItemDto> list;

	/**
	 * Returns the field itself, not a copy, so changes affect this reply object.
	 */
	public List<MlbProfileListItemDto> getList() {return list;}
}
