/*
 * Describes one device variant from a device versions reply: its database ids, display name,
 * device type, firmware type ids and the versions released for it. Gson fills the fields from
 * JSON, and the nested device_type object becomes a DeviceType that is turned into a DeviceTypeId
 * on demand.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.DeviceTypeId;
import com.callenex.mytoollib.models.localdata.realm.devicetypes.FirmwareId;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceVariantEntry extends AbstractReplyObject {

	@SerializedName(value = "_id")
	private String variantDatabaseId;

	@SerializedName(value = "type_variant")
	private String variantTypeDatabaseId;

	@SerializedName(value = "device_type")
	private DeviceType deviceType;

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "primary_fw_type")
	private Long primaryFirmwareId;

	@SerializedName(value = "secondary_fw_types")
	private List<Long> secondaryFirmwareIds;

	@JsonOptional
	@SerializedName(value = "versions")
	private List<DeviceVersionEntry> versions;

	public String getDeviceDbIdentifier() {
		return variantTypeDatabaseId;
	}

	public DeviceTypeId getDeviceTypeId() {
		return this.deviceType.asRealmObject();
	}

	public String getFullName() {
		return this.name;
	}

	public String getId() {
		return this.variantDatabaseId;
	}

	public FirmwareId getPrimaryFirmwareId() {
		// Splits the packed firmware type into its high and low 16-bit halves, so 0x00030007 gives
		// FirmwareId(3, 7); the Long is unboxed, so a missing primary_fw_type throws
		// NullPointerException.
		return new FirmwareId(
				(int) ((this.primaryFirmwareId >> 16) & 0xffff),
				(int) (this.primaryFirmwareId & 0xffff)
		);
	}

	public List<DeviceVersionEntry> getVersions() {
		// An absent versions key yields an empty immutable list rather than null, so callers can
		// loop without a null check.
		return versions == null ? Collections.<DeviceVersionEntry>emptyList() : versions;
	}
}
