/*
 * Gson wrapper for a version list reply: getList returns the entries parsed from the "_items"
 * array, or null if the reply has no such key.
 */
package com.callenex.mytoollib.models.network.replies.objects.MyToolVersions;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyToolVersionReplyObject
{
    @SerializedName("_items")
    private List<MyToolVersionEntry> list;


    public List<MyToolVersionEntry> getList()
    {
        return this.list;
    }

}
