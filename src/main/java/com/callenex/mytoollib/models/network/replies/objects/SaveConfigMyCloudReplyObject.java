/*
 * Reply to saving a config to the cloud store, returning the "_status" string and the "_id"
 * assigned to the saved config.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.google.gson.annotations.SerializedName;

public class SaveConfigMyCloudReplyObject extends AbstractReplyObject
{

    @SerializedName("_status")
    private String status;

    @SerializedName("_id")
    private String configId;

    public SaveConfigMyCloudReplyObject()
    {
    }

    public String getConfigId()
    {
        return configId;
    }

    public String getStatus()
    {
        return status;
    }
}
