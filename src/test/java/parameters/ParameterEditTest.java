/*
 * Drives the app under Robolectric against a Bluetooth control unit from BleHost, checking that
 * I/O edits reach the device's holding registers and that a reset brings back their defaults. The
 * helpers find views by their shown text, open any collapsed ExpandableLayout that holds them,
 * climb to the nearest view that takes touches, and let app time pass after each action. The test
 * chooses a type for input 3 and discards it, then edits input 2's type and temperature offset. It
 * writes both, checks the registers, then resets the device and checks input 2 again.
 */
package parameters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.R;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit.ParameterEditActivity;
import com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.selection.IOSelectionActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.modbus2.ModbusType;
import app.res.ids.ViewIds;
import app.ui3.ButtonView;
import standin.BleHost;
import standin.StandInDevice;
import standin.StandInRadio;

/**
 * Editing a connected control unit's parameters: an input's type in the I/O selection, then its
 * parameters, which are written to the device from the configure selection; then the device's
 * factory defaults are loaded from its main screen, and the device restarts.
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterEditTest {
    /** Type selection and temperature offset registers of input 2. */
    private static final int INPUT_2_TYPE = 200;
    private static final int INPUT_2_TEMPERATURE_OFFSET = 207;
    /**
     * Input 3's type register is read before and after the discarded edit, to show it never
     * changed.
     */
    private static final int INPUT_3_TYPE = 300;

    /** Presses a channel button of the I/O selection, which answers touches. */
    private static void pressChannel(Launcher launcher, String channel) {
        View button = UserActions.withText(launcher.current().getWindow().getDecorView(), channel);
        // Text lookup finds the label, and climbing reaches the ButtonView that takes the touch.
        // If the text is not found, the loop throws NullPointerException; if no ButtonView is
        // above it, it throws ClassCastException at the root.
        while (!(button instanceof ButtonView)) {
            button = (View) button.getParent();
        }
        UserActions.touch(launcher, button, 300);
    }

    /** Taps the row that shows the text (an option's label is inside its radio button). */
    private static void tap(Launcher launcher, String text) {
        View view = UserActions.withText(launcher.current().getWindow().getDecorView(), text);
        // The option may sit inside a collapsed part, so that part is opened through its category
        // divider before the climb to a clickable parent.
        open(launcher, view, R.id.category_divider);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        UserActions.press(view);
        launcher.runFor(Duration.ofMillis(300));
    }

    /** Opens the collapsed part that holds the view, as a user does, by tapping its row's header. */
    private static void open(Launcher launcher, View view, int headerId) {
        View part = view;
        while (!(part instanceof ExpandableLayout)) {
            part = (View) part.getParent();
        }
        // The header is looked up under the ExpandableLayout's parent, so it must share that
        // parent's subtree with the collapsible part.
        UserActions.open(launcher, ((View) part.getParent()).findViewById(headerId), (ExpandableLayout) part);
    }

    /** The parameter list's row that shows the text, scrolled into view. */
    private static View row(Launcher launcher, String text) {
        RecyclerView list = launcher.current().findViewById(R.id.recyclerView);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Rows are recycled, so each position is scrolled to and laid out with 100 ms of app
            // time before its view holder is read.
            list.scrollToPosition(position);
            launcher.runFor(Duration.ofMillis(100));
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // A null text picks the first row that has a tertiary button instead of a row that
            // shows a text.
            if (text == null ? row.findViewById(ViewIds.tertiaryButton) != null : UserActions.withText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the parameter's field, types the text and presses the keyboard's done key. */
    private static void type(Launcher launcher, String parameter, String text) {
        TextView field = row(launcher, parameter).findViewById(R.id.value_edit);
        // The field lies in the row's collapsed part, which is opened by the row's expand button
        // before the field is pressed.
        open(launcher, field, R.id.expandButton);
        UserActions.press(field);
        launcher.runFor(Duration.ofMillis(100));
        UserActions.reachable(field).setText(text);
        // The done key's editor action follows the typed text, and only after it do 200 ms pass
        // for the app to take the value.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        launcher.runFor(Duration.ofMillis(200));
    }

    private static String shown(Launcher launcher, String parameter) {
        return ((TextView) row(launcher, parameter).findViewById(R.id.parameterSubtitle)).getText().toString();
    }

    @Test
    public void editedParametersAreWrittenToTheDeviceAndItsDefaultsComeBackOnAReset() {
        StandInRadio.enableBluetooth();
        StandInDevice device = BleHost.controlUnit();
        StandInRadio.bringInRange(device);
        Launcher launcher = Launcher.start();
        BleHost.connect(launcher);
        int factoryType = device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_2_TYPE);
        int factoryType3 = device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_3_TYPE);
        UserActions.click(launcher, ViewIds.E1, 500);

        Activity selection = UserActions.clickText(launcher, "configure_io_button", 1000);
        assertEquals(IOSelectionActivity.class, selection.getClass());
        pressChannel(launcher, "3");
        tap(launcher, "INPUT_TYPE_PT1000");
        // The tertiary button and its confirmation drop the PT1000 choice for input 3, as the
        // final register check shows.
        UserActions.click(launcher, ViewIds.tertiaryButton, 300);
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(300));
        pressChannel(launcher, "2");
        tap(launcher, "INPUT_TYPE_TEMP_TRANSMITTER");
        Activity edit = UserActions.click(launcher, ViewIds.primaryButton, 1000);
        assertEquals(ParameterEditActivity.class, edit.getClass());

        type(launcher, "IN_TEMPCOFFS", "250");
        // 250 lies beyond the offset's range and is shown as 100.0. Only the first five characters
        // are compared, so anything after the number is ignored.
        assertEquals("100.0", shown(launcher, "IN_TEMPCOFFS").substring(0, 5));
        // The row with the tertiary button is found by passing null; pressing it and confirming
        // brings the offset back to 0.0.
        UserActions.press(row(launcher, null).findViewById(ViewIds.tertiaryButton));
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.runFor(Duration.ofMillis(300));
        assertEquals("0.0", shown(launcher, "IN_TEMPCOFFS").substring(0, 3));
        // The 2.5 typed here reaches register 207 as 25, so that register holds tenths.
        type(launcher, "IN_TEMPCOFFS", "2.5");

        edit.onBackPressed();
        launcher.runFor(Duration.ofMillis(300));
        // Leaving the edit screen asks a question first; the positive answer keeps the edits and
        // returns to the I/O selection.
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(IOSelectionActivity.class, launcher.runFor(Duration.ofMillis(500)).getClass());
        UserActions.click(launcher, ViewIds.secondaryButton, 500);
        // The write to the device is given 5 s of app time before the registers are read.
        UserActions.click(launcher, ViewIds.primary_button, 5000);
        assertEquals(2, device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_2_TYPE));
        assertEquals(25, device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_2_TEMPERATURE_OFFSET));
        // Input 3 still holds its factory type, so the discarded choice was never written.
        assertEquals(factoryType3, device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_3_TYPE));

        launcher.current().onBackPressed();
        assertEquals(DeviceMainScreenParentActivity.class, launcher.runFor(Duration.ofMillis(300)).getClass());
        UserActions.click(launcher, ViewIds.h1, 300);
        UserActions.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The wait ends when the dialog message reads T3, after which the reset's register values
        // are checked.
        launcher.waitUntil("the reset's notice", () -> "T3".equals(UserActions.dialogMessage()));
        assertEquals(factoryType, device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_2_TYPE));
        // The reset also clears the offset to 0, undoing the 25 written before.
        assertEquals(0, device.getRegister(ModbusType.HOLDING_REGISTER, INPUT_2_TEMPERATURE_OFFSET));
    }
}
