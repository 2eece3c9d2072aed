/*
 * Runs Robolectric tests on a device screen that loses its Bluetooth link. dropTheLink connects
 * through BleHost, opens the device information screen, simulates a GATT disconnect and returns
 * the reconnect prompt. reconnect presses that prompt's positive button and returns whichever
 * dialog shows next. Each test enables Bluetooth and brings a device in range before
 * Launcher.start, because dropTheLink needs a device that answers. The UpNavigation shadow is
 * registered for the whole class through @Config, so up navigation in the screens under test
 * starts the target activity and finishes the caller.
 */
package app.device.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceInformation.DeviceInformationActivity;
import com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity;
import com.callenex.mytoollib.logic.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.res.ids.ViewIds;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * A device screen whose device drops the link: the user is asked to reconnect, and the device that
 * answers is checked to be the same one (type codes and serial number).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCheckTest.UpNavigation.class)
public class DeviceCheckTest {

    /**
     * The system's part of Activity.navigateUpTo, which the host leaves out: the activity named is
     * brought up, clearing those above it, and the calling one finishes.
     */
    @Implements(Activity.class)
    public static class UpNavigation extends ShadowActivity {
        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            // A copy of the given intent gets FLAG_ACTIVITY_CLEAR_TOP, so the caller's intent is
            // left as it was while the activities above the target are cleared.
            realActivity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            realActivity.finish();
            // Returning true reports the up target as reached, in line with the contract of
            // Activity.navigateUpTo.
            return true;
        }
    }

    /** Connects, opens the device information and drops the link; returns the reconnect prompt. */
    private static AlertDialog dropTheLink(Launcher launcher) {
        BleHost.connect(launcher);
        UserActions.click(launcher, ViewIds.E1, 500);
        // clickText returns the activity shown afterwards. Checking its class makes sure the
        // disconnect below happens while the device information screen is in front.
        assertEquals(DeviceInformationActivity.class, UserActions.clickText(launcher, "configure_information_button", 3000).getClass());
        // Status 0 and STATE_DISCONNECTED are sent for the remote device at BleHost.ADDRESS, the
        // same address the connection used, so the app sees the link it holds go down.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleHost.ADDRESS))
                .simulateGattConnectionChange(0, BluetoothProfile.STATE_DISCONNECTED);
        // Half a second of run time lets the app react and show its prompt before the latest
        // dialog is read.
        launcher.runFor(Duration.ofMillis(500));
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(UserActions.withText(prompt.getWindow().getDecorView(), "reconnectMessage"));
        return prompt;
    }

    private static AlertDialog reconnect(Launcher launcher, AlertDialog prompt) {
        UserActions.press(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // Eight seconds covers the reconnection and the identity check. The dialog returned is
        // simply the latest one, so each caller asserts its message itself.
        launcher.runFor(Duration.ofSeconds(8));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void theSameDeviceAnsweringIsConfirmed() {
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        AlertDialog prompt = dropTheLink(launcher);
        // The request count is taken after the drop, so the comparison below counts only the
        // requests made while reconnecting.
        int before = device.getRequestCount();

        AlertDialog result = reconnect(launcher, prompt);
        assertNotNull(UserActions.withText(result.getWindow().getDecorView(), "checkResultMessage"));
        assertTrue("the identity is read again", device.getRequestCount() > before);
        // After a successful check the device information screen stays in front.
        assertEquals(DeviceInformationActivity.class, launcher.current().getClass());
    }

    @Test
    public void anotherDeviceAnsweringLeadsBackToTheDeviceSelection() {
        StandInRadio.enableBluetooth();
        StandInRadio.bringInRange(BleHost.controlUnit());
        Launcher launcher = Launcher.start();
        AlertDialog prompt = dropTheLink(launcher);
        // The device brought in range here shares the control unit's version and BleHost.ADDRESS
        // but carries different identity values. Reconnecting to that address therefore reaches a
        // device the check must reject.
        StandInRadio.bringInRange(new StandInDevice(BleHost.controlUnit().getVersion(), BleHost.ADDRESS, "CU-OTHER", 0x00099999L));

        AlertDialog abort = reconnect(launcher, prompt);
        assertNotNull(UserActions.withText(abort.getWindow().getDecorView(), "abortMessage"));
        // The negative button of the abort dialog leads away. After it the test expects the scan
        // screen and no remaining connection.
        UserActions.press(abort.getButton(DialogInterface.BUTTON_NEGATIVE));
        Activity scan = launcher.runFor(Duration.ofMillis(500));
        assertEquals(NormalDeviceScanActivity.class, scan.getClass());
        assertTrue(!App.getInstance().getDeviceConnectionManager().isConnected());
    }
}
