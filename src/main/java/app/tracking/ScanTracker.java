/*
 * Builds one WtrDevice for each BLE scan result whose address is in a fixed set of tracked MACs,
 * for SignalTracker to sample through fetchDevices. Each result is wrapped in a
 * WirelessCommonInfoPacket built from its primary and secondary values, or from two zero values
 * when those cannot be read, and then gets the result's label and primary value. Devices are built
 * anew on every fetch, and nothing is kept between fetches here.
 */
package app.tracking;

import app.util.bits.UInt32;

import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ble.BleScanner;
import app.ble.scan.BleScanResult;

import logging.Logger;

import network.MacAddress;

import app.packets.WirelessCommonInfoPacket;

import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WtrDevice;

/**
 * Handles storing, reading, and interpreting signal information from a set of devices dependent on
 * signal info found in scan.
 */
public class ScanTracker extends SignalTracker {
    private BleScanner scanWrapper;
    private Set<MacAddress> trackedDevices;

    /**
     * Create new scan tracker.
     * @param trackedDevices Set of devices whose signal status will be tracked.
     * @param scanWrapper BLE scanner wrapper which will provide scan results.
     */
    public ScanTracker(Set<MacAddress> trackedDevices, BleScanner scanWrapper) {
        // The scanner is checked first, so when both arguments are null the error names the scan
        // wrapper.
        if (scanWrapper == null) {
            throw new IllegalArgumentException("Scan wrapper cannot be null!");
        }

        if (trackedDevices == null) {
            throw new IllegalArgumentException("Tracked device list cannot be null!");
        }

        this.scanWrapper = scanWrapper;
        // The set is kept by reference and copied by collectTrackedInfos on every fetch, so
        // changes made by the caller take effect at the next fetch.
        this.trackedDevices = trackedDevices;
    }

    private WtrDevice createScanInfo(BleScanResult result) throws ScanInformationNotAvailableException {
        // Reading the scan values may throw ScanInformationNotAvailableException, which passes out
        // to createTrackedInfo. The common bytes are always empty here.
        WirelessCommonInfoPacket packet = new WirelessCommonInfoPacket(result.getDevice(), result.getSignal().getRssi(),
                result.getPrimaryValue(), result.getSecondaryValue(), new byte[0]);
        return new WtrDevice(packet);
    }

    private WtrDevice createFallbackInfo(BleScanResult result) {
        WirelessCommonInfoPacket packet = new WirelessCommonInfoPacket(result.getDevice(), result.getSignal().getRssi(),
                UInt32.clamped(0L), UInt32.clamped(0L), new byte[0]);
        return new WtrDevice(packet);
    }

    private WtrDevice createTrackedInfo(BleScanResult result) {
        WtrDevice deviceInfo = null;

        try {
            deviceInfo = createScanInfo(result);
        } catch (ScanInformationNotAvailableException e) {
            Logger.error(e);
            // On failure the error is logged and the device falls back to zero values, so each
            // tracked result still yields a device.
            deviceInfo = createFallbackInfo(result);
        }

        applyScanDetails(result, deviceInfo);
        return deviceInfo;
    }

    private List<WtrDevice> collectTrackedInfos() {
        List<BleScanResult> scanResults = scanWrapper.getResults();
        List<WtrDevice> trackedInfos = new ArrayList<>();
        HashSet<MacAddress> savedTrackedDevices = new HashSet<>(trackedDevices);

        for (BleScanResult result : scanResults) {
            // A MAC that appears in several results adds one device per result.
            if (savedTrackedDevices.contains(result.getAddress())) {
                WtrDevice deviceInfo = createTrackedInfo(result);
                trackedInfos.add(deviceInfo);
            }
        }

        return trackedInfos;
    }

    private void applyScanDetails(BleScanResult result, WtrDevice deviceInfo) {
        deviceInfo.setLabel(result.getLabel());

        // A missing primary value is swallowed here, so the label set above stays in place and the
        // device is still returned.
        try {
            deviceInfo.setPrimaryValue(result.getPrimaryValue());
        } catch (ScanInformationNotAvailableException e) {
            // Data unavailable.
        }
    }

    @Override
    List<? extends BaseDevice> fetchDevices() {
        List<WtrDevice> devices = new ArrayList<>();
        devices.addAll(collectTrackedInfos());
        return devices;
    }
}
