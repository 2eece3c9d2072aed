/*
 * Holds one configuration record from a configurations list reply, filled in by Gson from the JSON
 * keys named in each @SerializedName. Fields marked @JsonOptional may be missing from the reply
 * and then stay null. The 32-bit unit type is returned whole and also split into a major part
 * (bits 31-16), a minor part (bits 15-8) and a revision part (bits 7-0).
 */
package com.callenex.mytoollib.models.network.replies.objects.ListConfigurations;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.configs.FirmwareVersions;
import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import com.google.gson.annotations.SerializedName;

public class ListConfigurationsConfigEntry extends AbstractReplyObject {

	@SerializedName(value = "_id")
	private String configId;

	@SerializedName(value = "file_name")
	private String fileName;

	@SerializedName(value = "firmware_versions")
	private FirmwareVersions firmwareVersions;

	@SerializedName(value = "file_unique_id")
	private String fileUniqueId;

	@JsonOptional
	@SerializedName(value = "project_id")
	private String projectId;

	@JsonOptional
	@SerializedName(value = "meta")
	private String meta;

	@JsonOptional
	@SerializedName(value = "location")
	private String location;

	@JsonOptional
	@SerializedName(value = "comments")
	private String comments;

	@SerializedName(value = "unit_type")
	private UInt32 unitType;

	@SerializedName(value = "unit_ser_no")
	private UInt32 unitSerNo;

	@SerializedName(value = "owner_id")
	private String ownerId;

	@JsonOptional
	@SerializedName(value = "folder_id")
	private String confName;

	@SerializedName(value = "version")
	private UInt32 version;

	public String getComment()
	{
		return this.comments;
	}

	public String getConfName()
	{
		// Reads the file_name value, not the folder_id value held in confName.
		return this.fileName;
	}

	public UInt32 getDeviceSerial()
	{
		return this.unitSerNo;
	}

	public UInt32 getDeviceType32() {
		return unitType;
	}

	public UInt16 getDeviceTypeMajor()
	{
		// Shifts off the low 16 bits and masks to 16 bits, so the value already fits UInt16; for
		// example 0x00012305 gives major 0x0001. A missing unit_type leaves the field null and
		// this throws.
		return UInt16.clamped((int) ((getDeviceType32().longValue() >> 16) & 0xFFFFL));
	}

	public UInt8 getDeviceTypeMinor()
	{
		// Takes bits 15-8; 0x00012305 gives minor 0x23.
		return UInt8.clamped((int) ((getDeviceType32().longValue() >> 8) & 0xFFL));
	}

	public UInt8 getDeviceTypeRevision()
	{
		// Keeps only the lowest byte; 0x00012305 gives revision 0x05.
		return UInt8.clamped((int) (getDeviceType32().longValue() & 0xFFL));
	}

	public FirmwareVersions getFirmwareVersions() {
		return firmwareVersions;
	}

	public String getId() {
		return configId;
	}

	public String getLocation()
	{
		return this.location;
	}

	public String getOwnerId()
	{
		return this.ownerId;
	}
}
