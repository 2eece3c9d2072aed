package app.translations;

import static org.junit.Assert.assertEquals;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DeviceVersionIdentifier;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.save.DeviceConnectionManager;
import app.util.bits.UInt32;
import backend.BackendHost;
import backend.BackendServer;

/**
 * The cloud's device version list: downloaded after sign-in, then a device running a firmware that
 * only the list knows is looked up as that version.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypesTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendHost.start();
        UserActions.account(server, "ann@example.org", "secret-one");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void deviceVersionListIsDownloadedAtSignInAndUsedForADevice() throws Exception {
        server.insert("device_types", JsonParser.parseString("{'type_variant':'proxima_cu','name':'Proxima CU',"
                + "'device_type':{'major':1,'minor':1,'revision':1},'primary_fw_type':65537,'secondary_fw_types':[],"
                + "'versions':[{'_id':'v16','name':'Proxima CU 1.6','firmware_version_requirement':17170432,'released':true}]}").getAsJsonObject());
        Launcher launcher = Launcher.start();
        UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        DeviceConnectionManager navigator = App.getInstance().getNavigator();
        launcher.waitUntil("the device version list in the database", () -> !navigator.getDownloadedVersions().isEmpty());

        DeviceVersionIdentifier device = new DeviceVersionIdentifier(
                StaticCallenexDeviceVariantFactory.fromDatabaseIdentifier("proxima_cu").getVariantBytes(), new UInt32(0x01060000L));
        assertEquals("Proxima CU 1.6", navigator.getVersionFromIdentifier(device).getFullDisplayName(LanguageCode.ENGLISH));
    }
}
