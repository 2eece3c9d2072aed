/*
 * Contract for editing a device value: turning typed text into raw data, and previewing the raw
 * result of one decrement or increment step, which may throw when the value cannot be stepped.
 */
package com.callenex.mytoollib.models.device.values.Adjustments;

import com.callenex.mytoollib.misc.exceptions.NotIncrementDecrementableValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public interface ValueAdjustmentStrategy {
    ValueRawData parseStringValue(DeviceValue deviceValue, String stringValue);
    ValueRawData peekDecrementedPendingValue(DeviceValue deviceValue) throws NotIncrementDecrementableValueException;
    ValueRawData peekIncrementPendingValue(DeviceValue deviceValue) throws NotIncrementDecrementableValueException;
}
