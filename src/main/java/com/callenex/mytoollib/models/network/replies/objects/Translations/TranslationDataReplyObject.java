/*
 * Translation reply that adds the record's "_id" and its "_updated" timestamp to the translation
 * content held by JSONTranslationContainer. The timestamp stays a raw string until getDateUpdated
 * is called, which turns it into a Date.
 */
package com.callenex.mytoollib.models.network.replies.objects.Translations;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;
import com.callenex.mytoollib.models.localization.JSONTranslationContainer;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class TranslationDataReplyObject extends JSONTranslationContainer
{
    @JsonOptional
    @SerializedName("_updated")
    private String lastUpdated;
    @SerializedName("_id")
    private String id;

    public String getId()
    {
        return this.id;
    }

    /**
     * Parsing goes through the shared AbstractReplyObject.parseDbDateString helper, so the formats
     * it accepts are the formats this accepts.
     */
    public Date getDateUpdated()
    {return AbstractReplyObject.parseDbDateString(this.lastUpdated);
    }
}
