/*
 * Keeps typed text unchanged as string raw data. STRING is the only target type it accepts, any
 * other type throws, and the initial data and scale are ignored.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

public class StringInputConversionStrategy implements ValueTextInputConversionStrategy {

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                       ValueScale targetScale) {
        // Unlike the numeric strategies, there is no trimming and no substitution for empty text
        // here.
        switch(targetDataType) {
            case STRING:

                return ValueRawData.instantiateString(userTextInput);

            default:
                throw new RuntimeException("Not implemented!");
        }
    }
}
