/*
 * Runs Robolectric tests on the configure selection screen of a device connected over BLE.
 * setpoint finds a controller configuration parameter in the value store of the connected
 * description. change stages a raw value on it the way an edit screen would. register reads back,
 * from the device, the register that the value's first Modbus register maps to, so a test can
 * compare what was staged with what reached the device. setpoint works only after a connection,
 * because its lookup goes through getConnectedDescription.
 */
package app.device.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.res.ids.ViewIds;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * The configure selection of a connected device: its screens as buttons, and the changes that wait
 * to be written, which its primary button writes to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureSelectionTest {

    private static DeviceValue setpoint(String type) throws Exception {
        // The identifier pairs the type name with channel 1 of CONTROLLER_CONF_PARAMETER. The
        // value must exist in the store of whichever description is connected at the time of the
        // call.
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier(type),
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, 1)));
    }

    /** A change as an edit screen leaves it: the pending value, confirmed. */
    private static void change(DeviceValue value, int raw) {
        // The raw value is wrapped as signed 16-bit data. The two confirm calls then follow,
        // parameter level before menu level, so the change is counted as waiting to be written.
        value.updatePendingValue(ValueRawData.instantiateSigned16(raw));
        value.confirmPendingChangesAtParameterLevel();
        value.confirmPendingChangesAtMenuLevel();
    }

    private static int register(StandInDevice device, DeviceValue value) {
        // Only the first register of the pending data's composition is read, which covers a 16-bit
        // value such as those staged by change.
        ModbusRegister register = value.getPendingDataInstance().getRegisterCompositionList().get(0);
        // The register is looked up on the device by its Modbus type and protocol address. The
        // result is what the device holds now, not the app's pending copy.
        return device.getRegister(register.getModbusAddress().getType(), register.getModbusAddress().getProtocolAddress().getAddress());
    }

    /** The button inside the configure screen's primary button. */
    private static boolean writeOffered(Activity configure) {
        return configure.findViewById(ViewIds.primary_button).findViewById(ViewIds.button).isEnabled();
    }

    @Test
    public void theChangesWaitingAreWrittenToTheDevice() throws Exception {
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        assertEquals(DeviceMainScreenParentActivity.class, BleHost.connect(launcher).getClass());
        DeviceValue first = setpoint("CTRLR_SP_M1");
        DeviceValue second = setpoint("CTRLR_SP_M2");
        // Two changes are staged before the configure screen opens, which is why the waiting count
        // below reads 2.
        change(first, 230);
        change(second, 240);

        Activity configure = UserActions.click(launcher, ViewIds.E1, 500);
        assertEquals(DeviceConfigureSelectionActivity.class, configure.getClass());
        for (String screen : new String[] {"configure_io_button", "configure_measurements_button", "configure_information_button"}) {
            assertNotNull(screen, UserActions.withText(configure.getWindow().getDecorView(), screen));
        }
        TextView waiting = configure.findViewById(ViewIds.progress_text);
        assertEquals("progress_count_format 2", waiting.getText().toString());

        // Leaving with changes not written asks first; staying keeps them.
        configure.onBackPressed();
        launcher.runFor(Duration.ofMillis(200));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The positive button here keeps the user on the screen: the same configure activity is
        // still current afterwards, with the changes still pending.
        UserActions.press(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(configure, launcher.runFor(Duration.ofMillis(200)));

        assertTrue(writeOffered(configure));
        // Up to ten seconds are allowed for the write to reach the device before the registers are
        // read back.
        UserActions.click(launcher, ViewIds.primary_button, 10000);
        assertEquals(230, register(device, first));
        assertEquals(240, register(device, second));
        // Once the write is done nothing is waiting, so the count reads 0 and the write button is
        // disabled again.
        assertEquals("progress_count_format 0", waiting.getText().toString());
        assertFalse(writeOffered(configure));

        configure.onBackPressed();
        // With nothing left to write, back goes straight to the main screen without asking.
        assertEquals(DeviceMainScreenParentActivity.class, launcher.runFor(Duration.ofMillis(300)).getClass());
    }

    @Test
    public void openedWithoutADeviceTheScreenClosesItself() {
        // As after the system restored the screen in a new process: no device is associated.
        Launcher launcher = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), DeviceConfigureSelectionActivity.class));
        // The activity must already be finishing right after start, because no device is
        // associated with it.
        assertTrue(launcher.current().isFinishing());
        // Running on lets the finishing activity go through the rest of its lifecycle. The test
        // fails if anything throws there.
        launcher.runFor(Duration.ofMillis(200));
    }
}
