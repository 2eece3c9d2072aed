package com.callenex.mytoollib.models.localization;

/**
 * Contains all supported languages
 */
public enum LanguageCode
{
    /**
     * ordinal() follows declaration order, so inserting a constant shifts later ordinals.
     */
    ENGLISH,
    SWEDISH,
    GERMAN,
    FRENCH,
    FINNISH
}
