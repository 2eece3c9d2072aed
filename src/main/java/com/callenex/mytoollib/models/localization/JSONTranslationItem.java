/*
 * One key and its translated text, bound by Gson from "key" and "translation"; getKey and getValue
 * return them as read, or null when a member is absent.
 */
package com.callenex.mytoollib.models.localization;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a single key->value translation entry
 */
public class JSONTranslationItem
{
    @SerializedName("key")
    private String translationKey;

    @SerializedName("translation")
    private String translationString;

    public String getKey()
    {
        return translationKey;
    }

    public String getValue()
    {
        return translationString;
    }

}
