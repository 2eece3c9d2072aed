/*
 * Pairs a data type with a numeric value for JSON output. generateRawData turns it back into
 * ValueRawData.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;

import com.google.gson.annotations.SerializedName;

/**
 * A typed raw value. value is a Long when built from ValueRawData, Long 0 when the numeric read
 * fails, and null from the type-only constructor.
 */
public class JSONRawValue {
    @SerializedName("data_type")
    ValueDataType dataType;
    Object value;

    /**
     * value starts null here. generateRawData then fails on its Long unboxing for every supported
     * type unless setValue stored a Long first.
     */
    public JSONRawValue(ValueDataType dataType) {
        this.dataType = dataType;
        this.value = null;
    }

    /**
     * Any exception from getNumericData or longValue, including a null result, leaves value as
     * Long 0.
     */
    public JSONRawValue(ValueRawData valueRawData) {
        dataType = valueRawData.getDataType();
        Long longValue = null;
        try {
            longValue = valueRawData.getNumericData().longValue();
            value = longValue;
        } catch(Exception e) {
            value = Long.valueOf(0L);
        }
    }

    /**
     * Casts value to Long and builds ValueRawData for the five handled data types, so value must
     * be a Long; any other type throws ClassCastException.
     */
    public ValueRawData generateRawData() {
        Long longValue = null;
        switch (dataType) {
            case BOOLEAN:
                longValue = (Long)value;
                // Any value greater than zero gives true. For example, 1 gives true, while 0 and
                // -1 both give false.
                return ValueRawData.instantiateBoolean(longValue > 0);
            case UINT_16:
                longValue = (Long)value;
                // intValue keeps the low 32 bits of the long, so 70000L arrives as 70000. Range
                // handling is left to the instantiate method.
                return ValueRawData.instantiateUnsigned16(longValue.intValue());
            case SINT_16:
                longValue = (Long)value;
                return ValueRawData.instantiateSigned16(longValue.intValue());
            case UINT_32:
                longValue = (Long)value;
                return ValueRawData.instantiateUnsigned32(longValue);
            case UINT_48:
                longValue = (Long)value;
                return ValueRawData.instantiateUnsigned48(longValue);
            // Any data type without a case here throws RuntimeException.
            default:
                throw new RuntimeException("Not implemented!");
        }
    }


    /**
     * Accepts any Object, but generateRawData later works only with a Long.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
