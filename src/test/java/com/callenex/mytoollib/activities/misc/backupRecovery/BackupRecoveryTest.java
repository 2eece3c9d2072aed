/*
 * Drives backup recovery under Robolectric against a backend where backups are inserted with the
 * signed-in account as their owner. openBackupRecovery signs in and reaches the recovery screen.
 * chooseNewestBackup types a serial number, searches, picks the first row of the first list and
 * continues to the save-method chooser. The chosen backup is then held in App's config session,
 * and the chooser offers saves for it. The QR test feeds encoded frames through the scanner view's
 * own decoder and result callback, with no camera, and checks which codes fill in the serial
 * input.
 */
package com.callenex.mytoollib.activities.misc.backupRecovery;

import static com.callenex.mytool.UserActions.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.configSave.chooseConfigSaveMethod.ChooseConfigSaveMethodActivity;
import com.callenex.mytoollib.activities.deviceManagement.configSave.saveNamedConfiguration.SaveNamedConfigurationActivity;
import com.callenex.mytoollib.activities.misc.backupRecovery.qrscan.DeviceSerialQrScanActivity;
import com.callenex.mytoollib.activities.misc.configurationsMenu.ConfigurationsMenuActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.customui.SerialNumberTextInputLayout;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.SourceData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import android.content.DialogInterface;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;
import configs.Configurations;

import static org.robolectric.Shadows.shadowOf;

/**
 * Backup recovery: the backups of a device found by its serial number, typed or read from the QR
 * code on the device, one of them chosen, and the chosen one saved to the cloud under a name.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRecoveryTest {
    /**
     * Written in the serial text as its first three groups: 0x00010101 reads 0001-01-01.
     */
    private static final long UNIT_TYPE = 0x00010101L;
    /**
     * The last group of the serial text, as eight hex digits: 0x2A is 0000002A, or 42 in decimal.
     */
    private static final long SERIAL = 0x2AL;

    private BackendServer server;
    private Launcher launcher;
    /**
     * The account's _id, written as owner_id on each backup so that the backend lists the backups
     * for the signed-in user.
     */
    private String owner;

    @Before
    public void start() throws Exception {
        server = BackendHost.start();
        owner = UserActions.account(server, "ann@example.org", "secret-one").get("_id").getAsString();
        launcher = Launcher.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A backup of the device as the backend holds it, owned by the signed-in user. */
    private void backup(long unitType, long serial, long version) {
        JsonObject cpu = new JsonObject();
        cpu.addProperty("slot", 0);
        cpu.addProperty("type", 0);
        cpu.addProperty("sw_id", 1);
        cpu.addProperty("sw_version", 0x01000900L);
        JsonArray cpus = new JsonArray();
        cpus.add(cpu);
        JsonObject versions = new JsonObject();
        versions.add("cpus", cpus);
        versions.add("pbus", new JsonArray());
        versions.add("wireless", new JsonArray());
        JsonObject backup = new JsonObject();
        backup.addProperty("file_name", "backup " + version);
        backup.addProperty("unit_type", unitType);
        backup.addProperty("unit_ser_no", serial);
        backup.addProperty("compability_number", 1);
        backup.add("firmware_versions", versions);
        backup.addProperty("version", version);
        backup.addProperty("config", "eyJ2ZXJzaW9uIjo" + version + "fQ");
        backup.addProperty("owner_id", owner);
        server.insert("backups", backup);
    }

    private BackupRecoveryActivity openBackupRecovery() {
        MainScreenActivity main = UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        click(main, ViewIds.D1);
        click(launcher.waitFor(ConfigurationsMenuActivity.class), ViewIds.e0);
        BackupRecoveryActivity recovery = launcher.waitFor(BackupRecoveryActivity.class);
        // Later steps look up the serial input by id, so this waits until it can be found.
        launcher.waitUntil("the serial number input", () -> recovery.findViewById(ViewIds.serialNumberInput) != null);
        return recovery;
    }

    /**
     * Gives 0 until the first list exists; once it does, the other list is expected to exist too,
     * or this throws a NullPointerException.
     */
    private static int listed(BackupRecoveryActivity recovery) {
        RecyclerView first = recovery.findViewById(ViewIds.firstBackupList);
        RecyclerView other = recovery.findViewById(ViewIds.otherBackupsList);
        return first == null ? 0 : first.getAdapter().getItemCount() + other.getAdapter().getItemCount();
    }

    /** Searches the backups of the serial number and checks the newest one in the list. */
    private ChooseConfigSaveMethodActivity chooseNewestBackup(BackupRecoveryActivity recovery) {
        SerialNumberTextInputLayout input = recovery.findViewById(ViewIds.serialNumberInput);
        // "0001-01-01" holds the device type but no serial, so the submit button has to stay
        // disabled.
        UserActions.reachable(input.getEditText()).setText("0001-01-01");
        assertFalse("a serial number cut short can't be sent", recovery.findViewById(ViewIds.submitButton).findViewById(ViewIds.button).isEnabled());
        // The full text names unit type 0x00010101 and serial 42.
        UserActions.reachable(input.getEditText()).setText("0001-01-01-0000002A");
        click(recovery, ViewIds.submitButton);
        // Both tests insert two backups with this unit type and serial; the first test also
        // inserts one of another unit type with the same serial, and the search is expected to
        // list two.
        launcher.waitUntil("the backups of the device", () -> listed(recovery) == 2);

        RecyclerView first = recovery.findViewById(ViewIds.firstBackupList);
        // Lets the looper bind the rows before the view holder at position 0 is read.
        launcher.runFor(java.time.Duration.ofMillis(200));
        UserActions.press(first.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.backupRow));
        click(recovery, ViewIds.continueButton);
        return launcher.waitFor(ChooseConfigSaveMethodActivity.class);
    }

    @Test
    public void theBackupsOfADeviceAreFoundByItsSerialNumberAndOneIsChosen() {
        backup(UNIT_TYPE, SERIAL, 1);
        backup(UNIT_TYPE, SERIAL, 2);
        backup(0x00080101L, SERIAL, 7);

        ChooseConfigSaveMethodActivity choose = chooseNewestBackup(openBackupRecovery());

        // Continuing keeps the chosen backup in App's config session, and its serial is the one
        // searched for.
        assertTrue(App.getInstance().getConfigSession().hasPendingBackup());
        assertEquals(SERIAL, App.getInstance().getConfigSession().getBackupEntry().getUnitSerial().longValue());
        // the chosen backup can also be restored onto a device
        assertTrue(choose.findViewById(ViewIds.choose_save_named_button).isShown());
    }

    @Test
    public void theChosenBackupIsSavedToTheCloudUnderAName() {
        backup(UNIT_TYPE, SERIAL, 1);
        backup(UNIT_TYPE, SERIAL, 2);
        ChooseConfigSaveMethodActivity choose = chooseNewestBackup(openBackupRecovery());

        // The same online save as for a connected device, here fed from the chosen backup.
        click(choose, ViewIds.choose_save_online_button);
        SaveNamedConfigurationActivity save = launcher.waitFor(SaveNamedConfigurationActivity.class);
        UserActions.type(save, ViewIds.save_named_config_name_input, "Boiler room");
        click(save, ViewIds.save_named_config_confirm_button);
        UserActions.waitForDialog(launcher, "overwrite_dialog_message");
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // back at the list of the device's backups
        BackupRecoveryActivity recovery = launcher.waitFor(BackupRecoveryActivity.class);
        // Saving leaves the search results in place.
        assertEquals(2, listed(recovery));
        List<ListConfigurationsConfigEntry> stored = Configurations.cloudConfigurations(launcher);
        // One entry, as the backend began with no configurations; only the saved name is checked.
        assertEquals(1, stored.size());
        assertEquals("Boiler room", stored.get(0).getConfName());
    }

    @Test
    public void theQrCodeOnTheDeviceFillsInItsSerialNumber() throws Exception {
        BackupRecoveryActivity recovery = openBackupRecovery();
        // Camera permission is granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

        click(recovery, ViewIds.nextButton);
        // This code carries the serial under a host the app does not take for a device's. The scan
        // screen therefore returns to recovery, which shows confirm_dialog_message with nothing
        // filled in.
        showToCamera(launcher.waitFor(DeviceSerialQrScanActivity.class), "https://www.example.org/device?sn=0001-01-01-0000002A");
        launcher.waitUntil("a message that the code is no device's", () -> launcher.current() == recovery
                && ShadowAlertDialog.getLatestAlertDialog() != null
                && "confirm_dialog_message".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        click(recovery, ViewIds.nextButton);
        // The same serial under another host is taken, and the recovery screen's input becomes
        // valid.
        showToCamera(launcher.waitFor(DeviceSerialQrScanActivity.class), "https://www.vendor.example/device?sn=0001-01-01-0000002A");
        launcher.waitUntil("the scanned serial number", () -> {
            SerialNumberTextInputLayout input = recovery.findViewById(ViewIds.serialNumberInput);
            return launcher.current() == recovery && input != null && input.isValid();
        });
        SerialNumberTextInputLayout input = recovery.findViewById(ViewIds.serialNumberInput);
        // The scanned text splits into unit type 0x00010101 and serial 42, the same as the typed
        // text in chooseNewestBackup.
        assertEquals(UNIT_TYPE, input.getDeviceType().longValue());
        assertEquals(SERIAL, input.getSerialNumber().longValue());
    }
    /**
     * The camera's part: a frame showing a QR code of the text goes to the scanner's decoder, and
     * what it reads goes to the scan screen, as the scanner's decoding thread does with a preview
     * frame.
     */
    private static void showToCamera(DeviceSerialQrScanActivity scan, String text) throws Exception {
        // A 240 by 240 code, drawn into a frame that the decoder reads as a camera preview.
        int size = 240;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane: 240 × 240 ×
        // 3 / 2 is 86400 bytes. The first 57600 bytes carry the image, and the rest stay 0.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become luminance 0 and light ones 255, row by row, with code.get
                // taking x before y.
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        SourceData preview = new SourceData(frame, size, size, ImageFormat.NV21, 0);
        // The crop covers the whole frame, so createSource hands the decoder all of it.
        preview.setCropRect(new Rect(0, 0, size, size));

        BarcodeView barcodeView = ((DecoratedBarcodeView) scan.findViewById(ViewIds.barcode_scanner)).getBarcodeView();
        // Uses the decoder that the view's own factory makes, with an empty hints map, so the
        // frame is decoded as the scan screen would decode it.
        com.google.zxing.Result read = barcodeView.getDecoderFactory().createDecoder(new HashMap<>()).decode(preview.createSource());
        // The view's result callback is a private field, so it is read by reflection; renaming
        // that field makes this helper throw NoSuchFieldException.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(barcodeView)).barcodeResult(new BarcodeResult(read, preview));
    }
}
