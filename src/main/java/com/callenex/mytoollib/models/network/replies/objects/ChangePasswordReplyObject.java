/*
 * Reply to a password change request; it carries only the "status" string along with the inherited
 * metadata.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordReplyObject extends AbstractReplyObject
{

    @SerializedName("status")
    private String status;

    public ChangePasswordReplyObject()
    {
    }

    public String getStatus()
    {
        return status;
    }
}
