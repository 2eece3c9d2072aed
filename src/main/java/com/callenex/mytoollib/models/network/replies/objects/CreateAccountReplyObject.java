/*
 * Reply to account creation, giving the "_status" string and, when the backend includes it, the
 * new user's "_id".
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class CreateAccountReplyObject extends AbstractReplyObject
{

    @SerializedName("_status")
    private String status;

    @JsonOptional
    @SerializedName("_id")
    private String userId;

    public CreateAccountReplyObject()
    {
    }

    public String getStatus()
    {
        return status;
    }

    public String getUserID()
    {
        return userId;
    }
}
