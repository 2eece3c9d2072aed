package app.device.wireless;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned Bluetooth device together with the identifier that its advert carried; handed to the
 * connection screen as an intent extra.
 */
public class BluetoothDeviceInfo implements Parcelable {
    private final BluetoothDevice device;
    private final DeviceIdentifier identifier;

    public BluetoothDeviceInfo(BluetoothDevice device, DeviceIdentifier identifier) {
        this.device = device;
        this.identifier = identifier;
    }

    protected BluetoothDeviceInfo(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        identifier = in.readParcelable(DeviceIdentifier.class.getClassLoader());
    }

    /** The device's MAC address as Android gives it, "AA:BB:CC:DD:EE:FF". */
    public String getAddress() {
        return device.getAddress();
    }

    public DeviceIdentifier getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeParcelable(identifier, flags);
    }

    public static final Creator<BluetoothDeviceInfo> CREATOR = new Creator<BluetoothDeviceInfo>() {
        @Override
        public BluetoothDeviceInfo createFromParcel(Parcel in) {
            return new BluetoothDeviceInfo(in);
        }

        @Override
        public BluetoothDeviceInfo[] newArray(int size) {
            return new BluetoothDeviceInfo[size];
        }
    };
}
