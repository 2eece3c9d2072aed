/*
 * Gson model for one item of the translation list, with an id, an integer version and a name; only
 * the id has a getter, while version and name are package-private fields.
 */
package com.callenex.mytoollib.models.network.replies.objects.Translations;

import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import com.google.gson.annotations.SerializedName;

public class TranslationListItem extends AbstractReplyObject
{
    @SerializedName("_id")
    String id;

    @SerializedName("version")
    Integer version;

    @SerializedName("name")
    String name;

    public String getId()
    {
        return this.id;
    }
}
