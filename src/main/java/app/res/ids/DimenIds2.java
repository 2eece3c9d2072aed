/*
 * Maps names to drawable resource IDs from R.drawable: device and category icons, gateway and
 * transmitter state images, list dividers, and dialog and status icons. Each public int field
 * copies one ID from R when the class is initialized. Callers pass it to ImageView
 * setImageResource, ContextCompat getDrawable or a background setter to get the image. Though the
 * class name speaks of dimensions, every field here reads from R.drawable.
 */
package app.res.ids;

/**
 * Drawable resource IDs of icons, backgrounds and dividers. Abstract, so it is never instantiated
 * directly.
 */
public abstract class DimenIds2 {
    /**
     * The category icon comes as three separate drawables, one for each of active, alert and
     * normal.
     */
    public static final int categoryIconActive = R.drawable.category_icon_active;
    public static final int categoryIconAlert = R.drawable.category_icon_alert;
    public static final int categoryIconNormal = R.drawable.category_icon_normal;
    public static final int default_device_icon = R.drawable.default_device_icon;
    public static final int device_pool_callenex_device = R.drawable.device_pool_callenex_device;
    public static final int device_pool_generic_mb_device = R.drawable.device_pool_generic_mb_device;
    public static final int device_pool_third_party_device = R.drawable.device_pool_third_party_device;
    public static final int device_pool_user_device = R.drawable.device_pool_user_device;
    public static final int e = R.drawable.e;
    public static final int f = R.drawable.f;
    public static final int f0 = R.drawable.f0;
    /**
     * folder_icon and folderIcon both read R.drawable.folder_icon, so they hold the same ID and
     * either name gives the same image.
     */
    public static final int folder_icon = R.drawable.folder_icon;
    public static final int folderIcon = R.drawable.folder_icon;
    public static final int g = R.drawable.g;
    public static final int g0 = R.drawable.g0;
    /**
     * Four gateway images, one for each of all joined, none joined, partly joined and the default.
     */
    public static final int gatewayAllJoined = R.drawable.gateway_all_joined;
    public static final int gatewayDefault = R.drawable.gateway_default;
    public static final int gatewayNoneJoined = R.drawable.gateway_none_joined;
    public static final int gatewayPartlyJoined = R.drawable.gateway_partly_joined;
    public static final int h = R.drawable.h;
    public static final int h0 = R.drawable.h0;
    public static final int i = R.drawable.i;
    public static final int i0 = R.drawable.i0;
    public static final int ic_device_default = R.drawable.ic_device_default;
    public static final int ic_dialog_alert = R.drawable.ic_dialog_alert;
    public static final int ic_dialog_default = R.drawable.ic_dialog_default;
    public static final int ic_dialog_info = R.drawable.ic_dialog_info;
    public static final int ic_status_info = R.drawable.ic_status_info;
    public static final int ic_status_success = R.drawable.ic_status_success;
    public static final int ic_status_warning = R.drawable.ic_status_warning;
    /**
     * The imTransmitter fields read the im_transmitter drawables, which are distinct from the
     * transmitter drawables below with the same states, so switching between the two sets changes
     * the image shown.
     */
    public static final int imTransmitterAssociated = R.drawable.im_transmitter_associated;
    public static final int imTransmitterDefault = R.drawable.im_transmitter_default;
    public static final int imTransmitterJoined = R.drawable.im_transmitter_joined;
    public static final int imTransmitterNotAssociated = R.drawable.im_transmitter_not_associated;
    public static final int j0 = R.drawable.j0;
    public static final int listDivider = R.drawable.list_divider;
    public static final int m = R.drawable.m;
    /**
     * notification_icon and notificationIcon both read R.drawable.notification_icon and so hold
     * the same ID.
     */
    public static final int notification_icon = R.drawable.notification_icon;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int q = R.drawable.q;
    public static final int rowDivider = R.drawable.row_divider;
    public static final int sdCardIcon = R.drawable.sd_card_icon;
    public static final int storageIcon = R.drawable.storage_icon;
    public static final int transmitter_row_divider = R.drawable.transmitter_row_divider;
    public static final int transmitterAssociated = R.drawable.transmitter_associated;
    public static final int transmitterDefault = R.drawable.transmitter_default;
    /**
     * Background drawables for the transmitter icon in its available, not installed and selected
     * states.
     */
    public static final int transmitterIconAvailableBackground = R.drawable.transmitter_icon_available_background;
    public static final int transmitterIconNotInstalledBackground = R.drawable.transmitter_icon_not_installed_background;
    public static final int transmitterIconSelectedBackground = R.drawable.transmitter_icon_selected_background;
    public static final int transmitterJoined = R.drawable.transmitter_joined;
    public static final int transmitterNotAssociated = R.drawable.transmitter_not_associated;
    /**
     * Seven wtr_ak symbols, each its own drawable: blinds, cooling, fan, heating, humidity, lights
     * and temperature.
     */
    public static final int wtr_ak_symbol_blinds = R.drawable.wtr_ak_symbol_blinds;
    public static final int wtr_ak_symbol_cooling = R.drawable.wtr_ak_symbol_cooling;
    public static final int wtr_ak_symbol_fan = R.drawable.wtr_ak_symbol_fan;
    public static final int wtr_ak_symbol_heating = R.drawable.wtr_ak_symbol_heating;
    public static final int wtr_ak_symbol_humidity = R.drawable.wtr_ak_symbol_humidity;
    public static final int wtr_ak_symbol_lights = R.drawable.wtr_ak_symbol_lights;
    public static final int wtr_ak_symbol_temperature = R.drawable.wtr_ak_symbol_temperature;
}
