/*
 * Turns typed hex text into byte-array raw data; BYTE_ARRAY is the only target type it handles,
 * and every other type throws a RuntimeException.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

import app.device.util.DeviceDataUtils;

public class HexInputConversionStrategy implements ValueTextInputConversionStrategy {

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                       ValueScale scale) {
        switch(targetDataType) {
            case BYTE_ARRAY:
                // Spaces are removed first, so grouped input such as "0A FF" reaches the byte
                // conversion as "0AFF".
                return ValueRawData.instantiateByteArray(DeviceDataUtils.hexToBytes(userTextInput.replace(" ", "")));

            default:
                throw new RuntimeException("Not implemented!");
        }
    }
}
