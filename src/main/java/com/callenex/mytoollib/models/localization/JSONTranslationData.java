/*
 * Holds four lists of translation groups, each bound by Gson to its own JSON array member; every
 * getter hands out the live list, so changes a caller makes to it show up in this object.
 */
package com.callenex.mytoollib.models.localization;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Contains a set of different translation groups, identified by their group type
 * This is used for parsing/serializing data from JSON
 */
public class JSONTranslationData
{

    /**
     * Each list starts out empty, so a JSON document that lacks one of these members still yields
     * an empty list here, not null.
     */
    @SerializedName("name_groups")
    private List<JSONTranslationGroup> nameTranslations = new ArrayList<>();

    @SerializedName("info_groups")
    private List<JSONTranslationGroup> infoTranslations = new ArrayList<>();

    @SerializedName("optionset_groups")
    private List<JSONTranslationGroup> optionsetTranslations = new ArrayList<>();

    @SerializedName("group_header_groups")
    private List<JSONTranslationGroup> groupHeaderTranslations = new ArrayList<>();

    public List<JSONTranslationGroup> getGroupHeaderTranslations()
    {
        return groupHeaderTranslations;
    }

    public List<JSONTranslationGroup> getInfoTranslations()
    {
        return infoTranslations;
    }

    public List<JSONTranslationGroup> getNameTranslations()
    {
        return nameTranslations;
    }

    public List<JSONTranslationGroup> getOptionsetTranslations()
    {
        return optionsetTranslations;
    }
}
