/*
 * Abstract base for devices parsed from status adverts, adding a device kind plus per-subclass
 * status frame, advert type and validity checks.
 */
package app.scan;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.models.signal.NearbyDevice;

public abstract class StatusDevice extends NearbyDevice {

    protected DeviceKind kind;

    public StatusDevice(BluetoothDevice device, int rssi, DeviceKind kind) {
        super(device, rssi);
        this.kind = kind;
    }

    public DeviceKind getKind() {
        return kind;
    }

    public abstract MessageKey getStatusFrame();
    public abstract WirelessMessageType getAdvertType();
    public abstract boolean isValid();

    public enum DeviceKind {
        COMMON,
        WTR,
        WBU
    }

    /**
     * True only when the status frame reports a status of exactly 1; any other value counts as not
     * ready.
     */
    public boolean isReady() {
        return getStatusFrame().getStatus() == 1;
    }
}
