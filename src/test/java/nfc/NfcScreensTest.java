/*
 * Drives the app under Robolectric to check each NFC job from the screen that opens it. Each test
 * starts the app with Launcher and walks to a screen with UserActions or NfcHost. It then brings
 * an NfcTagDevice into the field with NfcTags.touch and lets app time pass with NfcHost.waitFor
 * until the expected screen, dialog or tag state shows. Tags are handled on the app's own thread,
 * so every check on a tag's result follows a wait rather than the touch itself. The class's
 * application gives the phone an NFC feature, and one test swaps in the plain App to get a phone
 * without it.
 */
package nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.nfc.NfcDeviceConnectionWaitActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.factoryReset.NfcFactoryResetActivity;
import com.callenex.mytoollib.activities.deviceManagement.nfcWriteScreen.NfcWriteActivity;
import com.callenex.mytoollib.activities.deviceManagement.renlaNex.InstallExistingNfcConfigActivity;
import com.callenex.mytoollib.activities.deviceSelection.nfcDeviceScan.NfcDeviceScanActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.activities.misc.nfcEnable.NfcEnableActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.res.ids.ViewIds;
import configs.ConfigFactory;
import nfc.scan.NfcIntroStep;
import nfc.scan.NfcPairingStep;
import nfcdevice.NfcHost;
import nfcdevice.NfcPhoneApp;
import nfcdevice.NfcTagDevice;
import nfcdevice.NfcTags;

/**
 * The NFC jobs, each from the screen that opens it: enabling NFC, the scan's steps, the connection
 * wait, reading, writing, installing an existing configuration and the
 * factory reset, on the LoRa bridge stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NfcPhoneApp.class)
public class NfcScreensTest
{
    /**
     * Shared by every test and passed to NfcHost.bridge, which copies it with putAll. No test may
     * put entries in it, or later bridges would start changed.
     */
    private static final Map<Byte, byte[]> NO_CHANGES = new HashMap<>();

    /** Slot 0: the maker's device type 0x0A01, slave 5; slot 1: generic, slave 7. */
    private static Map<Byte, byte[]> twoDevices()
    {
        // Builds a new map on each call, holding 32 bytes under tag 0x4D: twelve given bytes, then
        // twenty zeros. A later comparison against a fresh call therefore cannot be affected by an
        // array that the app has written.
        return Collections.singletonMap((byte) 0x4D, new byte[]{5, 1, 0x01, 0x0A, 3, 2, 1, 0, 7, 0, 1, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    /** A powered device of the given configuration target and variant code. */
    private static NfcTagDevice device(int target, int variant)
    {
        // The second array's first byte is the variant. The DR text field is present, so this
        // device counts as powered on; the pairing test removes that field to get one that has
        // not.
        return new NfcTagDevice((byte) target, new byte[]{(byte) variant, 0, 1, 1, 0x22, 0x43, 0x65, 0x07},
                new byte[8], 0, NO_CHANGES, Collections.singletonMap("DR", "5"), "Meter");
    }

    private static AlertDialog dialog()
    {
        // Robolectric keeps the latest shown AlertDialog. Tests store it before a touch and wait
        // for a different instance, since the same object means no new dialog has appeared yet.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void withNfcOffTheEnableScreenOpensTheSettingsAndTheScanOnceItIsOn()
    {
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        // NFC must be off before the click, so that the main screen leads to the enable screen
        // instead of the scan.
        NfcTags.setEnabled(false);
        Activity enable = UserActions.click(launcher, ViewIds.K1, 500);
        assertEquals(NfcEnableActivity.class, enable.getClass());

        UserActions.click(launcher, ViewIds.NFC_ENABLE_BUTTON, 300);
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(300));
        // The positive answer has to send the first outside intent with the system NFC settings
        // action.
        assertEquals(Settings.ACTION_NFC_SETTINGS, launcher.outside.get(0).getAction());

        // back from the settings with NFC on
        NfcTags.setEnabled(true);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming the enable screen plays the return from settings; with NFC now
        // on, the resume must lead on to the scan.
        instrumentation.callActivityOnPause(enable);
        instrumentation.callActivityOnResume(enable);
        assertEquals(NfcDeviceScanActivity.class, launcher.runFor(Duration.ofMillis(500)).getClass());
    }

    @Test
    public void theScanWaitsInItsPairingStepAndRefusesADeviceThatHasNotPoweredOn()
    {
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        NfcTags.setEnabled(true);
        Activity scan = UserActions.click(launcher, ViewIds.K1, 500);
        // With NFC on, the scan's fragment_container holds the pairing step, which waits for a
        // tag.
        assertTrue(scan.getFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof NfcPairingStep);

        // without its data rate line the device has not powered on
        NfcTagDevice unpowered = NfcHost.bridge("Boiler room bridge", NO_CHANGES);
        unpowered.removeTextField("DR");
        NfcTags.touch(unpowered);
        // The wait ends as soon as any screen other than the scan is current. The main screen plus
        // the scan-failed toast show that the device was refused.
        Activity main = NfcHost.waitFor(launcher, () -> !(launcher.current() instanceof NfcDeviceScanActivity));
        assertEquals(MainScreenActivity.class, main.getClass());
        assertEquals("nfc_scan_failed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The Config here overrides NfcPhoneApp with App, so the package manager lists no NFC feature
     * and there is no default adapter; NfcTags, which needs that adapter, cannot be used in this
     * test.
     */
    @Test
    @Config(application = App.class)
    public void onAPhoneWithoutNfcTheScanShowsItsIntroStep()
    {
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        Activity scan = UserActions.click(launcher, ViewIds.K1, 500);
        assertEquals(NfcDeviceScanActivity.class, scan.getClass());
        assertTrue(scan.getFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof NfcIntroStep);
        // Cancelling the intro step returns to the main screen.
        assertEquals(MainScreenActivity.class, UserActions.click(launcher, ViewIds.cancel_button, 500).getClass());
    }

    @Test
    public void aDeviceOfUnknownTypeEndsTheConnectionWaitInFailure()
    {
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        NfcTags.setEnabled(true);
        UserActions.click(launcher, ViewIds.K1, 500);
        // Target 44 matches the bridge, but variant 99 is unknown. The dialog shows it as 0063
        // because 99 is 0x63, followed by the version bytes 1 and 1.
        NfcTags.touch(device(44, 99));
        // Both parts must hold: the wait screen is current, and its status text reads
        // status_nfc_failure, so the wait cannot end early on the screen alone.
        Activity wait = NfcHost.waitFor(launcher, () -> launcher.current() instanceof NfcDeviceConnectionWaitActivity
                && "status_nfc_failure".equals(((TextView) launcher.current().findViewById(ViewIds.status_text)).getText().toString()));
        assertEquals(NfcDeviceConnectionWaitActivity.class, wait.getClass());
        assertEquals("device_error_format 0063-01-01", shadowOf(dialog()).getMessage().toString());

        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // After the error dialog is dismissed, the wait screen's back button returns to the scan.
        assertEquals(NfcDeviceScanActivity.class, UserActions.click(launcher, ViewIds.back_button, 500).getClass());
    }

    @Test
    public void theDeviceInformationShowsWhatWasReadFromTheTag()
    {
        Launcher launcher = Launcher.start();
        NfcHost.connect(launcher, NfcHost.bridge("Boiler room bridge", NO_CHANGES));
        Activity information = UserActions.clickText(launcher, "configure_information_button", 1000);
        // The id 000B-01-01-07654321 comes from the bridge's first array: variant 11 as 000B,
        // version 1.1, and the serial bytes 0x21 0x43 0x65 0x07 read low byte first. The two EUIs
        // come from its DE and JE text fields.
        for (String shown : new String[]{"Boiler room bridge", "000B-01-01-07654321", NfcHost.DEVICE_EUI, "70B3D5E75E000001"})
        {
            // Passing the text as the message names the missing string when the lookup fails.
            assertNotNull(shown, UserActions.withText(information.getWindow().getDecorView(), shown));
        }
    }

    @Test
    public void aChangeIsWrittenToTheDeviceAndReadBackOnceAnotherKindOfTagHasTimedOut() throws Exception
    {
        NfcTagDevice bridge = NfcHost.bridge("Boiler room bridge", NO_CHANGES);
        Launcher launcher = Launcher.start();
        NfcHost.connect(launcher, bridge);
        UserActions.clickText(launcher, "configure_mlb_payload_button", 1000);
        // Looked up while connected and read again at the end, so its final raw data shows what
        // the app read back from the tag after writing.
        DeviceValue slaveId = NfcHost.value("MLM_PAYLOAD_SLAVE_ID_SLOT_1_1");
        // NfcHost.slaveId turns the slave ID on as 1 and then presses the adjust button four
        // times, for i from 1 to 4, to reach 5.
        NfcHost.slaveId(launcher, 5);
        UserActions.click(launcher, ViewIds.Y, 500);

        assertEquals(NfcWriteActivity.class, UserActions.clickText(launcher, "Primary", 1000).getClass());
        // a tag of another kind of device (target 34) never takes the bridge's record
        AlertDialog before = dialog();
        // Target 34 differs from the bridge's 44, so the write screen takes nothing from this tag
        // and ends with the validate-timeout dialog.
        NfcTags.touch(device(34, 11));
        // The wait ends only once a dialog other than the one stored before the touch is showing.
        NfcHost.waitFor(launcher, () -> dialog() != before);
        assertNotNull(UserActions.withText(dialog().getWindow().getDecorView(), "nfc_tag_validate_timeout"));
        UserActions.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        // Answering neutral returns to the configure selection, from which the same write is
        // started again.
        assertEquals(DeviceConfigureSelectionActivity.class, launcher.runFor(Duration.ofMillis(500)).getClass());

        UserActions.clickText(launcher, "Primary", 1000);
        // The same bridge object is touched, so its config number and the read-back slot value can
        // be checked directly.
        NfcTags.touch(bridge);
        NfcHost.waitFor(launcher, () -> launcher.current() instanceof DeviceConfigureSelectionActivity);
        assertEquals(1, bridge.getConfigNumber());
        assertEquals(5, slaveId.getRawDeviceValue().getIntegerData());
    }

    @Test
    public void anExistingConfigurationIsInstalledOnEachBridgeHeldToThePhone() throws Exception
    {
        Launcher launcher = Launcher.start();
        // The source bridge carries the slot data of twoDevices, which each new bridge must end up
        // with.
        NfcHost.connect(launcher, NfcHost.bridge("Boiler room bridge", twoDevices()));
        // the connected bridge's configuration, as the configuration loader hands it on
        App.getInstance().getConfigSession().setDeviceConfig(ConfigFactory.createLocalConfig(
                App.getInstance().getDeviceConnectionManager().getConnectedDescription(), "site.pcfg", ""));
        // The import settings screen is opened through the app navigator rather than by taps; its
        // apply button then leads to the install screen.
        App.getInstance().getAppNavigator().openConfigImportSettings(false, false);
        launcher.runFor(Duration.ofMillis(1000));
        Activity install = UserActions.click(launcher, ViewIds.applyButton, 1000);
        assertEquals(InstallExistingNfcConfigActivity.class, install.getClass());

        // Each new bridge starts with the default configuration and its own name. After one touch
        // it must carry the source bridge's name and the bytes under 0x4D.
        for (String name : new String[]{"New bridge 1", "New bridge 2"})
        {
            NfcTagDevice bridge = NfcHost.bridge(name, NO_CHANGES);
            AlertDialog before = dialog();
            NfcTags.touch(bridge);
            NfcHost.waitFor(launcher, () -> dialog() != before);
            assertEquals("Boiler room bridge", bridge.getName());
            assertArrayEquals(twoDevices().get((byte) 0x4D), bridge.get((byte) 0x4D));
            // The neutral answer dismisses this bridge's dialog, and 300 ms of app time pass
            // before the next bridge is held to the phone.
            UserActions.answerDialog(DialogInterface.BUTTON_NEUTRAL);
            launcher.runFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void aFactoryResetBringsTheBridgeBackToItsDefaults()
    {
        NfcTagDevice bridge = NfcHost.bridge("Boiler room bridge", twoDevices());
        Launcher launcher = Launcher.start();
        // back from the configure screen to the device main screen, which offers no saving
        NfcHost.connect(launcher, bridge).onBackPressed();
        Activity main = launcher.runFor(Duration.ofMillis(500));
        // The device main screen is reached by going back from the configure screen.
        assertEquals(DeviceMainScreenParentActivity.class, main.getClass());
        assertFalse(main.findViewById(ViewIds.E1).isShown());
        UserActions.click(launcher, ViewIds.h1, 500);
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog opens the factory reset screen, which then waits for a tag.
        assertEquals(NfcFactoryResetActivity.class, launcher.runFor(Duration.ofMillis(1000)).getClass());

        NfcTags.touch(bridge);
        // The wait ends once the bridge's config number rises above 0, that is, after the reset
        // has been written to the tag.
        NfcHost.waitFor(launcher, () -> bridge.getConfigNumber() > 0);
        assertEquals("Unnamed device", bridge.getName());
        // All 32 bytes under 0x4D are zero after the reset, so the slot data from twoDevices is
        // gone.
        assertArrayEquals(new byte[32], bridge.get((byte) 0x4D));
    }
}
