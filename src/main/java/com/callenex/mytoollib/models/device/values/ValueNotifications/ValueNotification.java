/*
 * Lists value-related warning notices, each tied to a translation resource id. getText turns that
 * id into text through AppUtils each time it is called, so the wording follows whatever resources
 * are current.
 */
package com.callenex.mytoollib.models.device.values.ValueNotifications;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

public enum ValueNotification
{
    ENABLED_CAUSES_INCREASED_BATTERY_USAGE(StringIds2.enabled_causes_increased_battery_usage),
    ENABLED_CAUSES_HEAVILY_INCREASED_BATTERY_USAGE(StringIds2.enabled_causes_heavily_increased_battery_usage),
    SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE(StringIds2.short_transmission_interval_increased_battery_usage),
    DEW_POINT_ALARM_WINDOW_ON_LIMIT_WARNING(StringIds2.dew_point_alarm_window_on_limit_warning),
    DEW_POINT_ALARM_WINDOW_OFF_LIMIT_WARNING(StringIds2.dew_point_alarm_window_off_limit_warning);

    private int translationResourceId;

    /**
     * Only the resource id is kept; no text is stored in the constant.
     */
    private ValueNotification(int translationResourceId)
    {
        this.translationResourceId = translationResourceId;
    }

    public String getText()
    {
        // The string is looked up on every call and is not cached.
        return AppUtils.getResString(translationResourceId);
    }
}
