package devicescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.DeviceConnectionWaitActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.database.DatabaseManager;
import app.res.ids.ViewIds;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * Scan for devices, choose one, connect to it and verify it, up to its main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {

    /**
     * Returns the view holder at adapter position 0, or null when no row is laid out there.
     * Callers dereference it, so the device must already be listed.
     */
    static RecyclerView.ViewHolder firstRow(Activity scan) {
        RecyclerView list = scan.findViewById(ViewIds.device_list);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** Starts the program with the stand-in control unit in range and goes to the main screen. */
    static Launcher startWithTheControlUnitInRange() {
        // Radio and device are set up before the launch, so they are in place when the program
        // starts.
        StandInRadio.enableBluetooth();
        StandInRadio.bringInRange(BleHost.controlUnit());
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        return launcher;
    }

    @Test
    public void theScanListsTheDeviceInRange() {
        Launcher launcher = startWithTheControlUnitInRange();
        // The click from the main screen must land on the normal scan screen, checked by its
        // class.
        Activity scan = UserActions.click(launcher, ViewIds.x0, 3000);
        assertEquals(NormalDeviceScanActivity.class, scan.getClass());

        RecyclerView.ViewHolder row = firstRow(scan);
        assertEquals("CU-TEST", ((TextView) row.itemView.findViewById(ViewIds.device_name)).getText().toString());
        assertEquals(BleHost.ADDRESS, ((TextView) row.itemView.findViewById(ViewIds.device_address)).getText().toString());
    }

    @Test
    public void aRetriedScanListsTheDeviceAgain() {
        Launcher launcher = startWithTheControlUnitInRange();
        Activity scan = UserActions.click(launcher, ViewIds.x0, 3000);
        // the scan stops after 30 minutes; retry starts it again and the same device is found
        launcher.runFor(Duration.ofMinutes(30));
        UserActions.click(launcher, ViewIds.retry_button, 3000);

        // The same scan activity is read again after the retry, so the new scan must refill the
        // existing list.
        RecyclerView.ViewHolder row = firstRow(scan);
        assertEquals("CU-TEST", ((TextView) row.itemView.findViewById(ViewIds.device_name)).getText().toString());
    }

    @Test
    public void choosingTheDeviceConnectsToItAndOpensItsScreen() throws Exception {
        // An active wireless project is stored before the launch, so the end of the test can check
        // that connecting leaves it in place.
        DatabaseManager db = App.getInstance().getDatabaseManager();
        db.getProfileRepository().addProject(db.getRealm(), new WirelessInstallationProject("p1", "Hall", null));
        db.getProfileRepository().setCurrentActiveProject(db.getRealm(), "p1");
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        Activity scan = UserActions.click(launcher, ViewIds.x0, 3000);

        // Tapping the row must make the wait screen current within 200 ms, and the main screen
        // must follow within 20 s more.
        BleHost.connect(launcher, firstRow(scan).itemView);
        assertEquals(DeviceConnectionWaitActivity.class, launcher.runFor(Duration.ofMillis(200)).getClass());

        Activity main = launcher.runFor(Duration.ofSeconds(20));
        assertEquals(DeviceMainScreenParentActivity.class, main.getClass());
        assertTrue(device.getRequestCount() > 0);
        assertTrue(App.getInstance().getDeviceConnectionManager().isConnected());
        assertFalse("choosing the device ends the scan", App.getInstance().getBluetoothConnectionManager().getScanner().isScanning());
        // the active wireless project stays; the device history log has a line for the device
        assertEquals("p1", db.getProfileRepository().getCurrentActiveProject(db.getRealm()).getUniqueId());
        // The log is read from the activity's no-backup files directory. Exactly one line rules
        // out a repeated entry for this single connection.
        assertEquals(1, Files.readAllLines(new File(main.getNoBackupFilesDir(), "device_history.log").toPath()).size());
    }
}
