/*
 * Runs Robolectric tests on the MLB configure screens of a bridge that NfcHost provides over NFC.
 * bridgeWithTwoDevices builds the bridge from one raw slot table, and configureScreen connects to
 * it and lands on the configure selection. Each test walks from that screen to the screen it
 * covers, counting list rows with rows and reading written bytes with NfcTagDevice.get. Pending
 * changes reach the bridge only when a write step is followed by NfcTags.touch on that bridge. The
 * profile tests start a BackendServer, seed it with JSON built by profile, sign in, and stop the
 * server in finally.
 */
package app.mlb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice.MlbAddDeviceActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.automaticSlaveId.MlbAutomaticSlaveIdActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.deviceList.MlbDeviceListConfigureActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure.LoraPayloadConfigureActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadRegisterSelect.LoraPayloadRegisterSelectActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.removeDevice.MlbRemoveDeviceActivity;
import com.callenex.mytoollib.logic.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.fragments2.ActionButtonFragment;
import app.res.ids.Res;
import backend.BackendHost;
import backend.BackendServer;
import io.realm.Realm;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbRegister;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import app.res.ids.ViewIds;
import nfcdevice.NfcHost;
import nfcdevice.NfcPhoneApp;
import nfcdevice.NfcTagDevice;
import nfcdevice.NfcTags;

/**
 * The LoRa bridge's screens (device list, add, remove, automatic addressing, payload, register
 * select, profiles), each
 * from the screen that opens it, on a bridge read over NFC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NfcPhoneApp.class)
public class MlbScreensTest
{
    /** Slot 0: the maker's device type 0x0A01, firmware 0.1.2.3, slave 5; slot 1: generic, slave 7. */
    private static NfcTagDevice bridgeWithTwoDevices()
    {
        // The whole slot table is one 32-byte entry under key 0x4D, handed to NfcHost.bridge
        // together with the bridge's name.
        Map<Byte, byte[]> slots = new HashMap<>();
        slots.put((byte) 0x4D, new byte[]{5, 1, 0x01, 0x0A, 3, 2, 1, 0, 7, 0, 1, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        return NfcHost.bridge("Boiler room bridge", slots);
    }

    private static Activity configureScreen(Launcher launcher, NfcTagDevice bridge)
    {
        // NfcHost.connect returns the activity in front after connecting, and the configure
        // selection is expected there.
        Activity configure = NfcHost.connect(launcher, bridge);
        assertEquals(DeviceConfigureSelectionActivity.class, configure.getClass());
        return configure;
    }

    private static int rows(Activity screen, int listId)
    {
        // The adapter's item count includes rows scrolled out of view, so the whole list is
        // counted, not only what is laid out.
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Writes the configure screen's pending changes to the bridge, held to the phone. */
    private static void writeToBridge(Launcher launcher, NfcTagDevice bridge)
    {
        // The write starts from the button matched by the text Primary. The tag touch that follows
        // is what lets the write go through.
        UserActions.clickText(launcher, "Primary", 1000);
        NfcTags.touch(bridge);
        // The caller knows the write has ended when the configure selection is current again.
        NfcHost.waitFor(launcher, () -> launcher.current() instanceof DeviceConfigureSelectionActivity);
    }

    @Test
    public void theDeviceListShowsTheDevicesInTheBridgesSlots()
    {
        Launcher launcher = Launcher.start();
        configureScreen(launcher, bridgeWithTwoDevices());
        Activity list = UserActions.clickText(launcher, "configure_mlb_device_list_button", 1000);
        assertEquals(MlbDeviceListConfigureActivity.class, list.getClass());
        // The two filled slots give two rows. The first deviceValueText found in the hierarchy
        // shows slave 5, the slave of slot 0.
        assertEquals(2, rows(list, ViewIds.deviceRecycler));
        assertEquals("5", ((android.widget.TextView) list.findViewById(ViewIds.deviceValueText)).getText().toString());
    }

    @Test
    public void anAddedDeviceTakesTheFirstFreeSlotAndIsWrittenToTheBridge()
    {
        NfcTagDevice bridge = bridgeWithTwoDevices();
        Launcher launcher = Launcher.start();
        configureScreen(launcher, bridge);
        UserActions.clickText(launcher, "configure_mlb_device_list_button", 1000);
        Activity wizard = UserActions.click(launcher, ViewIds.addButton, 1000);
        assertEquals(MlbAddDeviceActivity.class, wizard.getClass());

        // slave ID 7 is taken by slot 1
        EditText slaveId = wizard.findViewById(Res.id.slave_id_input);
        // The text is set through reachable. Because 7 is already used, Next leaves the wizard
        // where it is and shows the error view.
        UserActions.reachable(slaveId).setText("7");
        UserActions.click(launcher, ViewIds.next_button, 500);
        assertEquals(View.VISIBLE, wizard.findViewById(Res.id.slave_id_error).getVisibility());

        UserActions.reachable(slaveId).setText("9");
        // Slave ID 9 is free, so Next moves on. The selection checkbox is ticked before the final
        // Next returns to the list, which then has three rows.
        UserActions.click(launcher, ViewIds.next_button, 1000);
        UserActions.click(launcher, Res.id.selection_checkbox, 300);
        Activity list = UserActions.click(launcher, ViewIds.next_button, 1000);
        assertEquals(MlbDeviceListConfigureActivity.class, list.getClass());
        assertEquals(3, rows(list, ViewIds.deviceRecycler));

        // Leaving the list asks a question. After the positive answer the added device is still
        // pending, so writeToBridge writes it out.
        UserActions.click(launcher, ViewIds.backButton, 500);
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(500));
        writeToBridge(launcher, bridge);
        // slot 2: slave 9, generic pool, type 1, no firmware
        assertArrayEquals(new byte[]{9, 0, 1, 0, 0, 0, 0, 0}, Arrays.copyOfRange(bridge.get((byte) 0x4D), 16, 24));
        // A single write raises the bridge's configuration number to 1. The automatic addressing
        // test shows it at 0 when nothing was written.
        assertEquals(1, bridge.getConfigNumber());
    }

    @Test
    public void removedDevicesLeaveTheirSlots() throws Exception
    {
        NfcTagDevice bridge = bridgeWithTwoDevices();
        Launcher launcher = Launcher.start();
        configureScreen(launcher, bridge);
        UserActions.clickText(launcher, "configure_mlb_device_list_button", 1000);
        Activity remove = UserActions.click(launcher, ViewIds.continueButton, 1000);
        assertEquals(MlbRemoveDeviceActivity.class, remove.getClass());
        // No row is picked yet, so the disabled state is expected here. The loop below picks both
        // rows, and the same check then expects the enabled state.
        assertFalse(remove.findViewById(ViewIds.X0).findViewById(ViewIds.button).isEnabled());

        RecyclerView devices = remove.findViewById(ViewIds.Z5);
        for (int i = 0; i < 2; i++)
        {
            // Each row is scrolled to and given time to lay out before its view holder is fetched,
            // because findViewHolderForAdapterPosition returns null for a row that is not laid
            // out.
            devices.scrollToPosition(i);
            launcher.runFor(Duration.ofMillis(200));
            UserActions.press(devices.findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.t7));
            launcher.runFor(Duration.ofMillis(200));
        }
        assertTrue(remove.findViewById(ViewIds.X0).findViewById(ViewIds.button).isEnabled());
        UserActions.click(launcher, ViewIds.X0, 300);
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Activity list = launcher.runFor(Duration.ofMillis(1000));
        assertEquals(MlbDeviceListConfigureActivity.class, list.getClass());
        // A new MlbSlotManager built on the connected description reports no devices once the
        // removal is confirmed.
        assertEquals(0, new MlbSlotManager(App.getInstance().getDeviceConnectionManager().getConnectedDescription()).getAllDevices().size());

        // cancel on the device list discards the removal
        UserActions.click(launcher, ViewIds.cancelButton, 500);
        // Read the same way, the count is back to the two slots the bridge was built with.
        assertEquals(2, new MlbSlotManager(App.getInstance().getDeviceConnectionManager().getConnectedDescription()).getAllDevices().size());
    }

    @Test
    public void resettingAutomaticAddressingEmptiesTheSlotsAndSwitchesItOnInTheBridge()
    {
        NfcTagDevice bridge = bridgeWithTwoDevices();
        Launcher launcher = Launcher.start();
        // The helper leaves the reset chosen and confirmed but unwritten. Touching the tag next is
        // what sends it to the bridge.
        Activity addressing = resetAutomaticAddressing(launcher, bridge);
        assertEquals(MlbAutomaticSlaveIdActivity.class, addressing.getClass());

        NfcTags.touch(bridge);
        // The wait ends once the fragment container holds an ActionButtonFragment, which appears
        // after the write to the touched tag.
        NfcHost.waitFor(launcher, () -> addressing.getFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof ActionButtonFragment);
        // Both entries are read from the bridge itself, so the assertions check what was written
        // rather than the app's pending values.
        assertArrayEquals(new byte[]{1}, bridge.get((byte) 0x24));
        assertArrayEquals(new byte[32], bridge.get((byte) 0x4D));
    }

    @Test
    public void leavingTheWriteScreenOfAutomaticAddressingWritesNothing()
    {
        NfcTagDevice bridge = bridgeWithTwoDevices();
        Launcher launcher = Launcher.start();
        Activity addressing = resetAutomaticAddressing(launcher, bridge);
        // Back is pressed after the reset has been confirmed but before any tag touch.
        addressing.onBackPressed();
        launcher.runFor(Duration.ofMillis(500));

        NfcTags.touch(bridge);
        // The touch comes after leaving the write screen. A configuration number still at 0 shows
        // that no write reached the bridge.
        NfcHost.waitFor(launcher, () -> bridge.getConfigNumber() > 0);
        assertEquals(0, bridge.getConfigNumber());
    }

    @Test
    public void aThirtyTwoBitPayloadRegisterTakesTheNextSlotToo() throws Exception
    {
        Launcher launcher = Launcher.start();
        configureScreen(launcher, bridgeWithTwoDevices());
        LoraPayloadConfigureActivity payload = (LoraPayloadConfigureActivity) UserActions.clickText(launcher, "configure_mlb_payload_button", 1000);
        // no slave in register 1 of group 1 yet: no register fields
        assertEquals(0, rows(payload, ViewIds.j7));

        // Entering slave 5, the slave of slot 0, makes register fields appear in the payload list.
        NfcHost.slaveId(launcher, 5);
        assertTrue(rows(payload, ViewIds.j7) > 0);

        // data type code 2 (UINT_32) takes register 2 as well, so Next goes on to register 3
        int register2 = NfcHost.value("MLM_PAYLOAD_DATA_TYPE_SLOT_1_2").getRawPendingValue().getIntegerData();
        NfcHost.choose(launcher, ViewIds.j7, "MLM_DATA_TYPE_U32");
        UserActions.click(launcher, ViewIds.V, 300);
        assertEquals(2, NfcHost.value("MLM_PAYLOAD_DATA_TYPE_SLOT_1_3").getRawPendingValue().getIntegerData());
        assertEquals(register2, NfcHost.value("MLM_PAYLOAD_DATA_TYPE_SLOT_1_2").getRawPendingValue().getIntegerData());

        UserActions.click(launcher, ViewIds.Y, 500);
        assertTrue(payload.isFinishing());
    }

    @Test
    public void leavingThePayloadScreenAndAnsweringYesKeepsTheChanges() throws Exception
    {
        Launcher launcher = Launcher.start();
        configureScreen(launcher, bridgeWithTwoDevices());
        LoraPayloadConfigureActivity payload = (LoraPayloadConfigureActivity) UserActions.clickText(launcher, "configure_mlb_payload_button", 1000);
        NfcHost.slaveId(launcher, 5);
        NfcHost.choose(launcher, ViewIds.j7, "MLM_DATA_TYPE_U32");

        // Back with a change pending asks first. The positive answer closes the screen and keeps
        // the change, as the pending data type code 2 on register 1 shows.
        payload.onBackPressed();
        launcher.runFor(Duration.ofMillis(300));
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(300));
        assertTrue(payload.isFinishing());
        assertEquals(2, NfcHost.value("MLM_PAYLOAD_DATA_TYPE_SLOT_1_1").getRawPendingValue().getIntegerData());
    }

    /** A profile as the cloud holds it, with a holding register per name (u16, addresses from 100). */
    private static JsonObject profile(String name, String pool, String idField, int id, String... registers)
    {
        // Only the field named by idField receives the id, so a caller can set either a device
        // type id or a user device id.
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("creator_id", "maker");
        profile.addProperty("device_category", "energy_meter");
        profile.addProperty("device_pool", pool);
        profile.addProperty(idField, id);
        profile.addProperty("firmware_version", 0);
        JsonArray holding = new JsonArray();
        for (int i = 0; i < registers.length; i++)
        {
            JsonObject register = new JsonObject();
            // The index is appended to an 11-digit prefix, so indexes 0 to 9 keep a 12-digit last
            // group: index 1 gives 000000000101.
            register.addProperty("uuid", "00000000-0000-0000-0000-00000000010" + i);
            // Addresses follow list order from 100, so the second register sits at 101.
            register.addProperty("address", 100 + i);
            register.addProperty("datatype", "u16");
            JsonArray text = new JsonArray();
            JsonObject english = new JsonObject();
            english.addProperty("lang", "ENGLISH");
            english.addProperty("text", registers[i]);
            text.add(english);
            register.add("name", text);
            register.add("desc", new JsonArray());
            register.addProperty("scale", "1_per_1");
            register.addProperty("unit", "unitless");
            register.addProperty("num_bits", 16);
            holding.add(register);
        }
        JsonObject dictionary = new JsonObject();
        // All four register kinds are present, and those this helper does not fill stay empty
        // arrays.
        dictionary.add("holding", holding);
        dictionary.add("input", new JsonArray());
        dictionary.add("coil", new JsonArray());
        dictionary.add("discrete", new JsonArray());
        profile.add("registers", dictionary);
        return profile;
    }

    /** Signs in to the server, which holds the one profile given, and waits until it is stored. */
    private static Launcher signedInWith(BackendServer server, JsonObject profile)
    {
        // The account exists and the profile is inserted before the app starts, so the sign-in
        // below can find both.
        UserActions.account(server, "ann@example.com", "Secret123");
        server.insert("mlbdevices", profile);
        Launcher launcher = Launcher.start();
        UserActions.signIn(launcher, "ann@example.com", "Secret123", false);
        // Waiting for exactly one stored profile makes sure the sync has reached the local Realm
        // before the caller continues.
        launcher.waitUntil("the profile stored", () -> storedProfiles() == 1);
        return launcher;
    }

    private static long storedProfiles()
    {
        // Each call opens its own default Realm and closes it when the try ends, so the count
        // reflects what is stored at that moment.
        try (Realm realm = Realm.getDefaultInstance())
        {
            return realm.where(RealmMlbProfile.class).findAll().size();
        }
    }

    @Test
    public void profilesFromTheCloudAndTheBridgesSlotListNameItsDevices() throws Exception
    {
        BackendServer server = BackendHost.start();
        try
        {
            UserActions.account(server, "ann@example.com", "Secret123");
            // The first profile is matched by device type id 0x0A01, the type in slot 0. The
            // second carries user device id 3.
            server.insert("mlbdevices", profile("Heat meter", "callenex", "callenex_device_type_id", 0x0A01, "Energy", "Power"));
            // insert returns the stored object, and its _id is what the slot list below assigns to
            // slot 1.
            JsonObject sensor = server.insert("mlbdevices", profile("Room sensor", "user", "user_device_id", 3, "Temperature"));
            JsonObject slots = new JsonObject();
            // The slot list is tied to the bridge by its device EUI and a unit serial number, and
            // maps slot 1 to the sensor profile.
            slots.addProperty("device_eui", NfcHost.DEVICE_EUI);
            slots.addProperty("unit_ser_no", 0x07654321);
            JsonObject assigned = new JsonObject();
            assigned.addProperty("1", sensor.get("_id").getAsString());
            slots.add("profiles", assigned);
            server.insert("mlbprofilestore", slots);

            Launcher launcher = Launcher.start();
            UserActions.signIn(launcher, "ann@example.com", "Secret123", false);
            // Two stored profiles means both inserts have been synced.
            launcher.waitUntil("both profiles stored", () -> storedProfiles() == 2);

            NfcHost.scan(launcher, bridgeWithTwoDevices());
            // The bridge's slot profile list loads after the scan, so names are read only once the
            // cache reports it as loaded.
            launcher.waitUntil("the bridge's slot profile list", () -> App.getInstance().getMlbProfileCache().isLoaded());
            Activity list = UserActions.clickText(launcher, "configure_mlb_device_list_button", 1000);
            RecyclerView devices = list.findViewById(ViewIds.deviceRecycler);
            // slot 0 by its type id from the stored profiles, slot 1 by the cloud's slot list
            assertEquals("Heat meter", name(launcher, devices, 0));
            assertEquals("Room sensor", name(launcher, devices, 1));
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void aRegisterChosenFromTheSlavesProfileFillsThePayloadRegister() throws Exception
    {
        BackendServer server = BackendHost.start();
        try
        {
            // signedInWith returns only after its single profile is stored, so the bridge is
            // scanned with the profile already in place.
            Launcher launcher = signedInWith(server, profile("Heat meter", "callenex", "callenex_device_type_id", 0x0A01, "Energy", "Power"));
            NfcHost.scan(launcher, bridgeWithTwoDevices());
            LoraPayloadConfigureActivity payload = (LoraPayloadConfigureActivity) UserActions.clickText(launcher, "configure_mlb_payload_button", 1000);
            // Slave 5 is the device in slot 0, whose type id matches the stored profile, so the
            // register select can offer that profile's registers.
            NfcHost.slaveId(launcher, 5);

            Activity select = UserActions.click(launcher, ViewIds.L7, 1000);
            assertEquals(LoraPayloadRegisterSelectActivity.class, select.getClass());
            // There is one manual entry row, and one row for each of the profile's two holding
            // registers, Energy and Power.
            assertEquals(1, rows(select, ViewIds.manualRegisterList));
            assertEquals(2, rows(select, ViewIds.holdingRegistersList));
            RecyclerView holding = select.findViewById(ViewIds.holdingRegistersList);
            // Position 1 is Power, the second holding register, which profile placed at address
            // 101.
            UserActions.press(holding.findViewHolderForAdapterPosition(1).itemView);
            launcher.runFor(Duration.ofMillis(200));
            // Confirming returns to the same payload activity, and register 1 of slot 1 now holds
            // the chosen register's address.
            assertEquals(payload, UserActions.click(launcher, ViewIds.confirmButton, 1000));
            assertEquals(101, NfcHost.value("MLM_PAYLOAD_REG_ADDRESS_SLOT_1_1").getRawPendingValue().getIntegerData());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void aProfileWhoseRegisterGivesNoScaleOrUnitIsStoredAsOnePerOneUnitless() throws Exception
    {
        BackendServer server = BackendHost.start();
        try
        {
            JsonObject meter = profile("Heat meter", "callenex", "callenex_device_type_id", 0x0A01, "Energy");
            JsonObject register = meter.getAsJsonObject("registers").getAsJsonArray("holding").get(0).getAsJsonObject();
            // Removing scale and unit from the only holding register leaves the stored values to
            // whatever defaults the app applies.
            register.remove("scale");
            register.remove("unit");
            signedInWith(server, meter);
            try (Realm realm = Realm.getDefaultInstance())
            {
                // The register is fetched by the UUID that profile gives its first register.
                RealmMlbRegister stored = realm.where(RealmMlbProfile.class).findFirst().getRegistersDictionary()
                        .getRegister(UUID.fromString("00000000-0000-0000-0000-000000000100"));
                assertEquals(ValueScale.Type.SCALE_1_PER_1, stored.getValueScale().getType());
                assertEquals(ValueUnit.Type.UNITLESS, stored.getValueUnit().getType());
            }
        }
        finally
        {
            server.stop();
        }
    }

    private static String name(Launcher launcher, RecyclerView list, int row)
    {
        // The row is scrolled to and given time to lay out before its view holder is fetched.
        list.scrollToPosition(row);
        launcher.runFor(Duration.ofMillis(200));
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(ViewIds.deviceNameText)).getText().toString();
    }

    /** Opens automatic addressing on the bridge's configure screen and chooses reset and enable. */
    private static Activity resetAutomaticAddressing(Launcher launcher, NfcTagDevice bridge)
    {
        configureScreen(launcher, bridge);
        // The activity returned here is kept, so callers can press back on it or wait on its
        // fragments after the steps below.
        Activity addressing = UserActions.clickText(launcher, "configure_mlb_slave_id_button", 1000);
        UserActions.clickText(launcher, "Enable auto addressing", 500);
        UserActions.clickText(launcher, "Second action", 500);
        // After the positive answer the bridge is still unchanged. Each caller decides whether a
        // tag touch follows.
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(500));
        return addressing;
    }
}
