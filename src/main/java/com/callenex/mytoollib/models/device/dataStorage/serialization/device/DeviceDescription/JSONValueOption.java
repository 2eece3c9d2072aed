/*
 * One entry of an option set: its id, numeric value, UI order (serialized as ui_order), name and
 * tooltip translations, and modifier types. The three lists start empty and grow in call order.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifierType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JSONValueOption {
    private String id;
    private Long value;
    @SerializedName("ui_order")
    private Integer UIOrder;
    private List<JSONTranslationResource> names;
    private List<JSONTranslationResource> tooltips;
    private List<ValueOptionModifierType> modifiers;

    /**
     * UIOrder is boxed from the int argument, so the constructor never leaves it null.
     */
    public JSONValueOption(String id, Long value, int UIOrder) {
        names = new ArrayList<>();
        tooltips = new ArrayList<>();
        modifiers = new ArrayList<>();
        this.id = id;
        this.value = value;
        this.UIOrder = UIOrder;
    }
    public void addModifier(ValueOptionModifierType modifier) {
        modifiers.add(modifier);
    }

    public void addNameTranslation(JSONTranslationResource item) {
        names.add(item);
    }

    public void addTooltipTranslation(JSONTranslationResource item) {
        tooltips.add(item);
    }

    public String getId() {
        return id;
    }

    public List<ValueOptionModifierType> getModifiers() {
        return modifiers;
    }

    public int getUIOrder() {
        return UIOrder;
    }

    /**
     * Returns the boxed Long as given to the constructor, so it can be null.
     */
    public Long getValue() {
        return value;
    }

}
