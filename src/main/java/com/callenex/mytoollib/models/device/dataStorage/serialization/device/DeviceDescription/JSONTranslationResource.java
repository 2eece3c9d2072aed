package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

/**
 * One text of a name or tooltip in the given language, as written into a device description.
 */
public class JSONTranslationResource {
    private String lang;
    private String text;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setText(String text) {
        this.text = text;
    }
}
