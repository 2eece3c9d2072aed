/*
 * Gson model for the reply to a device access rights request, carrying at most one error status
 * from the "result" key.
 */
package com.callenex.mytoollib.models.network.replies.objects.deviceAccessRights;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class DeviceAccessRightsReplyObject
{
    /**
     * Null when "result" is absent; Gson also gives null for a string that matches neither enum
     * constant.
     */
    @JsonOptional
    @SerializedName("result")
    ErrorStatus error;

    public enum ErrorStatus
    {
        @SerializedName("NO_DEVICE_WITH_SERIAL")
        NO_DEVICE_WITH_SERIAL,

        @SerializedName("OLD_REQUEST_EXISTS")
        OLD_REQUEST_EXISTS;


    }
}
