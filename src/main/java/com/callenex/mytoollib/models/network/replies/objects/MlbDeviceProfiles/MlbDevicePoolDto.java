package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.NotImplementedException;

import device.types.DevicePool;

/**
 * MLB Device Pool Enum includes the three possible device pool values the
 * profile list includes.
 */
@SuppressWarnings("unused")
enum MlbDevicePoolDto
{
	@SerializedName("callenex")
	CALLENEX,
	@SerializedName("3rdparty")
	THIRD_PARTY,
	@SerializedName("user")
	USER_DEFINED,
	;

	/**
	 * Maps the three pools one to one. The default runs only for a constant added without a case,
	 * and throws NotImplementedException.
	 */
	public DevicePool getAsMlbDevicePool() {
		return switch (this) {
			case CALLENEX -> DevicePool.CALLENEX_DEVICE;
			case THIRD_PARTY -> DevicePool.THIRD_PARTY_DEVICE;
			case USER_DEFINED -> DevicePool.USER_DEVICE;
			default -> throw new NotImplementedException("Not implemented!");
		};
	}
}
