/*
 * Conversion strategy for value types that accept no text input: each call throws a
 * RuntimeException, whatever text, initial data, data type or scale is passed.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

public class InvalidConversionStrategy implements ValueTextInputConversionStrategy {

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                       ValueScale targetScale) {
        throw new RuntimeException("Text input conversion to value data not supported for this type!");
    }
}
