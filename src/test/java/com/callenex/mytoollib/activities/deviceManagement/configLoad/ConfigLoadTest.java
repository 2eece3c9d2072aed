package com.callenex.mytoollib.activities.deviceManagement.configLoad;

import static com.callenex.mytool.UserActions.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.configLoad.deviceSpecificMyCloudConfigsList.DeviceSpecificMyCloudConfigsActivity;
import com.callenex.mytoollib.activities.deviceManagement.configLoad.importSettings.ConfigImportSettingsActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.network.parameters.SaveConfigMyCloudParameters;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.device.util.GsonFactory;
import app.modbus2.ModbusAddress;
import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;
import configs.ConfigFactory;
import configs.Configurations;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * Loading a configuration into the connected device: from a local file picked through the system's
 * document picker, from the device's configurations in the cloud, and importing the chosen settings
 * of it onto the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTest {
    private BackendServer server;
    private Launcher launcher;
    private StandInDevice device;
    /**
     * Id of the account created in start. cloudConfiguration stores it as the owner of each
     * inserted configuration.
     */
    private String owner;

    @Before
    public void start() throws Exception {
        server = BackendHost.start();
        owner = UserActions.account(server, "ann@example.org", "secret-one").get("_id").getAsString();
        // Bluetooth is enabled and the device brought in range before the launcher starts, so the
        // device is there when connect() chooses it.
        StandInRadio.enableBluetooth();
        device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        launcher = Launcher.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private DeviceMainScreenParentActivity connect() {
        BleHost.chooseDevice(launcher);
        return launcher.waitFor(DeviceMainScreenParentActivity.class);
    }

    private static CallenexDeviceDescription connected() throws Exception {
        // Description the connection manager holds for the connected device. It is used for its
        // 32-bit device type, so it is read only after connect().
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
    }

    private static File storage(String name) {
        // Path in the app's files directory. The tests write configuration files there before
        // picking them.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** Whether the detail row of the screen shows the text. */
    private static boolean shows(Activity screen, int rowId, String text) {
        return UserActions.withText(screen.findViewById(rowId), text) != null;
    }

    /**
     * The system's document picker: the user opens the app's storage and picks the file of the
     * name there; the picker hands its document back to the screen that asked.
     */
    private static void pickDocument(Activity screen, String name) throws Exception {
        // Takes the pending start-for-result request, so a call must follow the click that opened
        // the picker, and it consumes that request. The action check makes sure the request was
        // for the document picker.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String root = Configurations.documentsRoot(resolver);
        // Lists the documents under the provider's root and matches them by display name. The
        // first match is handed back.
        try (Cursor files = resolver.query(DocumentsContract.buildChildDocumentsUri(Configurations.DOCUMENTS, root), null, (Bundle) null, null)) {
            while (files.moveToNext()) {
                if (name.equals(files.getString(files.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME)))) {
                    Uri document = DocumentsContract.buildDocumentUri(Configurations.DOCUMENTS, files.getString(files.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DOCUMENT_ID)));
                    // The picked document's URI goes back as a RESULT_OK result for the original
                    // request intent, the way the picker returns one.
                    shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document));
                    return;
                }
            }
        }
        // Reached when no listed document has the name, e.g. for a file that was never written to
        // storage.
        throw new AssertionError("no document " + name);
    }

    @Test
    public void aConfigurationFileOfThePhoneIsLoadedForImport() throws Exception {
        UserActions.mainScreen(launcher);
        Activity main = connect();
        try (FileOutputStream out = new FileOutputStream(storage("boiler.pcfg"))) {
            // boiler.pcfg holds a serialized configuration of the control unit's values, named
            // after the file and carrying the comment "after service". notes.pcfg holds plain text
            // under the same extension.
            out.write(ConfigFactory.createLocalConfig(Configurations.controlUnit(), "boiler.pcfg", "after service").getSerialized());
        }
        try (FileOutputStream out = new FileOutputStream(storage("notes.pcfg"))) {
            out.write("call the installer".getBytes(StandardCharsets.UTF_8));
        }

        // a file that is no configuration is refused
        click(main, ViewIds.J1);
        pickDocument(main, "notes.pcfg");
        // The refusal is awaited as the dialog with o4 and dismissed with its positive button
        // before the second pick.
        UserActions.waitForDialog(launcher, "o4");
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);

        click(main, ViewIds.J1);
        pickDocument(main, "boiler.pcfg");
        ConfigImportSettingsActivity settings = launcher.waitFor(ConfigImportSettingsActivity.class);
        // The import screen must show the name and the comment stored in the picked file.
        assertTrue(shows(settings, ViewIds.configNameRow, "boiler.pcfg"));
        assertTrue(shows(settings, ViewIds.configCommentRow, "after service"));
    }

    /** A configuration of the user's in the cloud, as the app stores one, for a device of the type. */
    private void cloudConfiguration(String name, long unitType) throws Exception {
        // The record is built as the app's save request around a cloud config of the control
        // unit's values. It is serialized with the app's own Gson, so its field names are the ones
        // the app sends.
        SaveConfigMyCloudParameters stored = new SaveConfigMyCloudParameters(ConfigFactory.createCloudConfig(Configurations.controlUnit(), name, ""), name);
        stored.setOwnerId(owner);
        JsonObject config = JsonParser.parseString(GsonFactory.createGson().toJson(stored)).getAsJsonObject();
        // unit_type and file_unique_id are overwritten. The type decides which device's list shows
        // the record, and using the name as the id keeps the three records distinct.
        config.addProperty("unit_type", unitType);
        config.addProperty("file_unique_id", name);
        server.insert("configs", config);
    }

    @Test
    public void aCloudConfigurationOfTheDevicesTypeIsLoadedForImport() throws Exception {
        UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        connect();
        long unitType = connected().get32BitDeviceType().longValue();
        cloudConfiguration("Boiler room", unitType);
        cloudConfiguration("Cellar", unitType);
        // Adding 0x10000 gives a different type, e.g. 0x10101 becomes 0x20101, so this record must
        // stay out of the list of two.
        cloudConfiguration("Other device", unitType + 0x10000L);

        UserActions.click(launcher, ViewIds.E1, 500);
        launcher.waitFor(DeviceConfigureSelectionActivity.class);
        UserActions.clickText(launcher, "configure_load_button", 500);
        DeviceSpecificMyCloudConfigsActivity list = launcher.waitFor(DeviceSpecificMyCloudConfigsActivity.class);
        RecyclerView configs = list.findViewById(ViewIds.configsList);
        // The list loads from the backend asynchronously. A count of two shows that Other device
        // was left out, and the pause after it lets the items settle before they are pressed.
        launcher.waitUntil("the device's configurations", () -> configs.getAdapter().getItemCount() == 2);
        launcher.runFor(Duration.ofMillis(300));

        RecyclerView.ViewHolder first = configs.findViewHolderForAdapterPosition(0);
        // The first item's name is kept so the import screen can be checked against whichever
        // configuration is listed first.
        String name = ((TextView) first.itemView.findViewById(ViewIds.h2)).getText().toString();
        UserActions.press(first.itemView.findViewById(ViewIds.b2));
        // Lets the first press take effect before the second view of the same item is pressed.
        launcher.runFor(Duration.ofMillis(400));
        UserActions.press(first.itemView.findViewById(ViewIds.E0));
        ConfigImportSettingsActivity settings = launcher.waitFor(ConfigImportSettingsActivity.class);
        assertTrue(shows(settings, ViewIds.configNameRow, name));
    }

    @Test
    public void theChosenSettingsOfAConfigurationAreWrittenToTheDevice() throws Exception {
        UserActions.mainScreen(launcher);
        connect();
        CallenexDeviceDescription values = Configurations.controlUnit();
        ModbusAddress operation = Configurations.changeOnDevice(values, false);
        ModbusAddress communication = Configurations.changeOnDevice(values, true);
        // The communication register is read before anything is written, so it can be compared
        // after the import.
        int communicationBefore = device.getRegister(communication.getType(), communication.getProtocolAddress().getAddress());
        // a configuration loaded as the local file chooser loads it
        App.getInstance().getConfigSession().setDeviceConfig(ConfigFactory.createLocalConfig(values, "site.pcfg", ""));
        App.getInstance().getAppNavigator().openConfigImportSettings(false, false);

        ConfigImportSettingsActivity settings = launcher.waitFor(ConfigImportSettingsActivity.class);
        LinearLayout choices = settings.findViewById(ViewIds.settingsContainer);
        // The CheckBox is found through the parent of the view showing
        // import_settings_communication. The final assertions show that after this press the
        // communication settings are not written.
        UserActions.press(((View) UserActions.withText(choices, "import_settings_communication").getParent()).findViewById(ViewIds.checkbox));
        click(settings, ViewIds.applyButton);

        launcher.waitFor(DeviceConfigureSelectionActivity.class);
        // The expected value is the first register composition of the configuration's value at the
        // operation address, as an int.
        int expected = Configurations.valueAt(values, operation).getPhysicalDataInstance().getRegisterCompositionList().get(0).getValue().toInt();
        // The device is written after the selection screen opens, so the register is polled until
        // it holds that value.
        launcher.waitUntil("the configuration's value on the device",
                () -> device.getRegister(operation.getType(), operation.getProtocolAddress().getAddress()) == expected);
        assertEquals(communicationBefore, device.getRegister(communication.getType(), communication.getProtocolAddress().getAddress()));
        // The configuration's communication value differs from the device's old value, so the
        // unchanged register above shows that the setting was skipped, not that it already
        // matched.
        assertNotEquals(communicationBefore, Configurations.valueAt(values, communication).getPhysicalDataInstance().getRegisterCompositionList().get(0).getValue().toInt());
    }
}
