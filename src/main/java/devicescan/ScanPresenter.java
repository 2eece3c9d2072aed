/*
 * Actions the scan screen forwards: choosing a device and the two button actions.
 */
package devicescan;

public interface ScanPresenter {
    void onDeviceSelected(DeviceItem deviceItem);

    void startScanning();

    void stopScanning();
}
