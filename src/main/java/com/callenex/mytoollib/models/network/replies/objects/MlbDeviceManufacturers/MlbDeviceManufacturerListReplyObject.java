package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * MLB Device Manufacturer List Reply Object - wraps the list of
 * manufacturers contained in the reply.
 */
public class MlbDeviceManufacturerListReplyObject
{
	@SerializedName("_items")
	private List<MlbDeviceManufacturerDto> list;

	/**
	 * Returns the field itself, not a copy, so callers share it and any changes they make.
	 */
	public List<MlbDeviceManufacturerDto> getList() {return list;}
}
