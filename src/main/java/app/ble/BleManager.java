package app.ble;

import app.ble.scan.BleScanResult;
import app.wireless.wtr.BaseDevice;

import java.util.List;

/**
 * The events DeviceScanner reports about the devices it hears.
 */
public class BleManager {

    public interface ConnectionListener {
        void onDeviceListUpdated(List<BleScanResult> devices);
    }

    /**
     * onDeviceRemoved reports an entry replaced once its device type is known.
     */
    public interface DeviceListener {
        void onDeviceAdded(BaseDevice device);

        void onDeviceRefreshed(BaseDevice device);

        void onDeviceRemoved(BaseDevice device);
    }
}
