/*
 * Receives value edits from the screen: raw data set directly, or an adjustment applied or
 * previewed with the current press duration and adjustment strategy.
 */
package app.ui.serial;

import app.strings.PressDuration;

import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public interface ValueChangeListener {

    void onRawDataSet(DeviceValue value, ValueRawData rawData);
    void onAdjustmentApplied(DeviceValue value, PressDuration currentPressDuration, ValueAdjustmentStrategy strategy);
    void onAdjustmentPreview(DeviceValue value, PressDuration currentPressDuration, ValueAdjustmentStrategy strategy);

}
