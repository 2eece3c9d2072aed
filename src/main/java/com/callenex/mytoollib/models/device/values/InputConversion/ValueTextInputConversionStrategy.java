/*
 * Contract for turning user-typed text into raw value data for a target data type and scale, given
 * the value's initial raw data.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

public interface ValueTextInputConversionStrategy {
    ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                ValueScale targetScale);
}
