/*
 * Callbacks the parameter list adapter uses to report edits, adjustments, raw-data changes, taps,
 * clears and row selection for a DeviceValue, plus the button row's three buttons.
 */
package app.parameter.list;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import app.strings.PressDuration;

public interface ParameterActionListener {
    void onValueEntered(DeviceValue deviceValue, String value, ValueAdjustmentStrategy valueAdjustmentStrategy);

    void onAdjustmentChosen(DeviceValue deviceValue, PressDuration pressDuration, ValueAdjustmentStrategy adjustmentStrategy);

    void onAdjustmentConfirmed(DeviceValue deviceValue, PressDuration pressDuration, ValueAdjustmentStrategy adjustmentStrategy);

    void onRawDataChanged(DeviceValue deviceValue, ValueRawData rawData);

    /**
     * The adapter calls these three while binding the button row, passing the button views
     * themselves rather than reporting a click.
     */
    void onPrimaryButtonClicked(CallenexButton button);

    void onSecondaryButtonClicked(CallenexButton button);

    void onTertiaryButtonClicked(CallenexButton button);

    void onValueTapped(DeviceValue value);

    void onValueCleared(DeviceValue value);

    void onRowSelected(int pos);
}
