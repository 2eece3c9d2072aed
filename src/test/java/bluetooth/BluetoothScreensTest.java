/*
 * Drives the Bluetooth screens under Robolectric through Launcher and UserActions, starting each
 * from the main screen reached without an account. The tests cover three paths: turning a disabled
 * adapter on, a failed LE scan with its retry, and the scan-timeout screen. Each test steps the
 * clock with runFor, so a screen must appear within the stated milliseconds.
 */
package bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.os.Looper;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity;
import com.callenex.mytoollib.activities.misc.bluetoothEnable.BluetoothEnableActivity;
import com.callenex.mytoollib.activities.misc.bluetoothScanFailure.BluetoothScanFailureActivity;
import com.callenex.mytoollib.activities.misc.bluetoothScanTimeout.BluetoothScanTimeoutActivity;
import com.callenex.mytoollib.logic.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.res.ids.ViewIds;
import standin.StandInRadio;

/**
 * Bluetooth on and permissions, scan failure and scan timeout, each from the screen that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothScreensTest {

    @Test
    public void turningBluetoothOnFromTheMainScreenOpensTheDeviceScan() {
        StandInRadio.enableBluetooth();
        // With the adapter off, clicking x0 opens the enable screen instead of the device scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        Activity enable = UserActions.click(launcher, ViewIds.x0, 300);
        assertEquals(BluetoothEnableActivity.class, enable.getClass());

        UserActions.press(enable.findViewById(ViewIds.bluetooth_primary_button));
        // The primary button first shows a dialog; the enable request is only started after that
        // dialog is dismissed and the main looper has run.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(enable).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // The same request is also recorded on the application; taking it here keeps
        // Launcher.follow from collecting this component-less intent into its outside list.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // The adapter is switched on before the OK result is delivered, so the enable screen sees
        // Bluetooth on when it handles the result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(enable).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(NormalDeviceScanActivity.class, launcher.runFor(Duration.ofMillis(300)).getClass());
    }

    @Test
    public void aFailedScanShowsTheFailureScreenWhoseRetryScansAgain() {
        StandInRadio.enableBluetooth();
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        UserActions.click(launcher, ViewIds.x0, 500);
        assertEquals(NormalDeviceScanActivity.class, launcher.current().getClass());

        // Every registered LE scan callback is failed, so whichever callback the scan screen
        // registered reports SCAN_FAILED_INTERNAL_ERROR.
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        }
        Activity failure = launcher.runFor(Duration.ofMillis(300));
        assertEquals(BluetoothScanFailureActivity.class, failure.getClass());

        UserActions.press(failure.findViewById(ViewIds.s1));
        // Retry is given 3500 ms, rather than the 300 ms of the other steps, before the scan
        // screen must be current.
        assertEquals(NormalDeviceScanActivity.class, launcher.runFor(Duration.ofMillis(3500)).getClass());
    }

    @Test
    public void theScanTimeoutScreenStartsTheScanOfItsType() {
        StandInRadio.enableBluetooth();
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        // The timeout screen is opened directly through the app's navigator, with NORMAL_BT_SCAN
        // as the scan type its button restarts.
        App.getInstance().getAppNavigator().openBluetoothScanTimeout(ScanActivityType.NORMAL_BT_SCAN);
        Activity timeout = launcher.runFor(Duration.ofMillis(300));
        assertEquals(BluetoothScanTimeoutActivity.class, timeout.getClass());

        UserActions.press(timeout.findViewById(ViewIds.s1));
        assertEquals(NormalDeviceScanActivity.class, launcher.runFor(Duration.ofMillis(300)).getClass());
    }
}
