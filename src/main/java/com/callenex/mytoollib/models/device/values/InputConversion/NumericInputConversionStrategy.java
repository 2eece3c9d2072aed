/*
 * Parses typed numbers into raw data of the requested type. Numbers are converted from display
 * units to raw units through the value's scale and then clamped into the type's range. STRING
 * keeps the text as typed, BOOLEAN is handed to the boolean strategy, and text that no numeric
 * case can parse is returned as string raw data.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import app.util.bits.Int16;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;

public class NumericInputConversionStrategy implements ValueTextInputConversionStrategy {

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                       ValueScale scale) {
        // Empty or null input is treated as "0", so clearing the field stores zero instead of
        // failing the parse.
        if(userTextInput == null || userTextInput.length() == 0) userTextInput = "0";

        // Locale.ROOT fixes '.' as the decimal separator whatever the device locale. parse(String)
        // reads only the leading number, so "12abc" gives 12, while text with no leading number
        // throws ParseException.
        NumberFormat nf = NumberFormat.getInstance(Locale.ROOT);
        switch(targetDataType) {
            case STRING:
                return ValueRawData.instantiateString(userTextInput);

            // A failed parse falls through to the next numeric type and finally to the string fallback
            case UINT_16:
                try {
                    Number num = nf.parse(userTextInput);
                    // The unscaled double is cast to int, which truncates toward zero, and is then
                    // clamped into the unsigned 16-bit range. requireNonNull turns a null parse
                    // result into an exception that the catch handles.
                    return ValueRawData.instantiateUnsigned16(UInt16.clamped((int) scale.getUnscaledValue(Objects.requireNonNull(num).doubleValue())).intValue());
                } catch(NullPointerException| ParseException npe) {
                    npe.printStackTrace();
                }

            case SINT_16:
                try {
                    Number num = nf.parse(userTextInput);
                    return ValueRawData.instantiateSigned16(Int16.clamped((int) scale.getUnscaledValue(Objects.requireNonNull(num).doubleValue())).intValue());
                } catch( NullPointerException| ParseException npe) {
                    npe.printStackTrace();
                }

            case UINT_32:
                try {
                    Number num = nf.parse(userTextInput);
                    // This case stays in long instead of casting to int, because unsigned 32-bit
                    // values do not fit in an int.
                    return ValueRawData.instantiateUnsigned32(UInt32.clamped(scale.getUnscaledValue(Objects.requireNonNull(num).doubleValue())).longValue());
                } catch(NullPointerException| ParseException npe) {
                    npe.printStackTrace();
                }
                // Leaving the switch after a failed 32-bit parse sends the text to the string
                // result at the end of the method.
                break;

            case BOOLEAN:
                return new BooleanInputConversionStrategy().parseTextValue(initData, userTextInput, targetDataType, scale);

            default:
                throw new RuntimeException("Not implemented!");
        }

        return ValueRawData.instantiateString(userTextInput);
    }
}
