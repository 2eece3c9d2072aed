package velrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceManagement.testInstallationScreen.TestInstallationActivity;
import com.callenex.mytoollib.activities.deviceManagement.wtrVelriRa.VelriRaActivity;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ids.ViewIds;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * The measurement capabilities of a connected wireless transmitter, opened from its configure
 * screen's test installation, which offers them to transmitters only.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementCapabilitiesTest {

    @Test
    public void aTransmitterListsWhatItCanMeasure() {
        // Must come before the device is brought in range. StandInRadio hands out the
        // advertisement only while the adapter is enabled, though it retries every second.
        StandInRadio.enableBluetooth();
        StandInRadio.bringInRange(new StandInDevice(
                StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_WTR30_JUN_2021),
                BleHost.ADDRESS, "WTR-TEST", 0x00054321L));
        Launcher launcher = Launcher.start();
        assertEquals(DeviceMainScreenParentActivity.class, BleHost.connect(launcher).getClass());

        UserActions.click(launcher, ViewIds.E1, 500);
        // Each click waits 500 ms of looper time before returning the activity then in front.
        Activity test = UserActions.clickText(launcher, "configure_test_installation_button", 500);
        assertEquals(TestInstallationActivity.class, test.getClass());
        // Both views must be hidden on this screen for a transmitter, as the class comment states.
        assertEquals(View.GONE, test.findViewById(ViewIds.x1).getVisibility());
        assertEquals(View.GONE, test.findViewById(ViewIds.z1).getVisibility());

        Activity capabilities = UserActions.click(launcher, ViewIds.L0, 500);
        assertEquals(VelriRaActivity.class, capabilities.getClass());
        LinearLayout list = capabilities.findViewById(ViewIds.capabilities_container);
        // Each group heading must appear somewhere under the container. The group name is passed
        // as the assertion message, so a failure names the missing group.
        for (String group : new String[] {"STRING_CAPABILITIES_GROUP_TEMPERATURE_HUMIDITY",
                "STRING_CAPABILITIES_GROUP_MEASUREMENT_TYPES", "STRING_CAPABILITIES_GROUP_EXTERNAL_INPUTS"}) {
            assertNotNull(group, UserActions.withText(list, group));
        }
        // The label and its unit are joined by a no-break space (U+00A0), so the same text with a
        // plain space would not match.
        assertNotNull(UserActions.withText(list, "measurementTypeTemperature\u00a0(unit_temperature_degree)"));
        assertNotNull(UserActions.withText(list, "CHANNEL_TITLE 1"));
        // A bare lower bound on the rows, beyond the few entries checked by text above.
        assertTrue(list.getChildCount() > 10);
    }
}
