/*
 * Runs the app against a local backend server to check two downloads that follow sign-in. Each
 * test seeds the server before launching, signs in and polls until the data reaches the local
 * database or the connection manager. The first test builds a device version that names two
 * inserted translation documents and checks that the translation manager uses them per language.
 * The second inserts one device type with a single version and looks a device up by its firmware.
 */
package app.translations;

import static org.junit.Assert.assertEquals;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DeviceVersionIdentifier;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DynamicCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.save.DeviceConnectionManager;
import app.device.wireless.DeviceIdentifier;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;
import backend.BackendHost;
import backend.BackendServer;
import io.realm.Realm;

/**
 * The device translations and the device version list of the cloud: downloaded after sign-in into
 * the local database, then used for the texts of a device whose version names them, and to look up
 * a device running a firmware that only the list knows.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test gets a fresh server and account; stopBackend stops the server after every
        // test.
        server = BackendHost.start();
        UserActions.account(server, "ann@example.org", "secret-one");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private String translation(String name, String language, String text) {
        // Gson's parseString is lenient, so it accepts the single-quoted JSON; each document holds
        // one name group with the single key temperature in the given language.
        JsonObject document = JsonParser.parseString("{'name':'" + name + "','version':1,'description':'" + name + "',"
                + "'data':{'name_groups':[{'lang':'" + language + "','name':'values','items':[{'key':'temperature','translation':'" + text + "'}]}],"
                + "'info_groups':[],'optionset_groups':[],'group_header_groups':[]}}").getAsJsonObject();
        // The _id generated by the server is what a device version uses to name the translation.
        return server.insert("devicetranslation", document).get("_id").getAsString();
    }

    private static boolean stored(String id) {
        // A Realm is opened and closed on every check, because waitUntil calls this check
        // repeatedly.
        try (Realm realm = Realm.getDefaultInstance()) {
            return App.getInstance().getDatabaseManager().getVersionRepository().getTranslation(realm, id) != null;
        }
    }

    @Test
    public void translationsAreDownloadedAtSignInAndUsedForADevice() {
        String finnish = translation("Suomi", "FINNISH", "Lämpötila");
        String swedish = translation("Svenska", "SWEDISH", "Temperatur");
        Launcher launcher = Launcher.start();
        UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        // Both documents must be stored before a device can load them.
        launcher.waitUntil("the translations in the database", () -> stored(finnish) && stored(swedish));

        // The dynamic version is built from identifier 1.1.1 and firmware 1; it uses only the
        // translation IDs added to it.
        CallenexDeviceVersion version = new DynamicCallenexDeviceVersion(StaticCallenexDeviceVariantFactory.fromVersionIdentifier(
                new DeviceIdentifier(new UInt16(1), new UInt8(1), new UInt8(1))), new UInt32(1));
        version.addTranslationAssetToUse(finnish);
        version.addTranslationAssetToUse(swedish);
        TranslationManager translations = App.getInstance().getTranslationManager();
        // loadForDevice reads the texts named by the version from the database.
        translations.loadForDevice(version);
        assertEquals("Lämpötila", translations.translateWithVarargs("temperature", LanguageCode.FINNISH));
        assertEquals("Temperatur", translations.translateWithVarargs("temperature", LanguageCode.SWEDISH));
        // German has no document, so the key itself is returned.
        assertEquals("temperature", translations.translateWithVarargs("temperature", LanguageCode.GERMAN));
    }

    @Test
    public void deviceVersionListIsDownloadedAtSignInAndUsedForADevice() throws Exception {
        // 17170432 is 0x01060000, the firmware of the device looked up below; the version is
        // marked released.
        server.insert("device_types", JsonParser.parseString("{'type_variant':'proxima_cu','name':'Proxima CU',"
                + "'device_type':{'major':1,'minor':1,'revision':1},'primary_fw_type':65537,'secondary_fw_types':[],"
                + "'versions':[{'_id':'v16','name':'Proxima CU 1.6','firmware_version_requirement':17170432,'released':true}]}").getAsJsonObject());
        Launcher launcher = Launcher.start();
        UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        DeviceConnectionManager deviceConnectionManager = App.getInstance().getDeviceConnectionManager();
        // Waits until the connection manager's list of downloaded versions is no longer empty.
        launcher.waitUntil("the device version list in the database", () -> !deviceConnectionManager.getDownloadedVersions().isEmpty());

        // The variant bytes come from the same type_variant string as the inserted entry, and
        // firmware 0x01060000 meets its requirement, so the English display name is the entry's
        // version name.
        DeviceVersionIdentifier device = new DeviceVersionIdentifier(
                StaticCallenexDeviceVariantFactory.fromDatabaseIdentifier("proxima_cu").getVariantBytes(), new UInt32(0x01060000L));
        assertEquals("Proxima CU 1.6", deviceConnectionManager.getVersionFromIdentifier(device).getFullDisplayName(LanguageCode.ENGLISH));
    }
}
