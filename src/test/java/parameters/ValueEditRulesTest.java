/*
 * Checks the value-editing rules on a control unit's input temperature offset, built in memory
 * from a virtual device with no screen. Held-button steps must grow with press time and stop at
 * the range ends, and typed text must be cleaned down to its number and bounded to the range. Each
 * test starts from the offset's default of 0.0 and reads the pending value as text.
 */
package parameters;

import static org.junit.Assert.assertEquals;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.DeviceVirtualizationSetup;
import com.callenex.mytoollib.models.device.descriptions.BluetoothCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.values.Adjustments.NormalValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.strings.PressDuration;
import app.ui.value.DecimalValueView;

/**
 * The rules a value edit rests on: a held button steps faster the longer it is held, steps stay
 * inside the value's range, and typed text is cleaned and bounded to the range.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueEditRulesTest {
    private DeviceValue offset;

    @Before
    public void controlUnitInputOffset() {
        CallenexDeviceVersion version = StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_CU_AUG_2021);
        CallenexDeviceDescription description = new BluetoothCallenexDeviceDescription(DeviceVirtualizationSetup.initializeVirtualDevice(version));
        description.initComponents();
        description.initModbusMapsFor(version);
        for (Object value : description.getDeviceValueHandler().getValueStore().getAllValues()) {
            DeviceValue candidate = (DeviceValue) value;
            // The null check keeps the first value found if several share the IN_TEMPCOFFS type.
            if (candidate.getTypeIdentifier().equals(new ValueTypeIdentifier("IN_TEMPCOFFS")) && offset == null) {
                offset = candidate;
            }
        }
        // Filling in the default is what makes each test start from 0.0.
        offset.populateWithDefaultValue();
    }

    private String pending() {
        return offset.getPendingValueStringPresentation(App.getDefaultLanguage(), false);
    }

    private void step(boolean up, PressDuration press) {
        if (up) {
            ValueDialogHelper.ValueAdjuster.incrementValue(offset, press, new NormalValueAdjustmentStrategy());
        } else {
            ValueDialogHelper.ValueAdjuster.decrementValue(offset, press, new NormalValueAdjustmentStrategy());
        }
    }

    private void type(String text) {
        DecimalValueView field = new DecimalValueView(RuntimeEnvironment.getApplication());
        // Only sanitizeNumber is used; the view is created just to clean the text before it is
        // applied.
        ValueDialogHelper.ValueAdjuster.applyStringData(offset, field.sanitizeNumber(text), new NormalValueAdjustmentStrategy());
    }

    @Test
    public void heldButtonStepsFasterTheLongerItIsHeldAndStopsAtTheRangeEnd() {
        assertEquals("0.0", pending());
        // A 300 ms press steps by 1, from 0.0 to 1.0; the 2500 ms press below steps by 5, from 1.0
        // to 6.0.
        step(true, PressDuration.forElapsedMillis(300));
        assertEquals("1.0", pending());
        step(true, PressDuration.forElapsedMillis(2500));
        assertEquals("6.0", pending());
        // An 8000 ms press steps by 100, from 6.0 to -94.0. The next one would reach -194.0 but
        // stops at -100.0, the range's lower end.
        step(false, PressDuration.forElapsedMillis(8000));
        assertEquals("-94.0", pending());
        step(false, PressDuration.forElapsedMillis(8000));
        assertEquals("-100.0", pending());
    }

    @Test
    public void typedTextIsCleanedAndBoundedToTheRange() {
        // The space, degree sign and unit are stripped, leaving 12.5.
        type("12.5 \u00b0C");
        assertEquals("12.5", pending());
        // 250 exceeds the range and is set to its upper end, 100.0.
        type("250");
        assertEquals("100.0", pending());
        // A lone minus sign gives 0.0 rather than keeping the previous 100.0, so text without
        // digits counts as zero.
        type("-");
        assertEquals("0.0", pending());
    }
}
