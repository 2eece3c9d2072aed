/*
 * Each test starts the app with Launcher, moves between screens through UserActions clicks, and
 * checks which Activity class appears and what it shows. The connected tests share one path:
 * Bluetooth on, a BleHost control unit brought in range, then configureSelection to go from the
 * main screen to the configure screen. measurementsArePolledAfter reuses that path, opens the
 * measurements screen between a radio fault and its removal, and judges success by the device's
 * request count. The virtual device test takes its own path through the two selection lists and
 * needs no radio.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceInformation.DeviceInformationActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMeasurements.DeviceMeasurementsActivity;
import com.callenex.mytoollib.activities.deviceSelection.virtualDeviceSelect.VirtualDeviceSelectActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Consumer;

import app.device.wireless.DeviceIdentifier;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * The device's main screen and its configure selection, device information, live measurements,
 * and the virtual device chosen by type, variant and version.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * Connects through BleHost and checks that the main screen opened before clicking E1, so a
     * failed connection is reported here rather than as a wrong screen later on.
     */
    private static Activity configureSelection(Launcher launcher) {
        Activity main = BleHost.connect(launcher);
        assertEquals(DeviceMainScreenParentActivity.class, main.getClass());
        Activity configure = UserActions.click(launcher, ViewIds.E1, 500);
        assertEquals(DeviceConfigureSelectionActivity.class, configure.getClass());
        return configure;
    }

    @Test
    public void deviceInformationShowsTheConnectedDevicesSerialNumber() {
        // Bluetooth is enabled and the device brought in range before Launcher.start(), the same
        // order used by every connected test in this class.
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        configureSelection(launcher);

        Activity information = UserActions.clickText(launcher, "configure_information_button", 2000);
        assertEquals(DeviceInformationActivity.class, information.getClass());
        DeviceIdentifier id = device.getVersion().getTypeVariant().getVariantBytes();
        // The two sub-codes are packed high byte first into one 16-bit value; for example, a high
        // code of 0x01 and a low code of 0x02 give 0x0102.
        UInt16 subCodes = UInt16.clamped((id.getHighSubCode().intValue() << 8) | id.getLowSubCode().intValue());
        // The expected serial is built from the main code, the packed sub-codes and 0x00012345,
        // the same value ScanRulesTest reads as this unit's secondary advertised value.
        String serial = AppUtils.formatDeviceSerial(id.getMainCode(), subCodes, UInt32.clamped(0x00012345L));
        UserActions.reachable(UserActions.withText(information.getWindow().getDecorView(), serial));
        // the device type's row wraps its value to two lines
        View typeRow = (View) UserActions.withText(information.getWindow().getDecorView(), "DEVICE_TYPE").getParent();
        assertEquals(2, ((TextView) typeRow.findViewById(ViewIds.detailValue)).getMaxLines());
    }

    @Test
    public void measurementsListTheSectionsAndValuesReadFromTheDevice() {
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        configureSelection(launcher);
        // The count is taken after the configure screen opens, so only requests sent once this
        // point is reached can satisfy the final check.
        int before = device.getRequestCount();

        Activity measurements = UserActions.clickText(launcher, "configure_measurements_button", 5000);
        assertEquals(DeviceMeasurementsActivity.class, measurements.getClass());
        RecyclerView list = measurements.findViewById(ViewIds.f7);
        // More than four rows and a row reading Inputs show that the list was filled from values
        // read from the device.
        assertTrue(list.getAdapter().getItemCount() > 4);
        assertNotNull(UserActions.withText(list, "Inputs"));
        assertTrue("values are polled", device.getRequestCount() > before);
    }

    /** The measurements screen polls the device although the first packets it writes go wrong. */
    private static void measurementsArePolledAfter(Consumer<StandInRadio> trouble, Consumer<StandInRadio> end) {
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio radio = StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        configureSelection(launcher);
        int before = device.getRequestCount();

        // The fault is applied before the click that opens the measurements screen and removed
        // right after it, so the screen's first writes meet the fault and later writes do not.
        trouble.accept(radio);
        UserActions.clickText(launcher, "configure_measurements_button", 300);
        end.accept(radio);
        // Three seconds of run time give the retried writes time to reach the device before the
        // request count is compared.
        launcher.runFor(Duration.ofSeconds(3));
        assertTrue("values are polled", device.getRequestCount() > before);
    }

    @Test
    public void aWriteTheStackRefusesIsSentOnceItTakesWritesAgain() {
        // Writes are refused while the screen opens and accepted again afterwards, so polling must
        // resume without another click.
        measurementsArePolledAfter(radio -> radio.refuseWrites(true), radio -> radio.refuseWrites(false));
    }

    @Test
    public void aWriteThatFailsIsSentAgain() {
        // Only a single write fails, so the end step has nothing to undo.
        measurementsArePolledAfter(StandInRadio::failNextWrite, radio -> { });
    }

    /**
     * No Bluetooth is enabled and no device is brought in range; the first variant and then the
     * first version are chosen from the selection lists.
     */
    @Test
    public void choosingAVirtualDeviceOpensItsMainScreen() throws NotAssociatedWithDeviceException {
        Launcher launcher = Launcher.start();
        UserActions.mainScreen(launcher);
        Activity select = UserActions.click(launcher, ViewIds.A, 500);
        assertEquals(VirtualDeviceSelectActivity.class, select.getClass());

        RecyclerView variants = select.findViewById(ViewIds.selection_list);
        UserActions.press(variants.findViewHolderForAdapterPosition(0).itemView);
        UserActions.click(launcher, ViewIds.next_button, 300);
        RecyclerView versions = launcher.current().findViewById(ViewIds.selection_list);
        UserActions.press(versions.findViewHolderForAdapterPosition(0).itemView);
        Activity main = UserActions.click(launcher, ViewIds.next_button, 1000);

        assertEquals(DeviceMainScreenParentActivity.class, main.getClass());
        // Beyond the screen class, the connected description must report itself as virtual;
        // getConnectedDescription throws if no device is associated at all.
        assertTrue(App.getInstance().getDeviceConnectionManager().getConnectedDescription().isVirtualDevice());
    }
}
