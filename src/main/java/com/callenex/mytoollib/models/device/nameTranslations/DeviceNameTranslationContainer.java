package com.callenex.mytoollib.models.device.nameTranslations;

import android.content.res.Resources;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.TranslationResource;

import java.util.HashMap;

/**
 * Keeps one device name per language and picks the one for the current language. Adding a
 * translation whose language code is already present replaces the stored one. A language with no
 * stored entry gets the app's "missing device name" string resource, so callers always get text
 * back rather than null.
 */
public class DeviceNameTranslationContainer {
    HashMap<LanguageCode, TranslationResource> nameDefinitions;

    public DeviceNameTranslationContainer() {
        nameDefinitions = new HashMap<>();
    }

    public void addTranslation(TranslationResource translationResource) {
        nameDefinitions.put(translationResource.getLanguageCode(), translationResource);
    }

    public String getDisplayName(LanguageCode currentLanguage) {
        TranslationResource storedTranslation = nameDefinitions.get(currentLanguage);
        if(storedTranslation == null) {
            // Needs the application context from App to be set up, or the fallback lookup cannot
            // run.
            Resources res = App.getAppContext().getResources();
            return res.getString(StringIds2.missing_device_name);
        }

        return storedTranslation.getTextValue().getUiString();
    }
}
