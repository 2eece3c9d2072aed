/*
 * Runs the save-configuration screens under Robolectric against a backend started for each test,
 * with a Bluetooth device brought in range before the app launches. Each test connects to the
 * device through connect(), opens the save-method chooser through chooseSaveMethod(), then picks a
 * method and fills in the save screen. The cloud and local tests confirm the overwrite dialog and
 * wait for the device main screen to return. They then check what was stored: the entries listed
 * from the backend, or the file written under the app's files directory.
 */
package com.callenex.mytoollib.activities.deviceManagement.configSave;

import static com.callenex.mytool.UserActions.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.TextView;


import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.configSave.chooseConfigSaveMethod.ChooseConfigSaveMethodActivity;
import com.callenex.mytoollib.activities.deviceManagement.configSave.saveNamedConfiguration.SaveNamedConfigurationActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.configs.LocalConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;
import configs.ConfigFactory;
import configs.Configurations;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * Saving the connected device's configuration: choosing how, to the cloud under a name, to a
 * local file through the system's document creator, and to a folder chosen in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSaveTest {
    /**
     * Started in start() and stopped in stop(), so each test talks to a backend of its own.
     */
    private BackendServer server;
    private Launcher launcher;
    /**
     * Created and brought in range before the launcher starts; connect() picks it through
     * BleHost.chooseDevice.
     */
    private StandInDevice device;

    /**
     * The launcher starts last, once the account exists and the device is in range.
     */
    @Before
    public void start() throws Exception {
        server = BackendHost.start();
        // The account that signIn logs into in the cloud test; the other tests stay signed out.
        UserActions.account(server, "ann@example.org", "secret-one");
        StandInRadio.enableBluetooth();
        device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        launcher = Launcher.start();
    }

    /**
     * JUnit runs this after a failing test too, so a failed test still stops its backend.
     */
    @After
    public void stop() {
        server.stop();
    }

    /** Scans from the main screen and connects to the stand-in device. */
    private DeviceMainScreenParentActivity connect() {
        BleHost.chooseDevice(launcher);
        return launcher.waitFor(DeviceMainScreenParentActivity.class);
    }

    /** The save choice, as the configure screen opens it for its changes. */
    private ChooseConfigSaveMethodActivity chooseSaveMethod() {
        // Opens the chooser through the app navigator rather than through the configure screen.
        // Each test calls connect() first, so a connected device is there whose configuration gets
        // saved.
        App.getInstance().getAppNavigator().openChooseConfigSaveMethod();
        return launcher.waitFor(ChooseConfigSaveMethodActivity.class);
    }

    /**
     * Reads the description from App's connection manager; the tests compare stored results
     * against it.
     */
    private static CallenexDeviceDescription connected() throws Exception {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
    }

    /**
     * A file in the app's files directory, where createDocument places the documents it creates;
     * the local test reads its saved file from here.
     */
    private static File storage(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @Test
    public void withoutASignInOnlyTheLocalSaveIsOffered() {
        UserActions.mainScreen(launcher);
        connect();
        ChooseConfigSaveMethodActivity choose = chooseSaveMethod();
        // The online button is a compound view, so its enabled state is read from its inner button
        // child.
        assertFalse(choose.findViewById(ViewIds.choose_save_online_button).findViewById(ViewIds.button).isEnabled());
        assertFalse(choose.findViewById(ViewIds.choose_save_named_button).isShown());

        // The local choice opens the same save screen class as the cloud choice; here only the
        // title tells the two modes apart.
        click(choose, ViewIds.choose_save_local_button);
        SaveNamedConfigurationActivity save = launcher.waitFor(SaveNamedConfigurationActivity.class);
        TextView title = save.findViewById(ViewIds.save_named_config_title).findViewById(ViewIds.titleTextId);
        assertEquals("save_local_title", title.getText().toString());
    }

    @Test
    public void theDevicesConfigurationIsSavedToTheCloudUnderAName() throws Exception {
        UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        connect();
        click(chooseSaveMethod(), ViewIds.choose_save_online_button);
        SaveNamedConfigurationActivity save = launcher.waitFor(SaveNamedConfigurationActivity.class);

        // Confirming with an empty name stays on the screen and sets an error on the name field
        // instead of saving.
        click(save, ViewIds.save_named_config_confirm_button);
        LabeledInputField name = save.findViewById(ViewIds.save_named_config_name_input);
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // message rather than a NullPointerException.
        assertEquals("config_name_empty", String.valueOf(name.getTextField().getError()));

        UserActions.type(save, ViewIds.save_named_config_name_input, "Boiler room");
        UserActions.type(save, ViewIds.save_named_config_description_input, "after service");
        click(save, ViewIds.save_named_config_confirm_button);
        // The save goes ahead only after the overwrite dialog gets its positive answer; then the
        // device main screen returns.
        UserActions.waitForDialog(launcher, "overwrite_dialog_message");
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.waitFor(DeviceMainScreenParentActivity.class);

        List<ListConfigurationsConfigEntry> stored = Configurations.cloudConfigurations(launcher);
        // Exactly one entry, as the backend began empty for this test; its device type must match
        // the connected device's.
        assertEquals(1, stored.size());
        assertEquals("Boiler room", stored.get(0).getConfName());
        assertEquals("after service", stored.get(0).getComment());
        assertEquals(connected().getDeviceTypeMajor(), stored.get(0).getDeviceTypeMajor());
    }

    @Test
    public void theDevicesConfigurationIsSavedToALocalFile() throws Exception {
        UserActions.mainScreen(launcher);
        connect();
        click(chooseSaveMethod(), ViewIds.choose_save_local_button);
        SaveNamedConfigurationActivity save = launcher.waitFor(SaveNamedConfigurationActivity.class);
        UserActions.type(save, ViewIds.save_named_config_name_input, "boiler");
        click(save, ViewIds.save_named_config_confirm_button);

        // the system's document creator, where the user takes the suggested name in the app's storage
        ShadowActivity.IntentForResult request = shadowOf(save).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        // The document is created with the title the save screen suggests, as a user taking the
        // default would.
        Uri document = createDocument(request.intent.getStringExtra(Intent.EXTRA_TITLE));
        // Hands back the new document's Uri as the result data, the way the picker would, under
        // the request code the save screen used.
        shadowOf(save).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent().setData(document));
        UserActions.waitForDialog(launcher, "overwrite_dialog_message");
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.waitFor(DeviceMainScreenParentActivity.class);

        // The typed name boiler is expected to end up as boiler.pcfg in the app's storage.
        LocalConfig read = ConfigFactory.loadLocalConfig(storage("boiler.pcfg"));
        assertEquals(connected().getDeviceTypeMajor(), read.getDeviceTypeMajor());
        // The expected config is built from the same connected device with an empty name and
        // comment, so only the configuration JSON is compared.
        assertEquals(ConfigFactory.createLocalConfig(connected(), "", "").getConfigJson(), read.getConfigJson());
    }

    /** The system's document creator: a new document of the name in the app's own storage. */
    private static Uri createDocument(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String root = Configurations.documentsRoot(resolver);
        // Creates a binary document under the root that Configurations.documentsRoot returns, in
        // the Configurations.DOCUMENTS authority, going through the resolver as a real picker
        // would.
        return DocumentsContract.createDocument(resolver, DocumentsContract.buildDocumentUri(Configurations.DOCUMENTS, root), "application/octet-stream", name);
    }
}
