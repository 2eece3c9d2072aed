package wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.cyriLin.chooseReportSaveMethod.ChooseReportSaveMethodActivity;
import com.callenex.mytoollib.activities.cyriLin.cyriLin.CyriLinActivity;
import com.callenex.mytoollib.activities.cyriLin.fotaUpdateOverview.FotaUpdateOverviewActivity;
import com.callenex.mytoollib.activities.cyriLin.saveReportNameInput.ChooseWirelessReportNameInputActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview.WirelessInstallationOverviewActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan.TransmitterScanActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.CallenexFirmwareType;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.FirmwareIdFactory;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;
import net.cachapa.expandablelayout.ExpandableLayout;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;
import ui.recycler.StateAdapter;

/**
 * The wireless installation screens that run from the project list: the list of projects and
 * FOTA updates, the transmitter scan, the installation overview and the wireless report.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessScreensTest {
    /**
     * Holds the file the report test hands to the app as its save target; JUnit deletes the folder
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Only runFotaUpdate sets this, so it stays null in the tests that need no backend.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        // The null check lets tests that never started a server pass through the @After method.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Opens the newest project's row, presses the given button in it, and returns whichever
     * activity is in front after two seconds.
     */
    private static Activity openProject(Launcher launcher, int buttonId) {
        RecyclerView list = launcher.current().findViewById(ViewIds.projectsRecycler);
        // The list is sorted by creation date, newest first.
        UserActions.press(WirelessHost.openFirstRow(launcher, list).findViewById(buttonId));
        return launcher.runFor(Duration.ofSeconds(2));
    }

    @Test
    public void projectListShowsTheProjectsAndTheOngoingFotaUpdates() throws Exception {
        // Two projects and one FOTA update, so the two lists should count 2 and 1 below.
        WirelessHost.project("p1", "Hall", 0x0000AA000001L, 2);
        WirelessHost.project("p2", "Office", 0x0000AA000002L, 1);
        WirelessHost.fotaUpdate("f1", "Hall", 0x0000AA000001L);
        Launcher launcher = Launcher.start();

        Activity list = WirelessHost.projectList(launcher);

        assertEquals(CyriLinActivity.class, list.getClass());
        assertEquals(2, ((RecyclerView) list.findViewById(ViewIds.projectsRecycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) list.findViewById(ViewIds.fotaUpdatesRecycler)).getAdapter().getItemCount());
        // "Office" is the second project's name; finding it shows the rows are bound, not only
        // counted.
        assertNotNull(UserActions.withText(list.getWindow().getDecorView(), "Office"));
        // Back leaves the list for the main screen.
        list.onBackPressed();
        assertEquals(MainScreenActivity.class, launcher.runFor(Duration.ofMillis(500)).getClass());
    }

    @Test
    public void projectListShowsTheActiveProjectExpanded() throws Exception {
        WirelessHost.project("p1", "Hall", 0x0000AA000001L, 2);
        // Marks p1 as the active project before the app starts, so the list is built with it
        // already active.
        App.getInstance().getDatabaseManager().getProfileRepository().setCurrentActiveProject(App.getInstance().getDatabaseManager().getRealm(), "p1");
        Launcher launcher = Launcher.start();

        RecyclerView projects = WirelessHost.projectList(launcher).findViewById(ViewIds.projectsRecycler);

        // Position 0 is p1, the only project.
        View row = projects.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((ExpandableLayout) row.findViewById(ViewIds.expandable_layout)).isExpanded());
    }

    @Test
    public void anOpenedFotaUpdateRowStaysOpenWhenTheListShowsItAgain() throws Exception {
        WirelessHost.fotaUpdate("f1", "Hall", 0x0000AA000001L);
        Launcher launcher = Launcher.start();
        RecyclerView updates = WirelessHost.projectList(launcher).findViewById(ViewIds.fotaUpdatesRecycler);
        // The row is opened through its header as a user would, which should let the adapter
        // record the open state.
        WirelessHost.openFirstRow(launcher, updates);

        // Scrolling the row away and back binds it again.
        ((StateAdapter) updates.getAdapter()).getWrapped().notifyDataSetChanged();
        // Gives the looper time to run the layout pass that rebinds the row.
        launcher.runFor(Duration.ofMillis(300));

        View row = updates.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((ExpandableLayout) row.findViewById(ViewIds.expandable_layout)).isExpanded());
    }

    @Test
    public void transmitterScanListsTheProjectsTransmittersAndTheTransmitterInRange() throws Exception {
        // The project has two transmitters, T1 and T2, which should make up the scan list's two
        // rows.
        WirelessHost.project("p1", "Hall", 0x0000AA000001L, 2);
        StandInRadio.enableBluetooth();
        // WirelessHost.transmitter has transmitter id 0, that is, it belongs to no network. It is
        // the one device expected in the nearby list.
        StandInRadio.bringInRange(WirelessHost.transmitter());
        Launcher launcher = Launcher.start();
        WirelessHost.projectList(launcher);

        Activity scan = openProject(launcher, ViewIds.project_edit_button);

        assertEquals(TransmitterScanActivity.class, scan.getClass());
        assertEquals(2, ((RecyclerView) scan.findViewById(ViewIds.scanRecycler)).getAdapter().getItemCount());
        RecyclerView nearby = scan.findViewById(ViewIds.devicesRecycler);
        assertEquals(1, nearby.getAdapter().getItemCount());
        assertNotNull(UserActions.withText(nearby, WirelessHost.TRANSMITTER_ADDRESS));
    }

    @Test
    public void overviewShowsTheProjectAndWantsTheGatewayHeardBeforeTheRoutingMap() throws Exception {
        WirelessHost.project("p1", "Hall", 0x0000AA000001L, 2);
        StandInRadio.enableBluetooth();
        Launcher launcher = Launcher.start();
        WirelessHost.projectList(launcher);

        // The button under this id opens the project's installation overview, as the next
        // assertion requires.
        Activity overview = openProject(launcher, ViewIds.project_delete_button);

        assertEquals(WirelessInstallationOverviewActivity.class, overview.getClass());
        assertNotNull(UserActions.withText(overview.getWindow().getDecorView(), "Hall"));
        // Traced from WirelessHost.project: gatewayMac 0x0000AA000001 is shown as the six bytes
        // 00:00:AA:00:00:01.
        assertNotNull(UserActions.withText(overview.getWindow().getDecorView(), "00:00:AA:00:00:01"));
        // Bluetooth is on but no gateway was brought in range. After the click the overview must
        // stay in front and show a dialog rather than move on.
        Activity after = UserActions.click(launcher, ViewIds.w0, 500);
        assertEquals(WirelessInstallationOverviewActivity.class, after.getClass());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void wirelessReportIsSavedAsCsvUnderTheGivenName() throws Exception {
        WirelessHost.project("p1", "Hall", 0x0000AA000001L, 2);
        StandInRadio.enableBluetooth();
        Launcher launcher = Launcher.start();
        WirelessHost.projectList(launcher);
        openProject(launcher, ViewIds.project_delete_button);

        Activity nameInput = UserActions.click(launcher, ViewIds.y1, 500);
        assertEquals(ChooseWirelessReportNameInputActivity.class, nameInput.getClass());
        // With the name field still empty, pressing next must keep the name input screen in front.
        UserActions.click(launcher, ViewIds.reportNameNextButton, 300);
        assertEquals(ChooseWirelessReportNameInputActivity.class, launcher.current().getClass());
        UserActions.type(nameInput, ViewIds.reportNameInput, "site1");
        Activity saveMethod = UserActions.click(launcher, ViewIds.reportNameNextButton, 300);
        assertEquals(ChooseReportSaveMethodActivity.class, saveMethod.getClass());

        // Saving starts a create-document request. Robolectric records the intent rather than
        // opening a picker, so the test reads it back.
        UserActions.press(saveMethod.findViewById(ViewIds.SAVE_REPORT_SAVE_BUTTON));
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The suggested title is the typed name plus ".csv".
        assertEquals("site1.csv", create.getStringExtra(Intent.EXTRA_TITLE));
        File file = folder.newFile("site1.csv");
        // Answers the request as a picker would, with a file URI inside the temporary folder.
        shadowOf(saveMethod).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the exporter write the file before it is read.
        launcher.runFor(Duration.ofMillis(300));

        // The exporter writes each character as two bytes, high byte first.
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16BE);
        String[] lines = csv.split("\n");
        // The project line starts with name, transmitter count and gateway MAC. Only the prefix is
        // checked; the line itself is the failure message.
        assertTrue(lines[1], lines[1].startsWith("Hall,2,00:00:AA:00:00:01,"));
        // T1's MAC is gatewayMac + 0x100 × 1 = 0x0000AA000101, which is written as
        // 00:00:AA:00:01:01.
        assertEquals("1,T1,00:00:AA:00:01:01,20000,20099", lines[4]);
        // T2's MAC is 0x0000AA000001 + 0x200 = 0x0000AA000201, which is written as
        // 00:00:AA:00:02:01.
        assertEquals("2,T2,00:00:AA:00:02:01,20100,20199", lines[5]);
    }

    /**
     * The given gateway, whose two installed transmitters run transmitter firmware 1.4.0.0, signed
     * in, with the server offering 1.5.0.0 of it: the user starts the gateway's FOTA update from its
     * firmware screen, which runs until the update screen shows the given message.
     */
    private Launcher runFotaUpdate(StandInDevice gateway, String message) throws Exception {
        // Kept in the field so stopServer shuts it down even when an assertion fails.
        server = BackendHost.start();
        UserActions.account(server, "tech@example.com", "secret");
        // The transmitter firmware id is computed from the bundle type, so the offer and the
        // gateway's values below match.
        long transmitterFirmware = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.WTR_BUNDLE).longValue();
        BackendHost.offer(server, "wtr.fw", transmitterFirmware, 0x01050000L, "Transmitter fixes", null);
        gateway.setValues(ValueTypeIdentifier.WIRELESS_TRANSMITTER_DEVICE_TYPE, ValueRawData.instantiateUnsigned32(0x00040101L));
        gateway.setValues(ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_ID, ValueRawData.instantiateUnsigned32(transmitterFirmware));
        gateway.setValues(ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_VERSION, ValueRawData.instantiateUnsigned32(0x01040000L));
        gateway.setValues(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC, ValueRawData.instantiateUnsigned48(0x0000AA000101L));
        StandInRadio.enableBluetooth();
        // The values are set before the device is brought in range, so the app reads them on its
        // first connection.
        StandInRadio.bringInRange(gateway);
        Launcher launcher = Launcher.start();
        // The app must be signed in for the firmware offer from the server to be fetched.
        UserActions.signIn(launcher, "tech@example.com", "secret", false);
        BleHost.chooseDevice(launcher);
        // Twenty seconds of looper time for connecting and reading the gateway before the clicks
        // below.
        launcher.runFor(Duration.ofSeconds(20));
        UserActions.click(launcher, ViewIds.E1, 500);
        UserActions.clickText(launcher, "configure_firmware_button", 500);
        UserActions.click(launcher, ViewIds.remote_update_button, 300);
        UserActions.click(launcher, ViewIds.remote_update_button, 300);
        // Polls until the message view shows exactly the given text; the message is also the label
        // waitUntil is given.
        launcher.waitUntil(message, () -> {
            TextView shown = launcher.current().findViewById(ViewIds.message_text);
            return shown != null && shown.getText().toString().equals(message);
        });
        return launcher;
    }

    /**
     * The user runs the FOTA update of runFotaUpdate's gateway, leaves the gateway and opens the
     * update from the project list.
     */
    @Test
    public void fotaUpdateOverviewShowsTheGatewaysUpdateAndDeletingItAsksFirst() throws Exception {
        // This gateway restarts on taking the update, and StandInRadio then drops the link 500 ms
        // later, which should bring up the connection-lost success message.
        Launcher launcher = runFotaUpdate(WirelessHost.gatewayWithTransmitters(), "connection_lost_success_message");
        UserActions.click(launcher, ViewIds.connection_lost_button, 1000);
        UserActions.waitForDialog(launcher, "reconnectMessage");
        // Declining the reconnect leaves the gateway for good, so the update stays recorded as
        // ongoing.
        UserActions.answerDialog(AlertDialog.BUTTON_NEGATIVE);
        launcher.runFor(Duration.ofMillis(1000)).onBackPressed();
        launcher.runFor(Duration.ofMillis(500));
        // The same click WirelessHost.projectList makes from the main screen.
        Activity list = UserActions.click(launcher, ViewIds.R0, 1000);
        RecyclerView updates = list.findViewById(ViewIds.fotaUpdatesRecycler);

        UserActions.press(WirelessHost.openFirstRow(launcher, updates).findViewById(ViewIds.fota_edit_button));
        Activity overview = launcher.runFor(Duration.ofSeconds(2));

        assertEquals(FotaUpdateOverviewActivity.class, overview.getClass());
        assertEquals(WirelessHost.GATEWAY_ADDRESS, ((TextView) overview.findViewById(ViewIds.k9).findViewById(ViewIds.detailValue)).getText().toString());
        // "2" matches the two transmitters that withTransmitters marks as installed on the
        // gateway.
        assertEquals("2", ((TextView) overview.findViewById(ViewIds.m3).findViewById(ViewIds.detailValue)).getText().toString());

        overview.onBackPressed();
        list = launcher.runFor(Duration.ofMillis(500));
        updates = list.findViewById(ViewIds.fotaUpdatesRecycler);
        UserActions.press(WirelessHost.openFirstRow(launcher, updates).findViewById(ViewIds.fota_delete_button));
        launcher.runFor(Duration.ofMillis(300));
        // The negative answer must keep the update, so one row remains.
        UserActions.answerDialog(AlertDialog.BUTTON_NEGATIVE);
        launcher.runFor(Duration.ofMillis(300));
        assertEquals(1, updates.getAdapter().getItemCount());
        UserActions.press(WirelessHost.openFirstRow(launcher, updates).findViewById(ViewIds.fota_delete_button));
        launcher.runFor(Duration.ofMillis(300));
        UserActions.answerDialog(AlertDialog.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(300));
        // The positive answer must remove the update from the Realm, not only from the list.
        assertEquals(0, App.getInstance().getDatabaseManager().getFotaUpdateRepository().getFotaUpdates(App.getInstance().getDatabaseManager().getRealm()).size());
    }

    /** A gateway that never leaves its link for its mesh within the minute: no FOTA update is recorded. */
    @Test
    public void aFotaUpdateWhoseGatewayNeverSwitchesToItsMeshIsNotRecorded() throws Exception {
        // The overridden takeRestart returns false, so StandInRadio never drops the link after the
        // update starts.
        Launcher launcher = runFotaUpdate(WirelessHost.gatewayThatKeepsItsLink(), "all_hidden_loading_message");
        // Runs one second past the minute the method comment names, so any limit of a minute has
        // run out.
        launcher.runFor(Duration.ofSeconds(61));
        TextView message = launcher.current().findViewById(ViewIds.message_text);
        assertEquals("connection_lost_warning_message", message.getText().toString());
        // No ongoing update may be left in the Realm.
        assertEquals(0, App.getInstance().getDatabaseManager().getFotaUpdateRepository().getFotaUpdates(App.getInstance().getDatabaseManager().getRealm()).size());
    }
}
