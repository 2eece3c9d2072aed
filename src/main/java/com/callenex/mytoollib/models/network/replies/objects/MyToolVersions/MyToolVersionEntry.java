/*
 * Gson model for one entry of a version list reply. It holds a numeric version, a database id, a
 * description and the firmware release notes found under "release_notes". Gson fills each field
 * from its JSON key, and any key missing from the reply leaves that field null.
 */
package com.callenex.mytoollib.models.network.replies.objects.MyToolVersions;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyToolVersionEntry extends AbstractReplyObject
{
    @SerializedName("version")
    private Long version;

    @SerializedName("_id")
    private String id;

    @SerializedName("description")
    private String description;

    @JsonOptional
    @SerializedName("release_notes")
    private List<FirmwareReleaseNoteObject> releaseNotesList;


    public String getDescription()
    {
        return this.description;
    }

    public List<FirmwareReleaseNoteObject> getReleaseNotesList()
    {
        return this.releaseNotesList;
    }


    /**
     * The stored Long is converted through UInt32.clamped each time this is called.
     */
    public UInt32 getVersion()
    {
        return UInt32.clamped(this.version);
    }

}
