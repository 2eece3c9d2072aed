/*
 * Computes candidate raw values one step down or up from a device value's pending value, rounded
 * to the adjustment step. It also turns typed text into raw data through the value's presentation
 * type, using the current pending data and the value type's scale.
 */
package com.callenex.mytoollib.models.device.values.Adjustments;

import app.util.bits.FixedNumber;

import com.callenex.mytoollib.misc.exceptions.NotIncrementDecrementableValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public class NormalValueAdjustmentStrategy implements ValueAdjustmentStrategy {
    @Override
    public ValueRawData parseStringValue(DeviceValue deviceValue, String stringValue) {
        // Parsing starts from the pending instance's current data, so the presentation type can
        // build its result on what is already pending.
        ValueRawData currentData = deviceValue.getPendingDataInstance().getCurrentData();
        return deviceValue.getPresentationType().parseValue(currentData, stringValue, deviceValue.getDataType(),
                deviceValue.getValueType().getScale());
    }

    @Override
    public ValueRawData peekDecrementedPendingValue(DeviceValue deviceValue) throws NotIncrementDecrementableValueException {
        int stepSize = deviceValue.getAdjustmentStepSize();
        // The step is applied to the object returned by createCopy, not to the pending value
        // itself, which is what lets this method be a peek.
        ValueRawData pendingRaw = ValueRawData.createCopy(deviceValue.getRawPendingValue());

        pendingRaw.decrementValue(stepSize);
        // If the rounding snaps to multiples of the step, then 23 with step 10 becomes 13 and then
        // 20, so rounding up after a decrement lands an off-grid value on the next mark below it.
        pendingRaw.roundToStepSize(stepSize, FixedNumber.RoundingStrategy.CEIL);
        return pendingRaw;
    }

    @Override
    public ValueRawData peekIncrementPendingValue(DeviceValue deviceValue) throws NotIncrementDecrementableValueException {
        int stepSize = deviceValue.getAdjustmentStepSize();
        ValueRawData pendingRaw = ValueRawData.createCopy(deviceValue.getRawPendingValue());

        pendingRaw.incrementValue(stepSize);
        // This mirrors the decrement: with step 10, 23 becomes 33 and then 30, so flooring keeps
        // an increment from skipping past a mark.
        pendingRaw.roundToStepSize(stepSize, FixedNumber.RoundingStrategy.FLOOR);
        return pendingRaw;
    }
}
