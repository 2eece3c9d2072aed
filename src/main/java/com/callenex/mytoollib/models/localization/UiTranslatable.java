package com.callenex.mytoollib.models.localization;

/**
 * Classes can implement this interface for generically holding enums which require
 * a display of translation strings!
 */
public interface UiTranslatable
{
    /**
     * Fetch the translation of this data for the given language
     */
    public String getTranslation(LanguageCode languageCode);
}
