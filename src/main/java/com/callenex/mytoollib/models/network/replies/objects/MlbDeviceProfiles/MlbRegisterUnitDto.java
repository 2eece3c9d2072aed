/*
 * Converts a register's unit string from the reply into a ValueUnit, wrapping the chosen
 * ValueUnit.Type in a new ValueUnit on every call. MlbProfileRegisterDto.getUnit uses it, and
 * returns null itself when the unit field is null.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.values.ValueUnit;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.NotImplementedException;

public enum MlbRegisterUnitDto
{
	@SerializedName("unitless")
	UNITLESS,
	@SerializedName("temp")
	TEMPERATURE_DEGREE,
	@SerializedName("percentage")
	PERCENTAGE,
	@SerializedName("ppm")
	PARTS_PER_MILLION,
	@SerializedName("rh")
	RELATIVE_HUMIDITY,
	@SerializedName("ms")
	MILLISECONDS,
	@SerializedName("sec")
	SECONDS,
	@SerializedName("min")
	MINUTES,
	@SerializedName("hour")
	HOURS,
	@SerializedName("volt")
	VOLT,
	@SerializedName("ma")
	MILLIAMPERE,
	@SerializedName("ohm")
	OHM,
	@SerializedName("m3")
	CUBIC_METRE,
	@SerializedName("binary")
	BINARY,
	/**
	 * The reply string "pa" selects PRESSURE, which getMatchingValueUnit maps to
	 * ValueUnit.Type.PASCAL.
	 */
	@SerializedName("pa")
	PRESSURE,
	;

	public ValueUnit getMatchingValueUnit() {
		return switch (this) {
			case UNITLESS -> new ValueUnit(ValueUnit.Type.UNITLESS);
			case TEMPERATURE_DEGREE -> new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			case PERCENTAGE -> new ValueUnit(ValueUnit.Type.PERCENTAGE);
			case PARTS_PER_MILLION -> new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			// From here on, some Type names differ from the constant names: RELATIVE_HUMIDITY
			// becomes RELATIVE_HUMIDITY_PERCENTAGE, the time units become singular, and PRESSURE
			// becomes PASCAL.
			case RELATIVE_HUMIDITY -> new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			case MILLISECONDS -> new ValueUnit(ValueUnit.Type.MILLISECOND);
			case SECONDS -> new ValueUnit(ValueUnit.Type.SECOND);
			case MINUTES -> new ValueUnit(ValueUnit.Type.MINUTE);
			case HOURS -> new ValueUnit(ValueUnit.Type.HOUR);
			case VOLT -> new ValueUnit(ValueUnit.Type.VOLT);
			case MILLIAMPERE -> new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			case OHM -> new ValueUnit(ValueUnit.Type.OHM);
			case CUBIC_METRE -> new ValueUnit(ValueUnit.Type.CUBIC_METRE);
			case BINARY -> new ValueUnit(ValueUnit.Type.BINARY);
			case PRESSURE -> new ValueUnit(ValueUnit.Type.PASCAL);
			// Throws only for a constant added without a case. Unknown reply strings never reach
			// this point, because Gson leaves the field null for them.
			default -> throw new NotImplementedException("Matching value unit needs to be implemented and returned!");
		};
	}
}
