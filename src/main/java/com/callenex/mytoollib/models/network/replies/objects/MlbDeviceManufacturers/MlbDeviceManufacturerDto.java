/*
 * Holds one manufacturer as Gson reads it from a reply's _id, name and id_num keys, and repackages
 * those three values as a DeviceEntry.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import com.google.gson.annotations.SerializedName;

import device.types.DeviceEntry;

public class MlbDeviceManufacturerDto extends AbstractReplyObject {
	@SerializedName("_id")
	private String databaseId;
	@SerializedName("name")
	private String name;
	@SerializedName("id_num")
	private Integer mlbManufacturerId;

	/**
	 * Each call builds a new DeviceEntry, and the numeric id goes through UInt8.clamped.
	 */
	public DeviceEntry getAsManufacturer() {
		return new DeviceEntry(
			databaseId,
			UInt8.clamped(mlbManufacturerId),
			name
		);
	}

	public String getDatabaseId() {return databaseId;}

	public Integer getMlbManufacturerId() {return mlbManufacturerId;}

	public String getName() {return name;}
}
