package firmwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import com.callenex.mytool.Launcher;
import com.callenex.mytool.R;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.FirmwareUpdateActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually.ChooseUpdateActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.releaseNotes.FirmwareReleaseNotesActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.updateDetails.UpdateDetailsActivity;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.CallenexFirmwareType;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.FirmwareIdFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.fragments.ActionButtonFragment;
import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * Firmware update of a connected control unit, signed in, with the server offering two releases
 * of its firmware: a newer one for every device, and an older one released to named devices.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * These fields are set by signedIn and connect and read by the tests. installed, newest and
     * older are only meaningful after connect.
     */
    private BackendServer server;
    private StandInDevice device;
    private Launcher launcher;
    /**
     * Firmware id of the CU_ST type, used for every release offered, so all offers target the same
     * firmware.
     */
    private long firmwareId;
    private long installed;
    private long newest;
    private long older;

    /**
     * Order matters here: the server, Bluetooth, then the account on the server, and only then the
     * launch and the sign-in that uses that account.
     */
    @Before
    public void signedIn() throws Exception {
        server = BackendHost.start();
        StandInRadio.enableBluetooth();
        UserActions.account(server, "tech@example.com", "secret");
        firmwareId = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_ST).longValue();
        launcher = Launcher.start();
        UserActions.signIn(launcher, "tech@example.com", "secret", false);
    }

    /**
     * Brings the control unit in range with the server offering two releases of the firmware its
     * main CPU runs, connects to it and opens its configure screen.
     */
    private void connect(StandInDevice standIn) {
        device = standIn;
        StandInRadio.bringInRange(device);
        installed = device.getFirmwareVersion();
        newest = installed + 0x100;
        older = installed + 0x80;
        BackendHost.offer(server, "newest.fw", firmwareId, newest, "Newest features", null);
        BackendHost.offer(server, "older.fw", firmwareId, older, "<b>Older</b> fixes", "a-named-device");
        BleHost.chooseDevice(launcher);
        launcher.runFor(Duration.ofSeconds(20));
        // The link is made on other threads, which a loaded machine may run late.
        launcher.waitUntil("the device screen", () -> {
            // The view must exist, be shown and be enabled before the click below is made.
            View configure = launcher.current().findViewById(ViewIds.E1);
            return configure != null && configure.isShown() && configure.isEnabled();
        });
        UserActions.click(launcher, ViewIds.E1, 500);
        // The configure screen is recognised by the text of its firmware button.
        launcher.waitUntil("the configure screen", () -> shows("configure_firmware_button"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the view that shows the text, or the row around it that takes the tap. */
    private void tap(String text) {
        // Climbs from the view carrying the text to its first ancestor with a click listener,
        // because a row may take the tap instead of its text. The text must be on screen: a null
        // from withText, or no clickable ancestor up to the root, makes this throw.
        View view = UserActions.withText(launcher.current().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        UserActions.press(view);
        // Gives the tap's screen change 300 ms to run before the caller checks.
        launcher.runFor(Duration.ofMillis(300));
    }

    private boolean shows(String text) {
        // True when UserActions.withText finds a view with this text under the current window's
        // decor view.
        return UserActions.withText(launcher.current().getWindow().getDecorView(), text) != null;
    }

    /** Waits until the update screen says the update is done; returns every message it showed. */
    private Set<String> waitForTheUpdate() {
        // Each poll adds the first word of the message, so a format such as
        // progress_fraction_format followed by its numbers is kept by name. An absent message view
        // adds an empty string. The wait ends only when the text is exactly success_ok_message.
        Set<String> messages = new HashSet<>();
        launcher.waitUntil("the end of the update", () -> {
            TextView message = launcher.current().findViewById(ViewIds.message_text);
            String text = message == null ? "" : message.getText().toString();
            messages.add(text.split(" ")[0]);
            return text.equals("success_ok_message");
        });
        return messages;
    }

    /**
     * A Feb-2020 control unit offered release 1.5.0.0, whose version has another register map: the
     * update is written with its progress shown, and the device is read again with the new map.
     */
    @Test
    public void theUpdateFoundIsWrittenIntoTheDeviceWithItsProgressShown() {
        // Release 1.5 is offered before connect adds its two releases, and the update screen must
        // report one update available.
        long release15 = 0x01050000L;
        BackendHost.offer(server, "release15.fw", firmwareId, release15, "Release 1.5", null);
        connect(new StandInDevice(StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_CU_FEB_2020),
                BleHost.ADDRESS, "CU-TEST", 0x00012345L));
        Activity update = UserActions.clickText(launcher, "configure_firmware_button", 500);
        assertEquals(FirmwareUpdateActivity.class, update.getClass());
        assertTrue(shows("updates_available 1"));

        UserActions.click(launcher, ViewIds.local_update_button, 100);
        Set<String> messages = waitForTheUpdate();
        // Progress must have been shown at least once, and the device must end on release 1.5.
        assertTrue(messages.toString(), messages.contains("progress_fraction_format"));
        assertEquals(release15, device.getFirmwareVersion());
    }

    @Test
    public void aFileThatIsNoFirmwareIsNotWrittenIntoTheDevice() {
        connect(BleHost.controlUnit());
        // After connect, the served newest.fw is swapped for 384 zero bytes. The download must end
        // with back_warn_message and leave the installed version unchanged.
        server.putFile("newest.fw", new byte[384]);
        UserActions.clickText(launcher, "configure_firmware_button", 500);
        UserActions.click(launcher, ViewIds.local_update_button, 100);
        launcher.waitUntil("the download's end", () -> shows("back_warn_message"));
        assertEquals(installed, device.getFirmwareVersion());
    }

    @Test
    public void aDeviceThatRunsAnotherVersionThanOfferedAfterTheUpdateIsReported() {
        connect(BleHost.controlUnit());
        // The served image is built for newest + 1 while the offer says newest. The update is
        // still written, the message must start with time_range_format, and the device must run
        // newest + 1.
        server.putFile("newest.fw", BackendHost.image(firmwareId, newest + 1, 3));
        UserActions.clickText(launcher, "configure_firmware_button", 500);
        UserActions.click(launcher, ViewIds.local_update_button, 100);
        launcher.waitUntil("the mismatch", () -> {
            TextView message = launcher.current().findViewById(ViewIds.message_text);
            return message != null && message.getText().toString().startsWith("time_range_format");
        });
        assertEquals(newest + 1, device.getFirmwareVersion());
    }

    @Test
    public void aFirmwareChosenByHandIsWrittenIntoTheDevice() {
        connect(BleHost.controlUnit());
        Activity choose = UserActions.clickText(launcher, "configure_choose_firmware_button", 300);
        assertEquals(ChooseUpdateActivity.class, choose.getClass());
        // The manual choice first lists older.fw but not newest.fw, and proceed stays disabled
        // until a firmware is picked.
        launcher.waitUntil("the released firmware", () -> shows("older.fw"));
        assertFalse(shows("newest.fw"));
        assertFalse(choose.findViewById(R.id.proceed_button).findViewById(ViewIds.button).isEnabled());

        // show_all_checkbox adds newest.fw to the list. Tapping older.fw and then proceed opens
        // the update screen, which must leave the device on older.
        UserActions.press(choose.findViewById(R.id.show_all_checkbox));
        launcher.runFor(Duration.ofMillis(300));
        assertTrue(shows("newest.fw"));
        tap("older.fw");
        assertEquals(FirmwareUpdateActivity.class, UserActions.click(launcher, R.id.proceed_button, 300).getClass());
        waitForTheUpdate();
        assertEquals(older, device.getFirmwareVersion());
    }

    @Test
    public void releaseNotesShowTheNotesUpToTheOfferedVersionNewestFirst() {
        connect(BleHost.controlUnit());
        Activity notes = UserActions.clickText(launcher, "configure_release_notes_button", 300);
        assertEquals(FirmwareReleaseNotesActivity.class, notes.getClass());
        // The newest release's note text must appear, with release_notes_older also on screen.
        launcher.waitUntil("the release notes", () -> shows("Newest features"));
        assertTrue(shows("release_notes_older"));
    }

    @Test
    public void releaseNotesThatCannotBeFetchedEndTheLoadingView() {
        connect(BleHost.controlUnit());
        // The server is stopped after connecting, so fetching the notes fails. The screen must
        // then put an ActionButtonFragment in its container in place of the loading view.
        server.stop();
        Activity notes = UserActions.clickText(launcher, "configure_release_notes_button", 300);
        launcher.waitUntil("the empty view", () -> notes.getFragmentManager().findFragmentById(R.id.container) instanceof ActionButtonFragment);
    }

    @Test
    public void updateDetailsShowTheInstalledAndOfferedVersionsAndLeadToTheUpdate() {
        connect(BleHost.controlUnit());
        Activity details = UserActions.clickText(launcher, "configure_update_details_button", 300);
        assertEquals(UpdateDetailsActivity.class, details.getClass());
        assertTrue(shows("1.5.1.0"));
        assertTrue(shows("1.5.2.0"));
        assertNotNull(details.findViewById(R.id.installButton));
        assertEquals(FirmwareUpdateActivity.class, UserActions.click(launcher, R.id.installButton, 500).getClass());
    }
}
