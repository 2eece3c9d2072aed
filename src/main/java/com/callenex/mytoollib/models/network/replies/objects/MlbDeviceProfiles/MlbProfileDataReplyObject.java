/*
 * Carries one device profile as Gson reads it from a reply, and converts raw JSON types into
 * device-model types when its getters are called. Enum fields become DeviceClass and DevicePool
 * through their DTO mappers, and the nested manufacturer becomes a DeviceEntry. The optional
 * numeric ids and the firmware version become UInt8, UInt16 or UInt32 values. The optional getters
 * return null when their key was absent.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerDto;

import com.google.gson.annotations.SerializedName;

import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;

/**
 * MLB Profile Data Reply Object - holds the data of a single device
 * profile contained in the reply.
 */
public class MlbProfileDataReplyObject extends AbstractReplyObject
{
	// Core fields - usually present
	@SerializedName("_id")
	String id;
	@SerializedName("name")
	String name;
	@SerializedName("registers")
	MlbProfileRegisterDictionaryDto registersDictionary;
	@SerializedName("creator_id")
	String creatorId;
	@SerializedName("device_category")
	MlbDeviceCategoryDto deviceCategory;
	@SerializedName("device_pool")
	MlbDevicePoolDto devicePool;

	@JsonOptional
	@SerializedName("callenex_device_type_id")
	Integer callenexDeviceTypeId;
	@JsonOptional
	@SerializedName("user_device_id")
	Integer userDeviceId;
	@JsonOptional
	@SerializedName("third_party_device_id")
	Integer thirdPartyId;

	/**
	 * manufacturer_id holds a full manufacturer object rather than a plain id, and
	 * getManufacturerId extracts that object's _id.
	 */
	@JsonOptional
	@SerializedName("manufacturer_id")
	MlbDeviceManufacturerDto deviceManufacturer;
	@JsonOptional
	@SerializedName("firmware_version")
	Long firmwareVersion;

	public String getCreatorId() {
		return this.creatorId;
	}

	/**
	 * Requires deviceCategory to be non-null. A missing or unrecognised device_category leaves the
	 * field null, and this call then throws NullPointerException. getDevicePool has the same
	 * requirement for device_pool.
	 */
	public DeviceClass getDeviceCategory() {
		return this.deviceCategory.getAsMlbDeviceCategory();
	}

	public DeviceEntry getDeviceManufacturer() {
		return deviceManufacturer != null ? deviceManufacturer.getAsManufacturer() : null;
	}

	public DevicePool getDevicePool() {
		return this.devicePool.getAsMlbDevicePool();
	}

	/**
	 * An absent firmware_version returns null without calling UInt32.clamped.
	 */
	public UInt32 getFirmwareVersion() {
		return firmwareVersion != null ? UInt32.clamped(firmwareVersion) : null;
	}

	public String getId() {
		return this.id;
	}

	public String getManufacturerId() {
		return deviceManufacturer != null ? deviceManufacturer.getDatabaseId() : null;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The optional device ids use different widths: UInt16 here, and UInt8 for the third-party and
	 * user ids below.
	 */
	public UInt16 getCallenexDeviceTypeId() {
		return callenexDeviceTypeId != null ? UInt16.clamped(callenexDeviceTypeId) : null;
	}

	public MlbProfileRegisterDictionaryDto getRegisters() {
		return this.registersDictionary;
	}

	public UInt8 getThirdPartyId() {
		return thirdPartyId != null ? UInt8.clamped(thirdPartyId) : null;
	}

	public UInt8 getUserDeviceId() {
		return userDeviceId != null ? UInt8.clamped(userDeviceId) : null;
	}
}
