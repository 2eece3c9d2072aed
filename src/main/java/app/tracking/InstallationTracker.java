package app.tracking;

import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.device.wireless.DeviceHandle;

import app.ble.DeviceCache;

import network.MacAddress;

import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

/**
 * Handles storing, reading, and interpreting signal information from devices in an ongoing
 * wireless installation project.
 */
public class InstallationTracker extends SignalTracker {
    private WirelessInstallationProject wirelessProject;
    private DeviceCache deviceCache;

    /**
     * Create new installation tracker.
     * @param wirelessProject Wireless installation project whose signal status will be tracked.
     * @param deviceCache Device cache used to fetch device info.
     */
    public InstallationTracker(WirelessInstallationProject wirelessProject, DeviceCache deviceCache) {
        // Both collaborators are required. A null one fails construction instead of failing on the
        // first refresh.
        if (wirelessProject == null) {
            throw new IllegalArgumentException("Wireless project cannot be null!");
        }

        if (deviceCache == null) {
            throw new IllegalArgumentException("Status aggregator cannot be null!");
        }

        this.wirelessProject = wirelessProject;
        this.deviceCache = deviceCache;
    }

    /**
     * Find the gateway stored in the device cache.
     * @return WbuDevice if found, otherwise null.
     */
    private WbuDevice findGatewayTransmitter() {
        // Only the first cache entry with the gateway MAC is examined. The loop stops there
        // whether or not it returns the device, so later entries with the same MAC are never
        // considered.
        MacAddress gatewayMac = wirelessProject.getGatewayMac();
        List<WbuDevice> devices = deviceCache.getWbuDevices();

        for (WbuDevice device : devices) {
            if (!device.getMac().equals(gatewayMac)) {
                continue;
            }

            if (!device.getNearbyDevice().isStale()) {
                return device;
            } else {
                break;
            }
        }

        return null;
    }

    /**
     * Find the non-gateway transmitters stored in the device cache.
     * @return List of WtrDevice found.
     */
    private List<WtrDevice> findInstalledTransmitters() {
        List<WtrDevice> devices = new ArrayList<>();
        List<TransmitterInformation> installed = wirelessProject.getInstalledTransmitters();

        // Installed MACs are gathered into a set so each online device is checked with one lookup.
        HashSet<MacAddress> installedMacs = new HashSet<>();

        for (TransmitterInformation transmitterInfo : installed) {
            installedMacs.add(transmitterInfo.getMac());
        }

        List<WtrDevice> onlineDevices = deviceCache.getWtrDevices();

        for (WtrDevice device : onlineDevices) {
            boolean isInstalledTransmitter = installedMacs.contains(device.getMac());
            boolean isStale = device.getNearbyDevice().isStale();

            // A device counts only when the project lists it as installed and its signal is not
            // stale.
            if (isInstalledTransmitter && !isStale) {
                devices.add(device);
            }
        }

        return devices;
    }

    @Override
    List<? extends BaseDevice> fetchDevices() {
        // The gateway, when found, is appended after the installed transmitters. The hasGateway
        // check keeps null out of the list, and the cache is scanned again for the gateway itself.
        List<BaseDevice> devices = new ArrayList<>();
        devices.addAll(findInstalledTransmitters());
        if (hasGateway()) {
            devices.add(findGatewayTransmitter());
        }
        return devices;
    }

    /**
     * Gets all connected devices and sorts them by signal strength.
     */
    public List<DeviceHandle> getConnectedDevices() {
        // Filtering keeps the order of getSortedDevices. Connection state is read from each
        // handle's connection at call time.
        List<DeviceHandle> aggregate = getSortedDevices();
        List<DeviceHandle> devices = new ArrayList<>();

        for (DeviceHandle handle : aggregate) {
            if (handle.getDevice().isConnected()) {
                devices.add(handle);
            }
        }

        Collections.sort(devices, signalComparator);

        return devices;
    }

    /**
     * Gets all disconnected devices and sorts them by signal strength.
     */
    public List<DeviceHandle> getDisconnectedDevices() {
        List<DeviceHandle> aggregate = getSortedDevices();
        List<DeviceHandle> devices = new ArrayList<>();

        for (DeviceHandle handle : aggregate) {
            if (!handle.getDevice().isConnected()) {
                devices.add(handle);
            }
        }

        Collections.sort(devices, signalComparator);

        return devices;
    }

    public int countNonGatewayConnected() {
        // Counts connected handles whose MAC differs from the project gateway MAC.
        MacAddress gatewayMac = wirelessProject.getGatewayMac();
        int count = 0;

        for (DeviceHandle handle : getConnectedDevices()) {
            if (!handle.getMacAddress().equals(gatewayMac)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Every count rescans the device cache, so consecutive counts can disagree if the cache
     * changes between calls.
     */
    public int countActive() {
        return (hasGateway() ? 1 : 0) + countInstalled();
    }

    public int countDisconnected() {
        return getDisconnectedDevices().size();
    }

    public int countGatewayFound() {
        return (hasGateway() ? 1 : 0);
    }

    public int countInstalled() {
        return findInstalledTransmitters().size();
    }

    public boolean hasGateway() {
        return findGatewayTransmitter() != null;
    }

    public boolean isOnlyDisconnected() {
        // True only when no gateway is found, no non-gateway handle is connected, and at least one
        // aggregated device is disconnected.
        return ((countGatewayFound() == 0) &&
                (countNonGatewayConnected() == 0) &&
                (countDisconnected() > 0));
    }
}
