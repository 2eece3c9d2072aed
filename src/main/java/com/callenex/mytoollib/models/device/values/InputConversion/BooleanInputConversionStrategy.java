/*
 * Turns typed text into a signed 16-bit raw value that holds a boolean, ignoring the initial data,
 * target type and scale.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import app.util.bits.Int16;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

import app.device.util.DeviceDataUtils;

public class BooleanInputConversionStrategy implements ValueTextInputConversionStrategy {

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                       ValueScale targetScale) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; null, empty or any
        // other text gives false, which is then clamped into the signed 16-bit range.
        return ValueRawData.instantiateSigned16(Int16.clamped(DeviceDataUtils.boolToInt(Boolean.parseBoolean(userTextInput))).intValue());
    }
}
