package app.ble.scan;

import android.bluetooth.BluetoothDevice;

import app.device.util.DeviceDataUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

/**
 * AdvertisementScanResult extends BleScanResult
 *
 * As its name suggests, an AdvertisementScanResult includes the advertisement data from the advertisement
 * packet that was filtered out by the scanner around the {@link BluetoothDevice} object.
 *
 * Unlike a LegacyScanResult, it carries a primary and a secondary value from the advertisement. The upper and
 * lower 16 bits of the primary value give the codes from which the device identifier is decoded.
 */
public class AdvertisementScanResult extends BleScanResult{

    private final UInt32 primaryValue;
    private final UInt32 secondaryValue;
    private String suffix;
    private byte[] data;

    public AdvertisementScanResult(byte[] data, BluetoothDevice object, int rssi, UInt32 firstValue, UInt32 secondValue, String label) {
        super(object, rssi);
        this.primaryValue = firstValue;
        this.secondaryValue = secondValue;
        this.suffix = label;
        this.data = data;
    }

    @Override
    public String getLabel() {
        // The label is the data up to its null terminator, followed by the suffix given at
        // construction.
        return DeviceDataUtils.nullTerminatedString(data) + suffix;
    }



    @Override
    public UInt32 getSecondaryValue() {
        return this.secondaryValue;
    }

    @Override
    public UInt16 getUpperBits() {
        // The value is widened to long before shifting and masking, so a set top bit gives no sign
        // extension. Example: primary 0x12345678 gives upper 0x1234.
        return UInt16.clamped((int)((getPrimaryValue().longValue() >> 16) & 0xFFFFL));
    }

    @Override
    public UInt16 getLowerBits() {
        // Example: primary 0x12345678 gives lower 0x5678.
        return UInt16.clamped((int)((getPrimaryValue().longValue()) & 0xFFFFL));
    }

    @Override
    public UInt32 getPrimaryValue() {
        return this.primaryValue;
    }
}
