/*
 * Package-private holder for a device type's major, minor and revision numbers; asRealmObject
 * unboxes all three into a DeviceTypeId, so any missing key makes it throw NullPointerException.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions;

import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceTypeId;

import com.google.gson.annotations.SerializedName;

class DeviceType {

	@SerializedName(value = "major")
	private Integer major;

	@SerializedName(value = "minor")
	private Integer minor;

	@SerializedName(value = "revision")
	private Integer revision;

	public DeviceTypeId asRealmObject() {
		return new DeviceTypeId(major.intValue(), minor.intValue(), revision.intValue());
	}
}
