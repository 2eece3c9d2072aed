package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.serial.annotations.c_2;

import org.apache.commons.lang3.NotImplementedException;

public enum MlbRegisterUnitDto
{
	@c_2("unitless")
	UNITLESS,
	@c_2("temp")
	TEMPERATURE_DEGREE,
	@c_2("percentage")
	PERCENTAGE,
	@c_2("ppm")
	PARTS_PER_MILLION,
	@c_2("rh")
	RELATIVE_HUMIDITY,
	@c_2("ms")
	MILLISECONDS,
	@c_2("sec")
	SECONDS,
	@c_2("min")
	MINUTES,
	@c_2("hour")
	HOURS,
	@c_2("volt")
	VOLT,
	@c_2("ma")
	MILLIAMPERE,
	@c_2("ohm")
	OHM,
	@c_2("m3")
	CUBIC_METRE,
	@c_2("binary")
	BINARY,
	/**
	 * Maps to ValueUnit.Type.PASCAL, not to a type named PRESSURE.
	 */
	@c_2("pa")
	PRESSURE,
	;

	/**
	 * Each call returns a new ValueUnit, so two calls never return the same instance. Most names
	 * match one to one, but RELATIVE_HUMIDITY, PRESSURE and the time units map to differently
	 * named types.
	 */
	public ValueUnit getMatchingValueUnit() {
		return switch (this) {
			case UNITLESS -> new ValueUnit(ValueUnit.Type.UNITLESS);
			case TEMPERATURE_DEGREE -> new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			case PERCENTAGE -> new ValueUnit(ValueUnit.Type.PERCENTAGE);
			case PARTS_PER_MILLION -> new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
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
			// Reached only for a constant added without a case above.
			default -> throw new NotImplementedException("Matching value unit needs to be implemented and returned!");
		};
	}
}
