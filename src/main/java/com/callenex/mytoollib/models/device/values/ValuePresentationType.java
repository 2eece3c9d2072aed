/*
 * Gives each presentation kind a text-to-raw conversion strategy, chosen when the constant is
 * built. Parsing a typed value goes through parseValue, which hands the text and its context to
 * that strategy. Several constants share a strategy class, each with its own instance: three use
 * the numeric strategy, and many list, identity and version kinds use InvalidConversionStrategy.
 */
package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.InputConversion.BooleanInputConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.HexInputConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.InvalidConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.IpAddressConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.NumericInputConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.NumericIntegerDecimalRegistersInputConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.StringInputConversionStrategy;
import com.callenex.mytoollib.models.device.values.InputConversion.ValueTextInputConversionStrategy;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public enum ValuePresentationType {
    NUMERIC(new NumericInputConversionStrategy()),
    BOOLEAN (new BooleanInputConversionStrategy()),
    OPTION_LIST(new InvalidConversionStrategy()),
    OPTION_MULTIPLE(new InvalidConversionStrategy()),
    OPTION_LIST_WITH_ARROW_KEYS(new InvalidConversionStrategy()),
    IP_ADDRESS(new IpAddressConversionStrategy()),
    DEVICE_ID(new InvalidConversionStrategy()),
    DEVICE_SERIAL_NUMBER(new InvalidConversionStrategy()),
    DEVICE_TYPE(new InvalidConversionStrategy()),
    VERSION_NUMBER(new InvalidConversionStrategy()),
    STRING(new StringInputConversionStrategy()),
    NUMERIC_LOW_BYTE(new NumericInputConversionStrategy()),
    TRANSMITTER_SELECTION_LIST(new InvalidConversionStrategy()),
    HEX_BYTES(new HexInputConversionStrategy()),
    TRANSMITTER_ID(new NumericInputConversionStrategy()),
    NUMERIC_SEPARATE_INTEGER_AND_DECIMAL_REGISTERS (new NumericIntegerDecimalRegistersInputConversionStrategy());

    /**
     * Set once per constant in the constructor, so every call on the same constant reaches the
     * same strategy instance.
     */
    private final ValueTextInputConversionStrategy myStrategy;
    ValuePresentationType(ValueTextInputConversionStrategy strategy) {
        this.myStrategy = strategy;
    }

    /**
     * Forwards all four arguments unchanged and returns the strategy's result. Any check on the
     * data type or scaling happens inside the strategy.
     */
    public ValueRawData parseValue(ValueRawData source, String value, ValueDataType allowedDataType, ValueScale scale) {
        return myStrategy.parseTextValue(source, value, allowedDataType, scale);
    }
}
