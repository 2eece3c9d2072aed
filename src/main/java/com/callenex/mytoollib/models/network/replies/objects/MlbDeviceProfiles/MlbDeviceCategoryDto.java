/*
 * Translates the device_category string of a profile reply into the app's DeviceClass. Gson picks
 * a constant by matching the JSON string against each @SerializedName value.
 * getAsMlbDeviceCategory then maps that constant onto the DeviceClass constant with the same name.
 * The enum is package-private, so MlbProfileDataReplyObject.getDeviceCategory calls it and passes
 * only the resulting DeviceClass to code outside this package.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.NotImplementedException;

import device.types.DeviceClass;

/**
 * Device categories that come with MLB device profiles, matched to the
 * respective {@link DeviceClass} values.
 */
@SuppressWarnings("unused")
enum MlbDeviceCategoryDto
{
	@SerializedName("none")
	NONE,
	@SerializedName("temp_transmitter")
	TEMP_TRANSMITTER,
	@SerializedName("humidity_transmitter")
	HUMIDITY_TRANSMITTER,
	@SerializedName("co2_transmitter")
	CO2_TRANSMITTER,
	@SerializedName("concentration_transmitter")
	CONCENTRATION_TRANSMITTER,
	@SerializedName("pm_transmitter")
	PM_TRANSMITTER,
	@SerializedName("voc_transmitter")
	VOC_TRANSMITTER,
	@SerializedName("air_pressure_transmitter")
	AIR_PRESSURE_TRANSMITTER,
	@SerializedName("air_velocity_transmitter")
	AIR_VELOCITY_TRANSMITTER,
	@SerializedName("water_pressure_transmitter")
	WATER_PRESSURE_TRANSMITTER,
	@SerializedName("smoke_transmitter")
	SMOKE_TRANSMITTER,
	@SerializedName("wind_transmitter")
	WIND_TRANSMITTER,
	@SerializedName("rain_transmitter")
	RAIN_TRANSMITTER,
	@SerializedName("energy_meter")
	ENERGY_METER,
	@SerializedName("water_meter")
	WATER_METER,
	@SerializedName("wireless_gateway")
	WIRELESS_GATEWAY,
	@SerializedName("io_unit")
	IO_UNIT,
	@SerializedName("controller")
	CONTROLLER,
	@SerializedName("room_controller")
	ROOM_CONTROLLER,
	@SerializedName("valve")
	VALVE,
	@SerializedName("actuator")
	ACTUATOR,
	@SerializedName("converter")
	CONVERTER,
	@SerializedName("driver")
	DRIVER,
	@SerializedName("transmitter")
	TRANSMITTER,
	/**
	 * The lone semicolon ends the constant list, so new constants go above it, and each one also
	 * needs a case in getAsMlbDeviceCategory.
	 */
	;

	/**
	 * Maps by name alone: for example, "temp_transmitter" is read as TEMP_TRANSMITTER and returns
	 * DeviceClass.TEMP_TRANSMITTER.
	 */
	public DeviceClass getAsMlbDeviceCategory() {
		return switch(this) {
			case NONE -> DeviceClass.NONE;
			case TEMP_TRANSMITTER -> DeviceClass.TEMP_TRANSMITTER;
			case HUMIDITY_TRANSMITTER -> DeviceClass.HUMIDITY_TRANSMITTER;
			case CO2_TRANSMITTER -> DeviceClass.CO2_TRANSMITTER;
			case CONCENTRATION_TRANSMITTER -> DeviceClass.CONCENTRATION_TRANSMITTER;
			case PM_TRANSMITTER -> DeviceClass.PM_TRANSMITTER;
			case VOC_TRANSMITTER -> DeviceClass.VOC_TRANSMITTER;
			case AIR_PRESSURE_TRANSMITTER -> DeviceClass.AIR_PRESSURE_TRANSMITTER;
			case AIR_VELOCITY_TRANSMITTER -> DeviceClass.AIR_VELOCITY_TRANSMITTER;
			case WATER_PRESSURE_TRANSMITTER -> DeviceClass.WATER_PRESSURE_TRANSMITTER;
			case SMOKE_TRANSMITTER -> DeviceClass.SMOKE_TRANSMITTER;
			case WIND_TRANSMITTER -> DeviceClass.WIND_TRANSMITTER;
			case RAIN_TRANSMITTER -> DeviceClass.RAIN_TRANSMITTER;
			case ENERGY_METER -> DeviceClass.ENERGY_METER;
			case WATER_METER -> DeviceClass.WATER_METER;
			case WIRELESS_GATEWAY -> DeviceClass.WIRELESS_GATEWAY;
			case IO_UNIT -> DeviceClass.IO_UNIT;
			case CONTROLLER -> DeviceClass.CONTROLLER;
			case ROOM_CONTROLLER -> DeviceClass.ROOM_CONTROLLER;
			case VALVE -> DeviceClass.VALVE;
			case ACTUATOR -> DeviceClass.ACTUATOR;
			case CONVERTER -> DeviceClass.CONVERTER;
			case DRIVER -> DeviceClass.DRIVER;
			case TRANSMITTER -> DeviceClass.TRANSMITTER;
			// Every current constant has its own case, so this branch is reached only by a
			// constant added without a matching case. In that case it throws
			// NotImplementedException at run time instead of failing compilation.
			default -> throw new NotImplementedException("Not implemented!");
		};
	}
}
