/*
 * Holds a value range read from a JSON device description and turns it into a ValueRange whose
 * bounds are typed for a given value data type. The range kind depends on the data type passed to
 * createDeviceRange: STRING yields a STRING_LENGTH range, every other supported type a NUMERIC
 * range.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueRange;

public class JSONValueRange {
    ValueRange.Type type;
    Long minimum;
    Long maximum;

    public JSONValueRange(ValueRange.Type type, long minimum, long maximum) {
        this.type = type;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * Each case wraps the bounds in raw data of the matching width: 16-bit and string types narrow
     * the Long bounds with intValue, 32- and 48-bit types keep longValue. BOOLEAN ignores minimum
     * and maximum and always spans false to true. For STRING the bounds are read as unsigned
     * 16-bit lengths, so minimum 1 and maximum 32 allow strings of 1 to 32 characters.
     */
    public ValueRange createDeviceRange(ValueDataType dataType) {
        switch (dataType) {
            case BOOLEAN:
                return new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateBoolean(false), ValueRawData.instantiateBoolean(true));
            case UINT_16:
                return new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(minimum.intValue()), ValueRawData.instantiateUnsigned16(maximum.intValue()));
            case SINT_16:
                return new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(minimum.intValue()), ValueRawData.instantiateSigned16(maximum.intValue()));
            case UINT_32:
                return new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(minimum.longValue()), ValueRawData.instantiateUnsigned32(maximum.longValue()));
            case UINT_48:
                return new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(minimum.longValue()), ValueRawData.instantiateUnsigned48(maximum.longValue()));
            case STRING:
                return new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(minimum.intValue()), ValueRawData.instantiateUnsigned16(maximum.intValue()));
        }
        // Reached for any data type without a case above, since no case breaks out of the switch.
        throw new RuntimeException("Not supported for given datatype");
    }

}
