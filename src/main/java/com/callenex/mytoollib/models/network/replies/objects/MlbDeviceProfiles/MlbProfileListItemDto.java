package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import app.serial.annotations.c_2;

/**
 * MLB Profile List Item DTO - these objects are included as list elements
 * in the wrapping class {@link MlbProfileListReplyObject} (accessible via
 * its getList() method).
 */
@SuppressWarnings("unused")
public class MlbProfileListItemDto extends AbstractReplyObject
{
	@c_2("_id")
	String id;
	@c_2("name")
	String name;
	@c_2("device_category")
	MlbDeviceCategoryDto deviceCategory;
	@c_2("device_pool")
	MlbDevicePoolDto devicePool;
	/**
	 * id, name, category and pool are package-private, so code in this package can read them.
	 * firmwareVersion is private and has no getter.
	 */
	@JsonOptional
	@c_2("firmware_version")
	private Long firmwareVersion;

	public String getId() {
		return this.id;
	}
}
