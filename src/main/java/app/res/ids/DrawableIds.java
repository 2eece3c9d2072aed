/*
 * Gathers drawable resource IDs as static constants so other code can refer to them through one
 * class. Each field is a plain alias of a generated R.drawable value and holds no logic, and the
 * class is abstract, so it is not instantiated directly. The names mix upper-case and camel-case
 * styles, so references must use each field's exact spelling.
 */
package app.res.ids;

public abstract class DrawableIds {
   public static final int ICON_RES = R.drawable.ic_launcher;
   public static final int badgeNormal = R.drawable.badge_normal;
   public static final int badgeWarning = R.drawable.badge_warning;
   public static final int buttonBlue = R.drawable.button_blue;
   public static final int buttonConfigure = R.drawable.button_configure;
   public static final int buttonFunctional = R.drawable.button_functional;
   public static final int buttonGreen = R.drawable.button_green;
   public static final int cloud_config = R.drawable.cloud_config;
   public static final int detailStatusIcon = R.drawable.detail_status_icon;
   /**
    * Battery level icons from empty through full, plus one for an unknown level.
    */
   public static final int IC_BATT_EMPTY = R.drawable.ic_batt_empty;
   public static final int IC_BATT_FULL = R.drawable.ic_batt_full;
   public static final int IC_BATT_HIGH = R.drawable.ic_batt_high;
   public static final int IC_BATT_LOW = R.drawable.ic_batt_low;
   public static final int IC_BATT_MEDIUM = R.drawable.ic_batt_medium;
   public static final int IC_BATT_UNKNOWN = R.drawable.ic_batt_unknown;
   public static final int IC_LIGHTNING = R.drawable.ic_lightning;
   /**
    * Signal strength icons for levels one to four, and an alert variant.
    */
   public static final int IC_WIFI_STRENGTH_1 = R.drawable.ic_wifi_strength_1;
   public static final int IC_WIFI_STRENGTH_2 = R.drawable.ic_wifi_strength_2;
   public static final int IC_WIFI_STRENGTH_3 = R.drawable.ic_wifi_strength_3;
   public static final int IC_WIFI_STRENGTH_4 = R.drawable.ic_wifi_strength_4;
   public static final int IC_WIFI_STRENGTH_ALERT = R.drawable.ic_wifi_strength_alert;
   /**
    * Status icons for the error, info, normal, unknown and warning states.
    */
   public static final int iconError = R.drawable.icon_error;
   public static final int iconInfo = R.drawable.icon_info;
   public static final int iconNormal = R.drawable.icon_normal;
   public static final int iconUnknown = R.drawable.icon_unknown;
   public static final int iconWarning = R.drawable.icon_warning;
   /**
    * Indicator drawables for the available, blue, checked and disabled states.
    */
   public static final int indicatorAvailable = R.drawable.indicator_available;
   public static final int indicatorBlue = R.drawable.indicator_blue;
   public static final int indicatorChecked = R.drawable.indicator_checked;
   public static final int indicatorDisabled = R.drawable.indicator_disabled;
   public static final int local_config = R.drawable.local_config;
   public static final int radioBackground = R.drawable.radio_background;
}
