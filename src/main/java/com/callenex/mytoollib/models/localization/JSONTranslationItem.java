package com.callenex.mytoollib.models.localization;

import app.serial.annotations.c_2;

/**
 * Represents a single key->value translation entry
 */
public class JSONTranslationItem
{
    @c_2("key")
    private String translationKey;

    @c_2("translation")
    private String translationString;

    /**
     * Both fields stay null until filled and are returned as they are.
     */
    public String getKey()
    {
        return translationKey;
    }

    public String getValue()
    {
        return translationString;
    }

}
