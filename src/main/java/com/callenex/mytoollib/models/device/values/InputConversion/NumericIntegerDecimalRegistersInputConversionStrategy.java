/*
 * Packs a decimal number into an unsigned 32-bit raw value: the upper 16 bits hold the integer
 * part, and the lower 16 bits hold the fraction digits read as a whole number. The number of
 * fraction digits comes from the scale. UINT_32 is the only target it handles; other types throw.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumericIntegerDecimalRegistersInputConversionStrategy implements ValueTextInputConversionStrategy {

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType,
                                       ValueScale scale) {
        // Empty or null input is read as "0".
        if(userTextInput == null || userTextInput.length() == 0) userTextInput = "0";
        switch(targetDataType) {
            case UINT_32:
                try {
                    double inputValue = Double.parseDouble(userTextInput);
                    int numDigits = scale.getNumDigits();
                    NumberFormat nf = NumberFormat.getInstance(Locale.ROOT);
                    // Setting both digit counts gives the fraction exactly numDigits digits. With
                    // 2 digits, "12.5" formats as "12.50", giving integer 12 and fraction 50,
                    // while "12.05" gives fraction 5; HALF_UP rounds any extra digits.
                    nf.setMaximumFractionDigits(numDigits);
                    nf.setMinimumFractionDigits(numDigits);
                    nf.setRoundingMode(RoundingMode.HALF_UP);
                    // Grouping is off and the locale is ROOT, so the text holds no separators such
                    // as "1,234" and splits on a single '.'.
                    nf.setGroupingUsed(false);
                    String[] tempArr = nf.format(inputValue).split("\\.");
                    UInt16 integerPart = UInt16.clamped(Integer.parseInt(tempArr[0]));
                    UInt16 decimalPart = UInt16.clamped(0);

                    // With zero fraction digits the formatted text has no '.', so the fraction
                    // stays 0 and only the integer part is stored.
                    if(tempArr.length == 2) decimalPart = UInt16.clamped(Integer.parseInt(tempArr[1]));
                    byte[] integerOctets = integerPart.toBytesBigEndian();
                    byte[] decimalOctets = decimalPart.toBytesBigEndian();
                    return ValueRawData.instantiateUnsigned32(UInt32.fromOctets(integerOctets[0], integerOctets[1],
                            decimalOctets[0], decimalOctets[1]));
                } catch(NullPointerException npe) {
                    npe.printStackTrace();
                }
                break;

            default:
                throw new RuntimeException("Not implemented!");
        }

        throw new RuntimeException("Not implemented!");
    }
}
