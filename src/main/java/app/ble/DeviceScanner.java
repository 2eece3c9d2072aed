/*
 * Turns BLE scan results into two records: a list of connectable devices, and a DeviceCache of
 * devices known from status adverts. onScanResult classifies each advert and routes it by
 * category. Connectable adverts add to or refresh the list, while status adverts are parsed into a
 * StatusDevice that updates the cache. A poll task started in the constructor reruns every second
 * to age out both records. The listener hears about list membership changes through
 * onDeviceListUpdated and about in-place changes, such as RSSI or stale flags, through
 * onDevicesChanged.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import app.ble.scan.AdvertisementScanResult;
import app.ble.scan.LegacyScanResult;
import app.ble.scan.BleScanResult;
import app.device.util.BleScanHelper;
import app.device.util.DeviceDataUtils;
import app.device.wireless.ScanPayload;
import app.device.wireless.WirelessMessageType;
import app.models.signal.NearbyDevice;
import app.scan.AdvertPacket;
import app.scan.PacketParser;
import app.scan.StatusDevice;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import logging.Logger;
import network.MacAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/** DeviceScanner: A class to retrieve different information from the Mira wireless devices. */
public class DeviceScanner {

    /**
     * Connectable devices in order of first sighting. Entries are matched by BluetoothDevice or by
     * address using linear scans.
     */
    private List<BleScanResult> devices = new ArrayList<>();
    private DeviceCache cache;
    private ScanEventListener listener;
    private Handler handler;

    /**
     * Field initializers, including pollTask, run before this body, so startPolling can run the
     * first pass at once. The no-argument Handler binds to the calling thread's Looper, so the
     * scanner must be created on a thread that has one.
     */
    public DeviceScanner(ScanEventListener listener) {
        this.listener = listener;
        cache = new DeviceCache();
        handler = new Handler();
        startPolling();
    }

    /**
     * The error code is not passed on; the listener only learns that scanning failed.
     */
    public void onScanError(int errorCode) {
        listener.onScanFailed();
    }

    /**
     * A device not yet listed is added, and the whole list is reported. A listed device has its
     * RSSI and timestamp refreshed, and that timestamp is what pruneExpired ages.
     */
    private void handleConnectableAdvert(ScanResult result, WirelessMessageType type) {
        NearbyDevice storedResult = findByDevice(result.getDevice());
        byte[] localName = BleScanHelper.getLocalName(result.getScanRecord().getBytes());

        // New device
        if (storedResult == null) {
            switch (type) {
                case VERSION_1_BASIC_DEVICE_DATA:
                    BleScanResult legacyDevice = new LegacyScanResult(localName, result.getDevice(), result.getRssi());
                    devices.add(legacyDevice);
                    break;
                case VERSION_2_BASIC_DEVICE_DATA:
                    ScanPayload versionData = BleScanHelper.parseManufacturerData(result.getScanRecord());
                    // When parseManufacturerData returns null, nothing is added, though the
                    // listener below is still handed the list.
                    if (versionData != null) {
                        try {
                            // Layout read here: bytes 0 to 3 form the version, bytes 4 to 7 the
                            // serial number, and bytes 8 to 10 a null-terminated platform code.
                            // Any exception while decoding falls back to a LegacyScanResult, so
                            // the device is still listed.
                            byte[] data = versionData.getData();

                            UInt16 versionA = UInt16.fromBytes(ArrayUtils.subarray(data, 0, 2));
                            UInt16 versionB = UInt16.fromBytes(ArrayUtils.subarray(data, 2, 4));

                            // Each 16-bit half is re-emitted big-endian, and the two halves are
                            // joined into one 32-bit value, with the first half supplying the
                            // first two octets.
                            byte[] buffA = versionA.toBytesBigEndian();
                            byte[] buffB = versionB.toBytesBigEndian();
                            UInt32 mainVersion = UInt32.fromOctets(buffA[0], buffA[1], buffB[0], buffB[1]);

                            UInt16 serialA = UInt16.fromBytes(ArrayUtils.subarray(data, 4, 6));
                            UInt16 serialB = UInt16.fromBytes(ArrayUtils.subarray(data, 6, 8));

                            byte[] serialBuffA = serialA.toBytesBigEndian();
                            byte[] serialBuffB = serialB.toBytesBigEndian();
                            UInt32 serialNumber = UInt32.fromOctets(serialBuffA[0], serialBuffA[1], serialBuffB[0], serialBuffB[1]);
                            String platformCode = DeviceDataUtils.nullTerminatedString(ArrayUtils.subarray(data, 8, 11));

                            BleScanResult probeDevice = new AdvertisementScanResult(localName, result.getDevice(), result.getRssi(), mainVersion, serialNumber, platformCode);
                            devices.add(probeDevice);
                            Logger.info("New device with MAC: %s", result.getDevice().getAddress());
                        } catch (Exception ex) {
                            Logger.warn("Could not parse data from advertisement data! Using a simple device instead!");
                            BleScanResult simpleDevice = new LegacyScanResult(localName, result.getDevice(), result.getRssi());
                            devices.add(simpleDevice);
                        }
                    }

                    break;
                default:
                    // Other connectable types are ignored without notifying the listener.
                    return;
            }

            listener.onDeviceListUpdated(devices);
        }
        // Device already on record
        else {
            storedResult.updateRssi(result.getRssi());
            storedResult.refreshTimestamp();
            listener.onDevicesChanged();
        }
    }

    /**
     * PacketParser.fromScanResult sits outside the try, so its exceptions reach dispatchAdvert's
     * handler instead. A failure inside the switch is logged and leaves statusDevice null, so the
     * cache is not touched.
     */
    private void handleStatusInfo(ScanResult result, WirelessMessageType type) {
        AdvertPacket packet = PacketParser.fromScanResult(result);
        StatusDevice statusDevice = null;

        try {
            switch (type) {
                case WIRELESS_COMMON_INFO:
                    statusDevice = PacketParser.parseCommonWirelessInfo(packet);
                    break;
                case WIRELESS_TRANSMITTER_DATA:
                    statusDevice = PacketParser.parseWirelessTransmitterInfo(packet);
                    break;
                case WIRELESS_CREDENTIALS:
                    statusDevice = PacketParser.parseNetworkCredentialsInfo(packet);
                    break;
                case WIRELESS_WTR_BATTERY_DEBUG_INFO:
                    statusDevice = PacketParser.parseCalibrationInfo(packet);
                    break;
                case WIRELESS_WTR_RSSI_INFO:
                    statusDevice = PacketParser.parseSettingsInfo(packet);
                    break;
                case WIRELESS_CONFLICTING_WTR_ID_INFO:
                    statusDevice = PacketParser.parseStatusFlagsInfo(packet);
                    break;
                case WIRELESS_SHORT_WBU_DEVICE_LIST:
                    statusDevice = PacketParser.parseDeviceInfo(packet);
                    break;
                case SHORT_WIRELESS_INFO:
                    statusDevice = PacketParser.parseShortNetworkInfo(packet);
                    break;
                case WTR_PARENT_ID_LIST:
                    statusDevice = PacketParser.parseBatteryInfo(packet);
                    break;
                case WTR_CURRENT_CONSUMPTION_LIST:
                    statusDevice = PacketParser.parseSensorInfo(packet);
                    break;
                case WTR_BATTERY_LEVEL_LIST:
                    statusDevice = PacketParser.parseAdvertisingInfo(packet);
                    break;
                case WTR_SIGNAL_STRENGTH_LIST:
                    statusDevice = PacketParser.parseLocationInfo(packet);
                    break;
                case FOTA_UPDATE_STATUS:
                    statusDevice = PacketParser.parseFotaStatusInfo(packet);
                    break;
                // These two types are accepted but not parsed, so they leave the cache unchanged
                // without logging a warning.
                case LONG_WIRELESS_INFO:
                case WIRELESS_BASE_UNIT_DATA:
                    break;
                default:
                    Logger.warn("Unhandled advertisement type: %s", type.toString());
                    break;
            }
        } catch (Exception ex) {
            Logger.error(ex, "Could not parse info advertisement!");
        }

        // Update device cache
        if (statusDevice != null) {
            cache.updateDevice(statusDevice, listener);
        }
    }

    /**
     * Routes by the category of the message type; categories other than these two are ignored. Any
     * exception from the handlers is logged here, so it does not propagate into the scan callback.
     */
    private void dispatchAdvert(ScanResult result, WirelessMessageType type) {
        try {
            switch (type.getType()) {
                case DEVICE_CONNECTABLE_ADVERTISEMENT:
                    handleConnectableAdvert(result, type);
                    break;

                case DEVICE_STATUS_INFO:
                    handleStatusInfo(result, type);
                    break;
            }
        } catch (Exception ex) {
            Logger.error(ex, "Exception when handling BT scan result!");
        }
    }

    /**
     * Entry point for each scan result; adverts whose data version is NOT_SUPPORTED go no further.
     */
    public void onScanResult(ScanResult result) {
        WirelessMessageType deviceType = BleScanHelper.getDeviceDataVersion(result.getScanRecord());

        if (deviceType != WirelessMessageType.NOT_SUPPORTED) {
            dispatchAdvert(result, deviceType);
        }
    }

    /**
     * Returns the first listed entry whose device equals the given one, or null if none matches.
     */
    private BleScanResult findByDevice(BluetoothDevice device) {
        for (BleScanResult result : devices) {
            if (result.getDevice().equals(device)) {
                return result;
            }
        }

        return null;
    }

    private BleScanResult findByAddress(MacAddress address) {
        for (BleScanResult result : devices) {
            if (result.getAddress().equals(address)) {
                return result;
            }
        }

        return null;
    }

    /**
     * Runs once per second. After 5 s without an advert an entry is flagged stale and the
     * listener is notified on every pass. A fresh advert clears the flag with a single
     * notification. After 8 s the entry is also removed. For example, an entry last seen 6000 ms
     * ago is flagged and kept, and one seen 8000 ms ago is flagged and dropped.
     */
    private void pruneExpired() {
        Iterator<BleScanResult> iter = devices.iterator();
        // Collects removals so the listener gets a single list update per pass rather than one per
        // removed entry.
        boolean changed = false;

        while (iter.hasNext()) {
            BleScanResult scanResult = iter.next();

            Long ts = scanResult.getTimestamp();

            long diff = System.currentTimeMillis() - ts;

            if (diff >= 5000) {
                scanResult.setStale(true);
                listener.onDevicesChanged();
            } else {
                boolean refresh = scanResult.isStale();
                scanResult.setStale(false);

                if (refresh) {
                    listener.onDevicesChanged();
                }
            }

            if (diff >= 8000) {
                changed = true;
                iter.remove();
            }
        }

        if (changed) {
            listener.onDeviceListUpdated(devices);
        }
    }

    /**
     * The finally block reschedules the task even when a pass throws, so polling continues every
     * 1000 ms. The first pass runs synchronously from startPolling.
     */
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                pruneExpired();
                cache.expireEntries(listener);
            } finally {
                handler.postDelayed(pollTask, 1000);
            }
        }
    };

    private void startPolling() {
        pollTask.run();
    }

    /**
     * Notifies the listener only when an entry with that address was found and removed.
     */
    public void removeDevice(MacAddress address) {
        BleScanResult result = findByAddress(address);
        if (result != null) {
            devices.remove(result);
            listener.onDeviceListUpdated(devices);
        }
    }

    /**
     * Returns the internal list itself, raw-typed, so callers see later additions and removals.
     */
    public List getDevices() {
        return devices;
    }

    public DeviceCache getCache() {
        return cache;
    }

    /** ScanEventListener: An event listener to report different events coming from this scanner.
     *  @see BleManager.ConnectionListener
     */
    public interface ScanEventListener extends BleManager.ConnectionListener, BleManager.DeviceListener {
        /**
         * Called from onScanError, carrying no error details.
         */
        public void onScanFailed();
        /**
         * Signals changes inside listed entries, such as RSSI or the stale flag, as opposed to
         * onDeviceListUpdated for membership changes.
         */
        public void onDevicesChanged();
    }
}
