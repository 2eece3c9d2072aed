/*
 * Maps the register datatype strings u16, s16, u32 and s32 onto the ValueDataType constant with
 * the matching name.
 */
package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.callenex.mytoollib.models.device.values.ValueDataType;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.NotImplementedException;

public enum MlbRegisterDataTypeDto
{
	@SerializedName("u16")
	UINT_16,
	@SerializedName("s16")
	SINT_16,
	@SerializedName("u32")
	UINT_32,
	@SerializedName("s32")
	SINT_32,
	;

	public ValueDataType getMatchingValueDataType() {
		return switch(this) {
			case UINT_16 -> ValueDataType.UINT_16;
			case UINT_32 -> ValueDataType.UINT_32;
			case SINT_16 -> ValueDataType.SINT_16;
			case SINT_32 -> ValueDataType.SINT_32;
			// This branch is unreachable for the four current constants. A constant added without
			// a case throws NotImplementedException here.
			default -> throw new NotImplementedException("Matching value data type needs to be implemented and returned!");
		};
	}
}
