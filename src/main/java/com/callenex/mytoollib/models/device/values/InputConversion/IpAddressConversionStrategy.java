/*
 * Turns dotted IPv4 text into an unsigned 32-bit raw value, with the first dotted part in the most
 * significant byte.
 */
package com.callenex.mytoollib.models.device.values.InputConversion;

import logging.Logger;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;

public class IpAddressConversionStrategy implements ValueTextInputConversionStrategy {

    private long ipToLong(String ipString) {
        long result = 0;
        // Null or empty text yields 0.
        if(ipString == null || ipString.length() == 0) return result;
        String[] addressParts = ipString.split("\\.");
        for (int i = 0; i < Math.min(addressParts.length, 4); i++) {
            String currString = addressParts[i];
            // An empty part, as in "10..1", is logged as a warning and counted as 0.
            if(currString == null || currString.length() == 0) {
                Logger.warn("Invalid IP address part '%s' at index %d. Should be a number. Assuming 0", ipString, i);
                currString = "0";
            }
            int power = 3 - i;
            int value = Integer.parseInt(currString);
            // A part outside 0 to 255 is logged and replaced by 0 rather than rejected, so the
            // other parts still count.
            if(value < 0 || value > 255) {
                Logger.error("Invalid IP address part '%d' at index %d. Should be between 0-255. Assuming 0", value, i);
                value = 0;
            }
            result += value * Math.pow(256, power);
        }
        return result;
    }

    @Override
    public ValueRawData parseTextValue(ValueRawData initData, String userTextInput, ValueDataType targetDataType, ValueScale scale) {
        long valueToSend = ipToLong(userTextInput);
        return ValueRawData.instantiateUnsigned32(valueToSend);
    }
}
