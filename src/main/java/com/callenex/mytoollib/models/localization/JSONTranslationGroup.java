package com.callenex.mytoollib.models.localization;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A JSONTranslationGroup represents an array of translations of one particular subtype in one language
 * This is used to parse/serialize data from JSON
 */
public class JSONTranslationGroup
{
    /**
     * Starts empty, so getTranslations is non-null for a new instance.
     */
    @SerializedName("items")
    private List<JSONTranslationItem> translations = new ArrayList<>();

    @SerializedName("lang")
    private LanguageCode languageCode;

    @SerializedName("name")
    private String groupName;

    /**
     * Null until set; callers must handle a group without a language.
     */
    public LanguageCode getLanguageCode()
    {
        return languageCode;
    }

    public String getName()
    {
        return groupName;
    }

    public List<JSONTranslationItem> getTranslations()
    {
        return translations;
    }
}
