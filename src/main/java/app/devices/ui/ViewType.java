/*
 * Row kinds shown by DeviceViewAdapter; their ordinals serve as RecyclerView view types.
 */
package app.devices.ui;

public enum ViewType {
    GATEWAY_DETAILS_VIEW,

    WIRELESS_DEVICE_VIEW,
    WIRELESS_DEVICE_RSSI_VIEW,
    WTR_BATTERY_DEBUG_VIEW,

    NO_BEACON_SIGNAL_DETECTED_VIEW,

    WAITING_FOR_MORE_DATA_VIEW,

    UNKNOWN_VIEW
}
