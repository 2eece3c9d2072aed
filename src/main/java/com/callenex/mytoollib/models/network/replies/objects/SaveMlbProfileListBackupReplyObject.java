/*
 * Reply to saving a profile list backup; it carries only the "_status" string beyond the inherited
 * metadata.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.google.gson.annotations.SerializedName;

public class SaveMlbProfileListBackupReplyObject extends AbstractReplyObject
{

    @SerializedName("_status")
    private String status;

    public SaveMlbProfileListBackupReplyObject()
    {
    }

    public String getStatus()
    {
        return status;
    }
}
