/*
 * The first test drives DeviceScanner directly, passing it ScanResults built by advertOf from a
 * BleHost device, and reads the outcome from a Recorder listener. The timeout test uses the app's
 * own BleScanner and moves the main Looper's clock forward with Robolectric's idleFor instead of
 * waiting in real time. The intent test needs no scanner at all.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import com.callenex.mytoollib.logic.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.scan.AdvertisementScanResult;
import app.ble.scan.BleScanResult;
import app.device.wireless.DeviceIdentifier;
import app.wireless.wtr.BaseDevice;
import bluetooth.ScanActivityType;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * How the scanner turns advertisements into the device list and when its scan stops, and how a
 * scan type rides in an intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {

    /**
     * Keeps only the most recent list passed to onDeviceListUpdated, copied so later changes by
     * the scanner cannot alter it, and counts those calls; every other event is ignored.
     */
    private static class Recorder implements DeviceScanner.ScanEventListener {
        List<BleScanResult> devices = new ArrayList<>();
        int updates;

        @Override public void onScanFailed() {}
        @Override public void onDevicesChanged() {}
        @Override public void onDeviceAdded(BaseDevice device) {}
        @Override public void onDeviceRefreshed(BaseDevice device) {}
        @Override public void onDeviceRemoved(BaseDevice device) {}

        @Override
        public void onDeviceListUpdated(List<BleScanResult> devices) {
            this.devices = new ArrayList<>(devices);
            updates++;
        }
    }

    /**
     * Wraps the device's address and its raw advertisement bytes in a ScanResult with the given
     * RSSI; the final 0 is the timestamp.
     */
    private static ScanResult advertOf(StandInDevice device, int rssi) {
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress()),
                ScanRecord.parseFromBytes(device.getAdvertisement()), rssi, 0);
    }

    @Test
    public void anAdvertisementGivesOneDeviceWithItsTypeAndSerial() throws Exception {
        StandInDevice device = BleHost.controlUnit();
        Recorder recorder = new Recorder();
        DeviceScanner scanner = new DeviceScanner(recorder);

        // The same device is reported twice, first at -70 and then at -50, so the list must still
        // hold one entry whose signal has taken the later, stronger reading.
        scanner.onScanResult(advertOf(device, -70));
        scanner.onScanResult(advertOf(device, -50));
        assertEquals(1, recorder.devices.size());
        AdvertisementScanResult found = (AdvertisementScanResult) recorder.devices.get(0);
        assertEquals("CU-TEST", found.getLabel());
        assertEquals(device.getVersion().getTypeVariant().getVariantBytes(), found.decode());
        assertEquals(0x00012345L, found.getSecondaryValue().longValue());
        assertTrue("a repeated advert moves the signal", found.getSignal().getRssi() > -70);
    }

    @Test
    public void aScanStops30SecondsAfterTheLastRefreshOfItsTimeout() {
        StandInRadio.enableBluetooth();
        BleScanner scanner = App.getInstance().getBluetoothConnectionManager().getScanner();
        scanner.startScan();
        scanner.refreshTimeout();
        // Timeline: refresh at 0 s, idle to 20 s, refresh again, idle to 40 s, which is 20 s after
        // the last refresh, so the scan is still running; the first refresh alone would have
        // expired at 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        scanner.refreshTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue("still scanning 20 s after the last refresh", scanner.isScanning());
        // Eleven more seconds reach 51 s, 31 s after the last refresh and past the 30 s limit, so
        // the scan must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(scanner.isScanning());
    }

    @Test
    public void theScanTypeTravelsInTheIntentAndIsRequired() {
        Intent intent = new Intent();
        ScanActivityType.BACKUP_DEVICE_SCAN.putInIntent(intent);
        assertEquals(ScanActivityType.BACKUP_DEVICE_SCAN, ScanActivityType.fromIntent(intent));
        // An intent with no scan type must make fromIntent throw IllegalStateException instead of
        // falling back to a default.
        try {
            ScanActivityType.fromIntent(new Intent());
            fail("an intent without a scan type is refused");
        } catch (IllegalStateException expected) {
        }
    }
}
