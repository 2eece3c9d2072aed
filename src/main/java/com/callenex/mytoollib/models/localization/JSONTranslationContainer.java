package com.callenex.mytoollib.models.localization;

import app.serial.annotations.c_2;

public class JSONTranslationContainer
{
   @c_2("name")
    private String name;

   @c_2("version")
   private Integer version;

   @c_2("description")
   private String description;

   @c_2("data")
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

    /**
     * Boxed Integer, so this is null when no version was set, and unboxing it then throws.
     */
    public Integer getVersion() {
        return version;
    }
}
