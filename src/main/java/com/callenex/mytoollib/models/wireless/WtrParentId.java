/*
 * Wraps an 8-bit parent node id and renders it as text for the UI. The values 0 and 0xFF have
 * named constants and translate to localized strings; any other id is shown as its decimal number.
 */
package com.callenex.mytoollib.models.wireless;

import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.localization.UiTranslatable;

import java.util.Objects;

/**
 * helper class for handling parent node id
 * and translating it to text in the UI
 */
public class WtrParentId implements UiTranslatable {
    /**
     * Compared by value, not identity, in getTranslation, so any new WtrParentId holding 0 also
     * translates as the root.
     */
    public static WtrParentId WBU_ROOT = new WtrParentId(UInt8.clamped(0));
    public static WtrParentId NOT_CONNECTED = new WtrParentId(UInt8.clamped(0xFF));


    private UInt8 parentIdValue;

    public WtrParentId(UInt8 parentIdValue) {
        this.parentIdValue = parentIdValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        WtrParentId that = (WtrParentId) obj;
        return Objects.equals(parentIdValue, that.parentIdValue);
    }

    public int getIntValue() {
        return parentIdValue.intValue();
    }

    @Override
    public String getTranslation(LanguageCode languageCode) {
        if (this.equals(WBU_ROOT)) {
            return AppUtils.getResString(StringIds2.parent_wbu_root);
        } else if (this.equals(NOT_CONNECTED)) {
            return AppUtils.getResString(StringIds2.parent_not_connected);
        } else {
            // The languageCode argument is not consulted; for example id 5 yields "5".
            return "" + parentIdValue.intValue();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(parentIdValue);
    }
}
