/*
 * Keeps one device object per MAC address, built from parsed status adverts, and reports
 * additions, refreshes and removals to a scan listener. updateDevice either creates an entry of
 * the subtype named by the status kind or applies the status to the existing entry. When a typed
 * status arrives for a COMMON entry, that entry is replaced by a converted WTR or WBU object.
 * expireEntries is meant to run periodically; it flags and drops entries by the age of their last
 * update, and the typed getters filter the same map.
 */
package app.ble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.models.signal.NearbyDevice;
import app.scan.StatusDevice;
import app.scan.StatusDevice.DeviceKind;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.CommonDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;
import network.MacAddress;

public class DeviceCache {

    /**
     * Holds at most one entry per address; a promotion swaps the value under the same key.
     */
    private HashMap<MacAddress, BaseDevice> devices = new HashMap<>();
    private MacAddress selectedAddress = null;

    /**
     * Stores the object before returning it, so it can be read back by address. Any other kind
     * throws and leaves the map unchanged.
     */
    private BaseDevice createEntry(StatusDevice device) {
        BaseDevice wirelessDevice;
        MacAddress address = device.getAddress();

        switch (device.getKind()) {
            case COMMON:
                wirelessDevice = new CommonDevice(device);
                devices.put(address, wirelessDevice);
                return wirelessDevice;

            case WTR:
                wirelessDevice = new WtrDevice(device);
                devices.put(address, wirelessDevice);
                return wirelessDevice;

            case WBU:
                wirelessDevice = new WbuDevice(device);
                devices.put(address, wirelessDevice);
                return wirelessDevice;

            default:
                throw new RuntimeException("Unknown message advertiser device type!");
        }
    }

    /**
     * Only a COMMON entry changes type: given a WTR or WBU status, it is removed, converted,
     * stored under the same address and reported as removed. A typed entry keeps its type whatever
     * kind the status carries.
     */
    private void updateEntry(BaseDevice entry, StatusDevice device, DeviceScanner.ScanEventListener listener) {
        DeviceKind kindBefore = device.getKind();
        DeviceKind id = entry.getType();

        // Promote a common device to a typed device
        if (id == DeviceKind.COMMON && id != kindBefore) {
            MacAddress address = device.getAddress();
            devices.remove(address);

            switch (kindBefore) {
                case COMMON:
                    throw new RuntimeException("Should not demote back to common device.");

                case WTR:
                    WtrDevice wtrDevice = ((CommonDevice)entry).createWtrDevice();
                    devices.put(address, wtrDevice);
                    listener.onDeviceRemoved(entry);
                    // Rebinding entry makes the status below land on the stored replacement, not
                    // on the discarded common object.
                    entry = wtrDevice;
                    break;

                case WBU:
                    WbuDevice wbuDevice = ((CommonDevice)entry).createWbuDevice();
                    devices.put(address, wbuDevice);
                    listener.onDeviceRemoved(entry);
                    entry = wbuDevice;
                    break;
            }
        }

        // Apply the status message to the entry
        entry.applyStatus(device);
        entry.applyValues(device);
    }

    /**
     * After 10 s without an update an entry is flagged stale and reported on every pass. A newer
     * update clears the flag with a single report. After 30 * 60 * 1000 = 1,800,000 ms the entry
     * is dropped and reported through onDeviceRemoved.
     */
    public void expireEntries(DeviceScanner.ScanEventListener listener) {
        Iterator<Map.Entry<MacAddress, BaseDevice>> iter = devices.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<MacAddress, BaseDevice> deviceEntry = iter.next();
            BaseDevice device = deviceEntry.getValue();

            NearbyDevice nDevice = device.getNearbyDevice();

            Long ts = nDevice.getTimestamp();
            // For example, an entry updated 12,000 ms ago is flagged stale and reported, but kept.
            long diff = System.currentTimeMillis() - ts;

            if (diff >= 10000) {
                nDevice.setStale(true);
                listener.onDeviceRefreshed(device);
            } else {
                boolean refresh = nDevice.isStale();
                nDevice.setStale(false);

                if (refresh) {
                    listener.onDeviceRefreshed(device);
                }
            }

            // Remove entries older than 30 minutes
            if (diff >= 30 * 60 * 1000) {
                iter.remove();
                listener.onDeviceRemoved(device);
            }
        }
    }

    public void clear() {
        devices.clear();
        this.selectedAddress = null;
    }

    public MacAddress getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Builds a new list on each call, and its order follows the HashMap. The cast relies on
     * entries reporting WBU being WbuDevice objects.
     */
    public List<WbuDevice> getWbuDevices() {
        List<WbuDevice> devices = new ArrayList<>();

        for (Map.Entry<MacAddress, BaseDevice> deviceEntry : this.devices.entrySet()) {
            BaseDevice device = deviceEntry.getValue();

            if (device.getType() == DeviceKind.WBU) {
                devices.add((WbuDevice)device);
            }
        }

        return devices;
    }

    public List<WtrDevice> getWtrDevices() {
        List<WtrDevice> devices = new ArrayList<>();

        for (Map.Entry<MacAddress, BaseDevice> deviceEntry : this.devices.entrySet()) {
            BaseDevice device = deviceEntry.getValue();

            if (device.getType() == DeviceKind.WTR) {
                devices.add((WtrDevice)device);
            }
        }

        return devices;
    }

    public BaseDevice getEntry(MacAddress address) {
        return devices.get(address);
    }

    /**
     * A new entry is stored, given the same status and reported through onDeviceAdded. A known
     * entry is updated and then read back from the map, so after a promotion the listener sees
     * onDeviceRemoved for the old object followed by onDeviceRefreshed for the new one.
     */
    public void updateDevice(StatusDevice device, DeviceScanner.ScanEventListener listener) {
        MacAddress address = device.getAddress();

        if (!devices.containsKey(address)) {
            BaseDevice storedDevice = createEntry(device);
            updateEntry(devices.get(address), device, listener);
            listener.onDeviceAdded(storedDevice);
        } else {
            updateEntry(devices.get(address), device, listener);
            listener.onDeviceRefreshed(devices.get(address));
        }
    }

    /**
     * Acts only on WbuDevice entries; unknown addresses and other kinds are ignored.
     */
    public void keepAlive(MacAddress address) {
        BaseDevice genericDevice = devices.get(address);
        if (genericDevice == null) {
            return;
        }

        if (genericDevice instanceof WbuDevice == false) {
            return;
        }

        WbuDevice device = (WbuDevice)genericDevice;
        device.clearReceived();
    }

    public void setSelectedAddress(MacAddress address) {
        this.selectedAddress = address;
    }
}
