/*
 * Turns a register's scale string into a ValueScale. Each call to getMatchingValueScale wraps the
 * matching ValueScale.Type in a new ValueScale object. MlbProfileRegisterDto.getScale calls it
 * only when its scale field is non-null.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.values.ValueScale;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Register scales as provided by the MLB reply, matched to the respective
 * {@link ValueScale} types.
 */
@SuppressWarnings("unused")
public enum MlbRegisterScaleDto
{
	// Converted into the respective ValueScale types by
	// getMatchingValueScale()
	@SerializedName("100_per_1")
	SCALE_100_PER_1,
	@SerializedName("10_per_1")
	SCALE_10_PER_1,
	@SerializedName("1_per_1")
	SCALE_1_PER_1,
	@SerializedName("1_per_10")
	SCALE_1_PER_10,
	@SerializedName("1_per_100")
	SCALE_1_PER_100,
	@SerializedName("1_per_1000")
	SCALE_1_PER_1000,
	/**
	 * The constants run from 100_per_1 down to 1_per_1000. A new scale needs both a constant here
	 * and a case in getMatchingValueScale.
	 */
	;

	public ValueScale getMatchingValueScale() {
		return switch(this) {
			case SCALE_100_PER_1 -> new ValueScale(ValueScale.Type.SCALE_100_PER_1);
			case SCALE_10_PER_1 -> new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			case SCALE_1_PER_1 -> new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			case SCALE_1_PER_10 -> new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			case SCALE_1_PER_100 -> new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			case SCALE_1_PER_1000 -> new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

			// Reached only by a constant that lacks a case above.
			default -> throw new NotImplementedException("Matching value scale needs to be implemented and returned");
		};
	}
}
