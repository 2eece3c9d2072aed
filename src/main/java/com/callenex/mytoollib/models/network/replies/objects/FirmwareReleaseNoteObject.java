/*
 * One release note, pairing a "lang" value mapped to LanguageCode with its "text". Unlike the
 * reply classes, it does not extend AbstractReplyObject, so it has no timestamp or etag fields.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import com.callenex.mytoollib.models.localization.LanguageCode;

import com.google.gson.annotations.SerializedName;

public class FirmwareReleaseNoteObject
{

    @SerializedName("lang")
    LanguageCode languageCode;

    @SerializedName("text")
    String text;

    public FirmwareReleaseNoteObject()
    {
    }

    public LanguageCode getLanguageCode()
    {
        return languageCode;
    }

    public String getText()
    {
        return text;
    }
}
