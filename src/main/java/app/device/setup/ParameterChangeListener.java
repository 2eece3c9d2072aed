/*
 * Receives each edit made in a parameter editor together with the DeviceValue being edited:
 * adjust-button ticks with their press duration and strategy, typed or committed text, picked raw
 * data, and set-button ticks.
 */
package app.device.setup;

import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import app.strings.PressDuration;

public interface ParameterChangeListener {
    void onValueAdjusted(DeviceValue deviceValue, PressDuration pressDuration, ValueAdjustmentStrategy valueAdjustmentStrategy);

    void onTextChanged(DeviceValue deviceValue, String enteredText, ValueAdjustmentStrategy valueAdjustmentStrategy);

    void onRawDataChanged(DeviceValue deviceValue, ValueRawData valueRawData);

    void onValueSet(DeviceValue deviceValue, PressDuration pressDuration, ValueAdjustmentStrategy valueAdjustmentStrategy);
}
