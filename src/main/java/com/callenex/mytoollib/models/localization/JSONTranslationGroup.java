package com.callenex.mytoollib.models.localization;

import java.util.ArrayList;
import java.util.List;

import app.serial.annotations.c_2;

/**
 * A JSONTranslationGroup represents an array of translations of one particular subtype in one language
 * This is used to parse/serialize data from JSON
 */
public class JSONTranslationGroup
{
    /**
     * Starts empty, so getTranslations is non-null for a new instance.
     */
    @c_2("items")
    private List<JSONTranslationItem> translations = new ArrayList<>();

    @c_2("lang")
    private LanguageCode languageCode;

    @c_2("name")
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
