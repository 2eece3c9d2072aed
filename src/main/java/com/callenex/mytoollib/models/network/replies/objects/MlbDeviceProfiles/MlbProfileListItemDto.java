package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import com.google.gson.annotations.SerializedName;

/**
 * MLB Profile List Item DTO - these objects are included as list elements
 * in the wrapping class {@link MlbProfileListReplyObject} (accessible via
 * its getList() method).
 */
@SuppressWarnings("unused")
public class MlbProfileListItemDto extends AbstractReplyObject
{
	@SerializedName("_id")
	String id;
	@SerializedName("name")
	String name;
	@SerializedName("device_category")
	MlbDeviceCategoryDto deviceCategory;
	@SerializedName("device_pool")
	MlbDevicePoolDto devicePool;
	/**
	 * id, name, category and pool are package-private, so code in this package can read them.
	 * firmwareVersion is private and has no getter.
	 */
	@JsonOptional
	@SerializedName("firmware_version")
	private Long firmwareVersion;

	public String getId() {
		return this.id;
	}
}
