/*
 * Gson wrapper for the translation list reply: getList returns the items parsed from the "_items"
 * array, or null if that key is absent.
 */
package com.callenex.mytoollib.models.network.replies.objects.Translations;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TranslationListReplyObject
{
    @SerializedName("_items")
    private List<TranslationListItem> list;


    public List<TranslationListItem> getList()
    {
        return this.list;
    }

}
