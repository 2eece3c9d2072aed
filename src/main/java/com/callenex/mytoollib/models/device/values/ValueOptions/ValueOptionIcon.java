/*
 * Maps each option icon to a drawable resource id. NO_ICON carries 0 in place of a resource, and
 * ValueOption.hasIcon checks for this constant itself rather than for the number.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions;

import app.res.ids.DimenIds2;

import androidx.annotation.DrawableRes;

public enum ValueOptionIcon
{
    NO_ICON(0),
    WTR_AK_SYMBOL_BLINDS(DimenIds2.wtr_ak_symbol_blinds),
    WTR_AK_SYMBOL_TEMPERATURE(DimenIds2.wtr_ak_symbol_temperature),
    WTR_AK_SYMBOL_FAN(DimenIds2.wtr_ak_symbol_fan),
    WTR_AK_SYMBOL_HEATING(DimenIds2.wtr_ak_symbol_heating),
    WTR_AK_SYMBOL_HUMIDITY(DimenIds2.wtr_ak_symbol_humidity),
    WTR_AK_SYMBOL_LIGHTS(DimenIds2.wtr_ak_symbol_lights),
    WTR_AK_SYMBOL_COOLING(DimenIds2.wtr_ak_symbol_cooling);

    @DrawableRes
    private int iconResource;

    private ValueOptionIcon(int resourceId)
    {
        this.iconResource = resourceId;
    }

    /**
     * The annotation lets Android lint check that callers use the result where a drawable resource
     * is expected.
     */
    @DrawableRes
    public int getDrawableResource()
    {
        return this.iconResource;
    }
}
