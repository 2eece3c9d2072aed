/*
 * Reply to a password reset request, holding a "_status" string and an optional "_id". Neither has
 * a getter in this class, so outside code reads only the inherited metadata.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordReplyObject extends AbstractReplyObject
{

    @SerializedName("_status")
    private String status;

    @JsonOptional
    @SerializedName("_id")
    private String userId;

    public ResetPasswordReplyObject()
    {
    }


}
