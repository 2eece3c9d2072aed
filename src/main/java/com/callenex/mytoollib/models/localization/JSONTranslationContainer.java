/*
 * Gson fills these fields from a JSON object's "name", "version", "description" and "data"
 * members; the getters only read them, and "data" holds the grouped translations.
 */
package com.callenex.mytoollib.models.localization;

import com.google.gson.annotations.SerializedName;

public class JSONTranslationContainer
{
   @SerializedName("name")
    private String name;

   /**
    * Boxed, so a missing "version" member reads back as null rather than 0.
    */
   @SerializedName("version")
   private Integer version;

   @SerializedName("description")
   private String description;

   @SerializedName("data")
   private JSONTranslationData translationData;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public JSONTranslationData getTranslationData() {
        return translationData;
    }

    public Integer getVersion() {
        return version;
    }
}
