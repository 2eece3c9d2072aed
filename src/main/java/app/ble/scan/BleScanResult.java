package app.ble.scan;

import android.bluetooth.BluetoothDevice;

import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;

import app.models.signal.NearbyDevice;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.device.wireless.DeviceIdentifier;

/**
 * BleScanResult
 *
 * Represents an abstract model of a received Advertisement packet originating from a certain Bluetooth device.
 */
public abstract class BleScanResult extends NearbyDevice {


    public BleScanResult(BluetoothDevice object, int rssi) {
        super(object, rssi);
    }

    public abstract String getLabel();

    public abstract UInt32 getSecondaryValue() throws ScanInformationNotAvailableException;

    // The upper and lower 16-bit codes that make up the device identifier.
    protected abstract UInt16 getUpperBits() throws ScanInformationNotAvailableException;
    protected abstract UInt16 getLowerBits() throws ScanInformationNotAvailableException;
    public abstract UInt32 getPrimaryValue() throws ScanInformationNotAvailableException;


    /**
     * For a LegacyScanResult this always throws ScanInformationNotAvailableException, so callers
     * must handle that case. The upper bits are read before the lower bits.
     */
    public DeviceIdentifier decode() throws ScanInformationNotAvailableException
    {
        return DeviceIdentifier.fromCodes(getUpperBits(), getLowerBits());
    }

}
