/*
 * Callback for a row's connect button; it receives that row's DeviceItem.
 */
package devicescan;

public interface DeviceClickListener {
    void onDeviceClicked(DeviceItem deviceItem);
}
