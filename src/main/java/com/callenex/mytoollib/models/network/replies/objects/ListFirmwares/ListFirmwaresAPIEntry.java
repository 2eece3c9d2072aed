/*
 * Describes one firmware file from a firmware list reply, filled in by Gson: its id, version, unit
 * type, size, download URL, name, compatibility value, the device ids it was released to and
 * optional release notes. getAsUpdateAPIEntry copies a subset of these into a
 * FirmwareUpdateAPIEntry. The version and unit type are stored as Long and can also be wrapped as
 * UInt32.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListFirmwares;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListFirmwaresAPIEntry extends AbstractReplyObject implements Serializable {

	@SerializedName(value = "_id")
	private String firmwareId;

	@SerializedName(value = "firmware_version")
	private Long firmwareVersion;

	@SerializedName(value = "unit_type")
	private Long unitType;

	@SerializedName(value = "size")
	private Long size;

	@JsonOptional
	@SerializedName(value = "devices_released_to")
	private List<String> deviceIdsReleasedTo;

	@SerializedName(value = "firmware")
	private String firmwareName;

	@SerializedName(value = "url")
	private String downloadUrl;

	@SerializedName(value = "compatibility")
	private Integer myToolCompatibility;

	@SerializedName(value = "file_unique_id")
	private String fileUniqueId;

	@JsonOptional
	@SerializedName(value = "release_notes")
	private List<FirmwareReleaseNoteObject> releaseNotesList;

	public FirmwareUpdateAPIEntry getAsUpdateAPIEntry() {
		// Arguments follow the FirmwareUpdateAPIEntry constructor order; the id, file unique id,
		// released-to list and release notes are not carried over.
		return new FirmwareUpdateAPIEntry(
				unitType,
				firmwareVersion,
				size,
				downloadUrl,
				firmwareName,
				myToolCompatibility
		);
	}

	public List<String> getDeviceIdsReleasedTo() {
		// An absent devices_released_to key leaves this null, unlike the list getters in the
		// device version entries.
		return deviceIdsReleasedTo;
	}

	public Long getDeviceType() {
		return unitType;
	}

	public String getDownloadURL() {
		return downloadUrl;
	}

	public String getFirmwareId() {
		return firmwareId;
	}

	public String getFirmwareName() {
		return firmwareName;
	}

	public Long getFirmwareVersion() {
		return firmwareVersion;
	}

	public UInt32 getFirmwareVersionUInt32()
	{
		// Builds a new UInt32 from the stored version on every call.
		return new UInt32(this.firmwareVersion);
	}

	public List<FirmwareReleaseNoteObject> getReleaseNotes() {
		// Null when the reply had no release_notes key.
		return releaseNotesList;
	}

	public UInt32 getUnitType()
	{
		// Builds a new UInt32 from the stored unit type on every call.
		return new UInt32(this.unitType);
	}
}
