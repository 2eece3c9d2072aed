/*
 * Reply to a firmware download request. It gives the firmware's "_id" and the "firmware" payload
 * string, which is returned as received.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.google.gson.annotations.SerializedName;

public class GetFirmwareReplyObject extends AbstractReplyObject
{

    @SerializedName("_id")
    private String firmwareId;

    /**
     * Stored and returned as the raw JSON string; no conversion happens in this class.
     */
    @SerializedName("firmware")
    private String firmware;


    public GetFirmwareReplyObject()
    {
    }

    public String getFirmware()
    {
        return firmware;
    }

    public String getFirmwareId()
    {
        return firmwareId;
    }
}
