/*
 * Reply to saving a config backup, giving the "_status" string and an optional "file_unique_id"
 * for the stored file.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class SaveConfigBackupReplyObject extends AbstractReplyObject
{

    @SerializedName("_status")
    private String status;

    /**
     * Left null by Gson when the backend omits the key, and getFileUniqueId then returns null.
     */
    @JsonOptional
    @SerializedName("file_unique_id")
    private String fileUniqueId;

    public SaveConfigBackupReplyObject()
    {
    }

    public String getFileUniqueId()
    {
        return fileUniqueId;
    }

    public String getStatus()
    {
        return status;
    }
}
