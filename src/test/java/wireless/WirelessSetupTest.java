/*
 * Drives the app's wireless screens with Robolectric through user actions, and checks the outcome
 * in the database's active project, in a gateway's registers or on screen. Each test starts a
 * Launcher, sets up devices from WirelessHost, and reaches a device main screen through
 * gatewayMainScreen or transmitterOfProject. It then clicks views by id or text, and each click
 * waits a given number of milliseconds for the next activity. gatewayScreen adds the configure
 * step shared by the test-installation, removal and pre-installation tests. Database checks come
 * after launcher.waitFor returns the wizard's completion activity.
 */
package wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceManagement.mineToComplete.MineToCompleteActivity;
import com.callenex.mytoollib.activities.deviceManagement.mineToReopen.MineToReopenActivity;
import com.callenex.mytoollib.activities.cyriLin.preInstallationScanner.PreInstallationSignalActivity;
import com.callenex.mytoollib.activities.cyriLin.signalScanner.SignalScanActivity;
import com.callenex.mytoollib.activities.deviceManagement.garleNor.GarleNorActivity;
import com.callenex.mytoollib.activities.deviceManagement.mineToWizard.MineToWizardActivity;
import com.callenex.mytoollib.activities.deviceManagement.testInstallationScreen.TestInstallationActivity;
import com.callenex.mytoollib.activities.deviceManagement.torleFen.DeviceTorleFenActivity;
import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupComplete.TransmitterSetupCompleteActivity;
import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard.TransmitterSetupWizardActivity;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.database.DatabaseManager;
import app.modbus2.ModbusType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import app.res.ids.ViewIds;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * The wireless jobs that run on a connected gateway or transmitter, from the device's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessSetupTest {

    /**
     * Bluetooth is switched on and the gateway put in range before the main screen opens and
     * BleHost chooses a device. The returned activity is whatever launcher.waitFor yields for
     * DeviceMainScreenParentActivity.
     */
    private static Activity gatewayMainScreen(Launcher launcher, StandInDevice gateway) {
        StandInRadio.enableBluetooth();
        StandInRadio.bringInRange(gateway);
        UserActions.mainScreen(launcher);
        BleHost.chooseDevice(launcher);
        return launcher.waitFor(DeviceMainScreenParentActivity.class);
    }

    /**
     * The view with id text_value_edit_text is passed through UserActions.reachable before its
     * text is set. The cast means the id must name an EditText in the given activity, or a
     * ClassCastException ends the test.
     */
    private static void type(Activity activity, String text) {
        UserActions.reachable((EditText) activity.findViewById(ViewIds.text_value_edit_text)).setText(text);
    }

    @Test
    public void networkWizardWritesTheNetworkToTheGatewayAndStoresItsProject() throws Exception {
        Launcher launcher = Launcher.start();
        gatewayMainScreen(launcher, WirelessHost.gateway());

        // O0 is clicked with a 2000 ms wait. The activity reached must be the network wizard, and
        // the same wizard object is reused for every later step.
        Activity wizard = UserActions.click(launcher, ViewIds.O0, 2000);
        assertEquals(MineToWizardActivity.class, wizard.getClass());
        // The first step takes the network name, which is later expected back as the project's
        // name.
        type(wizard, "Hall network");
        UserActions.click(launcher, ViewIds.confirm_button, 1000);
        // The naming pattern needs the ### placeholder; without it the step stays.
        type(wizard, "Sensor");
        UserActions.click(launcher, ViewIds.confirm_button, 1000);
        // A missing details_secondary_button shows the wizard did not move past the pattern step
        // after "Sensor".
        assertNull(wizard.findViewById(ViewIds.details_secondary_button));
        type(wizard, "Sensor ###");
        UserActions.click(launcher, ViewIds.confirm_button, 1000);
        // The final step is pressed on the wizard itself. The database is read only after
        // MineToCompleteActivity is reached, so the project has been written by then.
        UserActions.press(wizard.findViewById(ViewIds.details_secondary_button));
        launcher.waitFor(MineToCompleteActivity.class);
        DatabaseManager db = App.getInstance().getDatabaseManager();
        List<WirelessInstallationProject> projects = db.getProfileRepository().getProjects(db.getRealm());
        // Exactly one project may exist, so the wizard stores a single project and not one per
        // step.
        assertEquals(1, projects.size());
        assertEquals("Hall network", projects.get(0).getName());
        assertEquals("Sensor ###", projects.get(0).getTransmitterNamePattern());
        // The stored gateway MAC must be the address of the gateway the screen was opened on.
        assertEquals(WirelessHost.GATEWAY_ADDRESS, projects.get(0).getGatewayMac().asString());
        // Unique ids are compared, so the check holds even when the two queries return different
        // objects for the same project.
        assertEquals(projects.get(0).getUniqueId(), db.getProfileRepository().getCurrentActiveProject(db.getRealm()).getUniqueId());
        // No transmitter scan is open beneath: back up to the device scan the gateway came from.
        assertEquals(com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity.class,
                UserActions.click(launcher, ViewIds.T0, 1000).getClass());
    }

    @Test
    public void reopenedNetworkKeepsTheGatewaysNetworkIdAndStoresTheProject() throws Exception {
        Launcher launcher = Launcher.start();
        // This gateway already carries a network, so the reopen flow has a network id to keep.
        gatewayMainScreen(launcher, WirelessHost.gatewayWithNetwork());

        // b1 on this gateway's main screen leads to the reopen activity, not to the wizard that O0
        // opens.
        Activity reopen = UserActions.click(launcher, ViewIds.b1, 2000);
        assertEquals(MineToReopenActivity.class, reopen.getClass());
        type(reopen, "Office network");
        UserActions.click(launcher, ViewIds.confirm_button, 1000);
        // A pattern containing ### is accepted on the first try, so no retry step follows.
        type(reopen, "Room ###");
        UserActions.click(launcher, ViewIds.confirm_button, 1000);
        UserActions.press(reopen.findViewById(ViewIds.details_secondary_button));
        launcher.waitFor(MineToCompleteActivity.class);
        DatabaseManager db = App.getInstance().getDatabaseManager();
        WirelessInstallationProject project = db.getProfileRepository().getCurrentActiveProject(db.getRealm());
        assertEquals("Office network", project.getName());
        // The id read from the gateway must be stored unchanged in the active project, compared as
        // a long through longValue().
        assertEquals(0x1A2B3C4DL, project.getNetworkInfo().getNetworkId().longValue());
    }

    /** From the project list: the project's transmitter scan, then the transmitter in range. */
    static Activity transmitterOfProject(Launcher launcher) {
        StandInRadio.enableBluetooth();
        StandInRadio.bringInRange(WirelessHost.transmitter());
        // The project list comes from WirelessHost. Its first row is opened, and that row's edit
        // button starts the project's transmitter scan.
        Activity list = WirelessHost.projectList(launcher);
        RecyclerView projects = list.findViewById(ViewIds.projectsRecycler);
        UserActions.press(WirelessHost.openFirstRow(launcher, projects).findViewById(ViewIds.project_edit_button));
        // Three seconds of run time let the scan find the transmitter. The activity returned at
        // the end is taken as the scan screen.
        Activity scan = launcher.runFor(Duration.ofSeconds(3));
        RecyclerView nearby = scan.findViewById(ViewIds.devicesRecycler);
        // The transmitter is expected in row 0. If that row is not laid out,
        // findViewHolderForAdapterPosition gives null and the test ends with a
        // NullPointerException.
        BleHost.connect(launcher, nearby.findViewHolderForAdapterPosition(0).itemView);
        return launcher.waitFor(DeviceMainScreenParentActivity.class);
    }

    @Test
    public void transmitterSetupWizardInstallsTheTransmitterIntoTheProject() throws Exception {
        // Three transmitters are expected after one is added, so this project starts with two. The
        // new transmitter then gets id 3 and the name "Sensor 3", traced through the assertions
        // below.
        WirelessHost.project("p1", "Hall", 0x001122334466L, 2);
        Launcher launcher = Launcher.start();
        transmitterOfProject(launcher);

        // b1 on a transmitter's main screen opens the setup wizard; a 3000 ms wait allows for
        // connecting.
        Activity wizard = UserActions.click(launcher, ViewIds.b1, 3000);
        assertEquals(TransmitterSetupWizardActivity.class, wizard.getClass());
        // The first free id and the name from the project's pattern are offered.
        UserActions.click(launcher, ViewIds.pe_simple_button, 1000);
        assertEquals("Sensor 3", ((EditText) wizard.findViewById(ViewIds.text_value_edit_text)).getText().toString());
        // The second pe_simple_button press accepts the offered name unchanged.
        UserActions.click(launcher, ViewIds.pe_simple_button, 1000);
        UserActions.press(wizard.findViewById(ViewIds.ni_record_btn));
        launcher.waitFor(TransmitterSetupCompleteActivity.class);
        DatabaseManager db = App.getInstance().getDatabaseManager();
        List<TransmitterInformation> installed = db.getProfileRepository().getCurrentActiveProject(db.getRealm()).getInstalledTransmitters();
        assertEquals(3, installed.size());
        // Index 2 is the third entry, so the new transmitter is appended after the two the project
        // already had.
        TransmitterInformation added = installed.get(2);
        assertEquals("Sensor 3", added.getName());
        assertEquals(3, added.getAssignedIdFull().intValue());
        assertEquals(WirelessHost.TRANSMITTER_ADDRESS, added.getMac().asString());
        assertEquals(com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan.TransmitterScanActivity.class,
                UserActions.click(launcher, ViewIds.setupCompleteButton, 1000).getClass());
    }

    /** The gateway's configure screen, then the button of one of its screens. */
    private static Activity gatewayScreen(Launcher launcher, String button) {
        // E1 is clicked first, then the view whose text clickText matches the button argument.
        // Each click waits 1000 ms, and the activity reached is returned.
        UserActions.click(launcher, ViewIds.E1, 1000);
        return UserActions.clickText(launcher, button, 1000);
    }

    @Test
    public void transmitterListOfTheGatewayFromTheTestInstallationScreen() throws Exception {
        Launcher launcher = Launcher.start();
        gatewayMainScreen(launcher, WirelessHost.gatewayWithTransmitters());
        assertEquals(TestInstallationActivity.class, gatewayScreen(launcher, "configure_test_installation_button").getClass());

        Activity list = UserActions.click(launcher, ViewIds.z1, 1000);

        assertEquals(DeviceTorleFenActivity.class, list.getClass());
        // Rows "1" and "2" must be listed and "3" must not, matching the transmitters this gateway
        // reports as installed.
        ViewGroup rows = list.findViewById(ViewIds.E8);
        assertNotNull(UserActions.withText(rows, "1"));
        assertNotNull(UserActions.withText(rows, "2"));
        assertNull(UserActions.withText(rows, "3"));
    }

    @Test
    public void signalScanWithoutAnActiveProjectIsLeftByBack() throws Exception {
        Launcher launcher = Launcher.start();
        gatewayMainScreen(launcher, WirelessHost.gateway());
        gatewayScreen(launcher, "configure_test_installation_button");
        Activity scan = UserActions.click(launcher, ViewIds.f0, 1000);
        assertEquals(SignalScanActivity.class, scan.getClass());

        // Back is pressed on the scan directly. Half a second later the foreground activity must
        // be the test installation screen again.
        scan.onBackPressed();
        assertEquals(TestInstallationActivity.class, launcher.runFor(Duration.ofMillis(500)).getClass());
    }

    @Test
    public void transmitterRemovalClearsItsBitOnTheGateway() throws Exception {
        // The gateway is kept in a variable so its holding registers can be read after the
        // removal.
        StandInDevice gateway = WirelessHost.gatewayWithTransmitters();
        Launcher launcher = Launcher.start();
        gatewayMainScreen(launcher, gateway);
        Activity removal = gatewayScreen(launcher, "configure_transmitter_removal_button");
        assertEquals(GarleNorActivity.class, removal.getClass());

        ViewGroup rows = removal.findViewById(ViewIds.CONTAINER);
        assertNull(UserActions.withText(rows, "3"));
        // The empty message stays hidden while the gateway lists transmitters.
        assertEquals(View.GONE, removal.findViewById(ViewIds.EMPTY_MESSAGE).getVisibility());
        // The view with text "2" is found, and its parent's row_container is pressed to select
        // transmitter 2's row.
        UserActions.press(((View) UserActions.withText(rows, "2").getParent()).findViewById(ViewIds.row_container));
        // Two dialog buttons are confirmed with 300 ms waits, then PRIMARY_BUTTON on the removal
        // screen itself starts the write.
        UserActions.click(launcher, ViewIds.PRIMARY_BUTTON, 300);
        UserActions.click(launcher, ViewIds.ACTION_BUTTON, 300);
        UserActions.press(removal.findViewById(ViewIds.PRIMARY_BUTTON));
        // Polling continues until the latest dialog's decor view contains a view with text "fd",
        // which marks the write as done.
        launcher.waitUntil("the removal written", () -> UserActions.withText(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "fd") != null);

        // The register address comes from the app's own description of the installed-transmitters
        // write value: the first register composition's protocol address. This keeps the test in
        // step with the app's register map.
        DeviceValue installed = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler()
                .getValueStore().getInstalledTransmittersBitfieldWrite();
        int address = installed.getPendingDataInstance().getRegisterCompositionList().get(0).getModbusAddress().getProtocolAddress().getAddress();
        // Masking with 0x03 keeps bits 0 and 1, one per transmitter. With transmitters 1 and 2
        // both installed these bits read 0x03; after removing 2, only bit 0 stays set, giving
        // 0x01.
        assertEquals(0x01, gateway.getRegister(ModbusType.HOLDING_REGISTER, address) & 0x03);
    }

    @Test
    public void transmitterRemovalWithoutTransmittersShowsTheEmptyMessage() throws Exception {
        StandInDevice gateway = WirelessHost.gatewayWithNetwork();
        // Fourteen zero bytes make a 112-bit field with no bit set, so the gateway reports no
        // installed transmitter.
        gateway.setValues(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD, ValueRawData.instantiateBitField(new byte[14]));
        Launcher launcher = Launcher.start();
        gatewayMainScreen(launcher, gateway);
        Activity removal = gatewayScreen(launcher, "configure_transmitter_removal_button");

        assertEquals(View.VISIBLE, removal.findViewById(ViewIds.EMPTY_MESSAGE).getVisibility());
    }

    @Test
    public void preInstallationSignalOfTheChosenTransmitter() throws Exception {
        // The transmitter is put in range before the app starts, alongside the gateway that
        // gatewayMainScreen adds.
        StandInRadio.bringInRange(WirelessHost.transmitter());
        Launcher launcher = Launcher.start();
        gatewayMainScreen(launcher, WirelessHost.gateway());
        Activity select = gatewayScreen(launcher, "configure_pre_installation_button");
        // Three seconds let the selection screen's scan fill the t6 list before row 0 is read.
        launcher.runFor(Duration.ofSeconds(3));

        RecyclerView found = select.findViewById(ViewIds.t6);
        // B7 inside row 0 picks the found transmitter, then B1 opens its signal screen with a 3000
        // ms wait.
        UserActions.press(found.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.B7));
        Activity signal = UserActions.click(launcher, ViewIds.B1, 3000);

        assertEquals(PreInstallationSignalActivity.class, signal.getClass());
        assertNotNull(UserActions.withText(signal.findViewById(ViewIds.signalDeviceList), WirelessHost.TRANSMITTER_ADDRESS));
        // The stand-in is heard at -55 dBm, an excellent signal.
        assertEquals(app.strings.AppUtils.getQualityText(app.models.signal.NearbyDevice.SignalQuality.EXCELLENT),
                ((android.widget.TextView) signal.findViewById(ViewIds.signalQualityLabel)).getText().toString());
    }
}
