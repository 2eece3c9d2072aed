/*
 * Tags every wireless message type with an InfoCategory. NOT_SUPPORTED maps to UNKNOWN, both
 * versions of basic device data map to DEVICE_CONNECTABLE_ADVERTISEMENT, and every other type maps
 * to DEVICE_STATUS_INFO.
 */
package app.device.wireless;

public enum WirelessMessageType {
    NOT_SUPPORTED(InfoCategory.UNKNOWN),
    VERSION_1_BASIC_DEVICE_DATA(InfoCategory.DEVICE_CONNECTABLE_ADVERTISEMENT),
    VERSION_2_BASIC_DEVICE_DATA(InfoCategory.DEVICE_CONNECTABLE_ADVERTISEMENT),

    SHORT_WIRELESS_INFO(InfoCategory.DEVICE_STATUS_INFO),
    LONG_WIRELESS_INFO(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_CREDENTIALS(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_COMMON_INFO(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_BASE_UNIT_DATA(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_TRANSMITTER_DATA(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_SHORT_WBU_DEVICE_LIST(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_CONFLICTING_WTR_ID_INFO(InfoCategory.DEVICE_STATUS_INFO),
    FOTA_UPDATE_STATUS(InfoCategory.DEVICE_STATUS_INFO),
    WTR_PARENT_ID_LIST(InfoCategory.DEVICE_STATUS_INFO),
    WTR_CURRENT_CONSUMPTION_LIST(InfoCategory.DEVICE_STATUS_INFO),
    WTR_BATTERY_LEVEL_LIST(InfoCategory.DEVICE_STATUS_INFO),
    WTR_SIGNAL_STRENGTH_LIST(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_WTR_RSSI_INFO(InfoCategory.DEVICE_STATUS_INFO),
    WIRELESS_WTR_BATTERY_DEBUG_INFO(InfoCategory.DEVICE_STATUS_INFO);

    private InfoCategory type;
    WirelessMessageType(InfoCategory type) {
        this.type = type;
    }

    /**
     * Returns the category fixed when the constant was declared, which lets callers branch on the
     * category instead of on each message type.
     */
    public InfoCategory getType() {
        return type;
    }
}
