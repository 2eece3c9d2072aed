/*
 * Groups wireless message types into advertisement, status info, or unknown.
 */
package app.device.wireless;

public enum InfoCategory {
    UNKNOWN,
    DEVICE_CONNECTABLE_ADVERTISEMENT,
    DEVICE_STATUS_INFO
}
