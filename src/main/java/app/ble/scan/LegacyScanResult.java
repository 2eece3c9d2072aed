/*
 * A scan result for a legacy advertisement, which yields only a label taken from its raw bytes.
 * Every advertisement value getter throws ScanInformationNotAvailableException, so callers must be
 * ready to catch it wherever they read values from a BleScanResult.
 */
package app.ble.scan;

import android.bluetooth.BluetoothDevice;

import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;

import app.device.util.DeviceDataUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

/**
 * LegacyScanResult is a class derived from BleScanResult.
 *
 * A legacy advertisement only gives the device a label. None of the advertisement values are available:
 * asking for them throws a ScanInformationNotAvailableException.
 */
public class LegacyScanResult extends BleScanResult {

    /**
     * Raw advertisement bytes, kept as passed in and turned into the label on each getLabel()
     * call.
     */
    private byte[] data;

    public LegacyScanResult(byte[] data, BluetoothDevice object, int rssi) {
        super(object, rssi);
        this.data = data;
    }

    @Override
    public String getLabel() {
        // Unlike AdvertisementScanResult, no suffix is appended to the decoded string.
        return DeviceDataUtils.nullTerminatedString(data);
    }

    @Override
    public UInt32 getSecondaryValue() throws ScanInformationNotAvailableException  {
        throw new ScanInformationNotAvailableException("No data from advertisement to give");
    }

    @Override
    public UInt16 getUpperBits() throws ScanInformationNotAvailableException {
        // Throwing here makes the inherited decode() fail at once, before getLowerBits() is
        // reached.
        throw new ScanInformationNotAvailableException("No data from advertisement to give");
    }

    @Override
    public UInt16 getLowerBits() throws ScanInformationNotAvailableException {
        throw new ScanInformationNotAvailableException("No data from advertisement to give");
    }

    @Override
    public UInt32 getPrimaryValue() throws ScanInformationNotAvailableException {
        throw new ScanInformationNotAvailableException("No data from advertisement to give");
    }


}
