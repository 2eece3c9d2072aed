/*
 * Decides whether BLE scanning may run and which message format a scanned advertisement carries.
 * getDeviceDataVersion first looks for SERVICE_UUID among the advertised services. Failing that,
 * it uses parseManufacturerData: the payload's primary value picks mapBasicVersion or
 * mapWirelessType, and its secondary value is looked up in that table. The permission checks read
 * the current activity from App and answer false when there is none. getLocalName walks raw
 * advertisement bytes on its own, apart from ScanRecord.
 */
package app.device.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.callenex.mytoollib.logic.App;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import app.device.wireless.ScanPayload;
import app.device.wireless.WirelessMessageType;
import app.ui.BaseActivity;
import logging.Logger;

/**
 * Helps figuring out permissions needed for BLE Scanning, and and what protocol version
 * the data is using.
 */
public abstract class BleScanHelper {

    /**
     * Presence of this UUID among the advertised services marks version-1 basic device data and
     * takes priority over any manufacturer data.
     */
    public static final ParcelUuid SERVICE_UUID = ParcelUuid.fromString("40d5f7c0-b8d8-5175-818a-b82dc77e780d");

    public static boolean hasRequiredPermissions() {
        // On Android 11 (R) and lower, scanning needs location switched on plus fine location
        // permission; on newer releases only BLUETOOTH_SCAN is checked.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ?
                hasLocationAccess() : hasBluetoothScanPermission();
    }

    /**
     * Every path returns an enum constant, so callers get NOT_SUPPORTED rather than null when
     * nothing usable is advertised.
     */
    public static WirelessMessageType getDeviceDataVersion(ScanRecord record) {
        List<ParcelUuid> serviceUuids = record.getServiceUuids();
        if (serviceUuids != null) {
            for (ParcelUuid parcelUuid : serviceUuids) {
                if (parcelUuid.equals(SERVICE_UUID))
                    return WirelessMessageType.VERSION_1_BASIC_DEVICE_DATA;
            }
        }

        // The manufacturer (company) id decides how the advertised version is mapped.
        ScanPayload manu = parseManufacturerData(record);
        if (manu != null) {
            // A payload without a secondary value cannot be mapped, so it is rejected before the
            // switch.
            if (!manu.hasSecondaryValue())
                return WirelessMessageType.NOT_SUPPORTED;


            int type = manu.getPrimaryValue();
            int version = manu.getSecondaryValue();
            // Example: primary 656 with secondary 8 gives VERSION_2_BASIC_DEVICE_DATA, primary
            // 1706 with secondary 3 gives LONG_WIRELESS_INFO, and any other primary is
            // unsupported.
            switch (type)
            {
                case 656:
                    return mapBasicVersion(version);
                case 1706:
                    return mapWirelessType(version);
                default:
                    return WirelessMessageType.NOT_SUPPORTED;
            }


        }

        return WirelessMessageType.NOT_SUPPORTED;
    }

    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, which counts as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return false;

        return bluetoothAdapter.isEnabled();
    }

    public static boolean hasBluetoothScanPermission() {
        // The check runs against the current activity, so with no activity in front the answer is
        // false even if the permission was granted.
        BaseActivity activity = App.getInstance().getCurrentActivity();
        if (activity == null)
            return false;

        return ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFineLocationPermission() {
        BaseActivity activity = App.getInstance().getCurrentActivity();
        if (activity == null)
            return false;

        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationAccess() {
        boolean isEnabled = isLocationEnabled();
        boolean hasFine = hasFineLocationPermission();

        return isEnabled && hasFine;
    }

    /**
     * Android 9 to 11 asks LocationManager, Android 12 and later skip the check and report true,
     * and older releases read the LOCATION_MODE secure setting, where a missing value defaults to
     * 0, the same as off.
     */
    @SuppressWarnings("deprecated")
    public static boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LocationManager lm = (LocationManager) App.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        else {
            int locationMode = Settings.Secure.getInt(App.getAppContext().getContentResolver(),
                    Settings.Secure.LOCATION_MODE, 0);

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    //Get a name field from raw BLE data
    public static byte[] getLocalName(final byte[] data) {
        byte[] retVal = null;
        int fieldLength;
        int i;
        int type;
        int name_length;
        i = 0;
        // Each field is a length byte counting type plus payload, then the type, then the payload.
        // A zero length or one running past the array ends the walk, and a later name field
        // replaces an earlier one. Example: {3, 9, 'A', 'B', 0} copies 'A','B', moves i to 4, then
        // stops on the 0.
        while (i < data.length) {
            fieldLength = data[i++] & 0xFF;
            if (fieldLength == 0 || fieldLength > data.length - i)
                break;
            type = data[i++] & 0xFF;
            name_length = fieldLength - 1;
            if (type == 8 || type == 9) { //long or short name type found
                retVal = new byte[name_length];
                System.arraycopy(data, i, retVal, 0, name_length);
            }
            i += name_length;
        }
        return retVal;
    }

    public static ScanPayload parseManufacturerData(ScanRecord bleRecord) {
        ScanPayload retVal = null;

        try {
            SparseArray<byte[]> manuArray = bleRecord.getManufacturerSpecificData();
            // Only the first entry is used; SparseArray keeps keys ascending, so with several
            // manufacturers this is the lowest id. Any exception while reading is caught below and
            // logged, leaving the result null.
            if (manuArray.size() > 0) {
                int id = manuArray.keyAt(0);
                byte[] rawData = manuArray.get(id);

                // Payloads shorter than two bytes produce no ScanPayload, so the caller sees null.
                if (rawData.length >= 2) {
                    // The first two payload bytes form a little-endian short: {0x08, 0x00} gives
                    // 8, {0x01, 0x02} gives 513. The bytes from index 2 on become the data, so a
                    // 2-byte payload yields empty data.
                    ByteBuffer bb = ByteBuffer.wrap(rawData, 0, 2).order(ByteOrder.LITTLE_ENDIAN);
                    short prodId = bb.getShort();
                    byte[] cleanData = Arrays.copyOfRange(rawData, 2, rawData.length);

                    retVal = new ScanPayload(id);
                    retVal.setSecondaryValue(prodId);
                    retVal.setData(cleanData);
                }
            }
        }
        catch (Exception ex) {
            Logger.e(ex, "Something went wrong when trying to figure manufacturer data...");
        }

        return retVal;
    }

    private static WirelessMessageType mapBasicVersion(int advertisedVersion) {
        switch (advertisedVersion)
        {
            case 8:
                return WirelessMessageType.VERSION_2_BASIC_DEVICE_DATA;
        }

        return WirelessMessageType.NOT_SUPPORTED;
    }

    private static WirelessMessageType mapWirelessType(int advertisedVersion) {
        // Versions 0x1 to 0x11 each have a case except 0xf; 0xf, 0 and anything above 0x11 fall
        // through to NOT_SUPPORTED.
        switch (advertisedVersion) {
            case 1:
                return WirelessMessageType.VERSION_2_BASIC_DEVICE_DATA;

            case 0x2:
                return WirelessMessageType.SHORT_WIRELESS_INFO;

            case 0x3:
                return WirelessMessageType.LONG_WIRELESS_INFO;

            case 0x4:
                return WirelessMessageType.WIRELESS_CREDENTIALS;

            case 0x5:
                return WirelessMessageType.WIRELESS_COMMON_INFO;

            case 0x6:
                return WirelessMessageType.WIRELESS_BASE_UNIT_DATA;

            case 0x7:
                return WirelessMessageType.WIRELESS_TRANSMITTER_DATA;

            case 0x8:
                return WirelessMessageType.WIRELESS_SHORT_WBU_DEVICE_LIST;

            case 0x9:
                return WirelessMessageType.FOTA_UPDATE_STATUS;

            case 0xa:
                return WirelessMessageType.WTR_PARENT_ID_LIST;

            case 0xb:
                return WirelessMessageType.WTR_CURRENT_CONSUMPTION_LIST;

            case 0xc:
                return WirelessMessageType.WTR_BATTERY_LEVEL_LIST;

            case 0xd:
                return WirelessMessageType.WTR_SIGNAL_STRENGTH_LIST;

            case 0xe:
                return WirelessMessageType.WIRELESS_CONFLICTING_WTR_ID_INFO;

            case 0x10:
                return WirelessMessageType.WIRELESS_WTR_RSSI_INFO;

            case 0x11:
                return WirelessMessageType.WIRELESS_WTR_BATTERY_DEBUG_INFO;
        }

        return WirelessMessageType.NOT_SUPPORTED;
    }
}
