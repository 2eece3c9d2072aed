/*
 * Describes one released or unreleased version of a device variant, read from JSON by Gson.
 * Besides its id and name it holds the minimum main firmware version it needs and the ids of its
 * translations and Modbus maps. The two optional id lists are never returned as null.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceVersionEntry {

	@SerializedName(value = "_id")
	private String versionDatabaseId;

	@SerializedName(value = "name")
	private String versionFullName;

	@SerializedName(value = "firmware_version_requirement")
	private Long mainFirmwareVersionRequirement;

	@SerializedName(value = "released")
	private Boolean isReleased;

	@JsonOptional
	@SerializedName(value = "translations")
	private List<String> translationIds;

	@JsonOptional
	@SerializedName(value = "modbus_maps")
	private List<String> modbusMapIds;

	public Long getFirmwareRequirement() {
		return this.mainFirmwareVersionRequirement;
	}

	public String getFullName() {
		return this.versionFullName;
	}

	public String getId() {
		return this.versionDatabaseId;
	}

	public List<String> getModbusMapIds() {
		// When the key was absent, a new empty ArrayList is returned on each call, so anything
		// added to it is lost; when present, the stored list itself is returned and changes to it
		// persist.
		return modbusMapIds == null ? new ArrayList<String>() : modbusMapIds;
	}

	public List<String> getTranslationIds() {
		return translationIds == null ? new ArrayList<String>() : translationIds;
	}

	public Boolean isReleased() {
		return this.isReleased;
	}
}
