/*
 * Lists the data types a device value can have. Each type carries a short text identifier used
 * when it is stored in the local database. getCorrespondingDefaultValue gives a zero-valued or
 * empty raw value for each type. The one exception is SINT_32, which throws instead of returning a
 * value.
 */
package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumSerializable;

import org.apache.commons.lang3.NotImplementedException;

public enum ValueDataType implements LocalDbEnumSerializable<ValueDataType> {

    /**
     * These strings are what getLocalDbSerializationId returns for storage; renaming one changes
     * what is written and what getInstanceFromDbId can find.
     */
    BOOLEAN("bool"), UINT_16("uint_16"), SINT_16("sint_16"), UINT_32("uint_32"), SINT_32("sint_32"),
    UINT_48("uint_48"), STRING("string"), BYTE_ARRAY("byte_arr"), BIT_FIELD("bit_field");

    private String localDbIdentifier;
    ValueDataType(String localDbIdentifier) {
        this.localDbIdentifier = localDbIdentifier;
    }

    /**
     * The default values should only be used if the state of the app is not yet known
     */
    public ValueRawData getCorrespondingDefaultValue() {
        // Every constant has a case here. Numeric types default to 0 and BOOLEAN to false; STRING
        // and BYTE_ARRAY default to empty values.
        switch (this) {
            case UINT_16:
                return ValueRawData.instantiateUnsigned16(0);
            case BOOLEAN:
                return ValueRawData.instantiateBoolean(false);
            case SINT_16:
                return ValueRawData.instantiateSigned16(0);
            case UINT_48:
                return ValueRawData.instantiateUnsigned48(0L);
            case UINT_32:
                return ValueRawData.instantiateUnsigned32(0L);
            case BYTE_ARRAY:
                // Note: this might cause issues, since the expected size of the data isn't known
                return ValueRawData.instantiateByteArray(new byte[]{});
            case BIT_FIELD:
                // A two-byte all-zero array, so a default bit field is 16 bits wide.
                return ValueRawData.instantiateBitField(new byte[2]);
            case STRING:
                return ValueRawData.instantiateString("");
            case SINT_32:
                // Asking for a SINT_32 default throws, so callers must not rely on this method for
                // that type.
                throw new NotImplementedException("Not implemented!");
        }

        // Every constant returns or throws inside the switch, so this line is reached only if a
        // new constant is added without a case. The compiler also needs a return or throw after
        // the switch.
        throw new RuntimeException("No default value implemented!");
    }

    @Override
    public String getLocalDbSerializationId() {
        return localDbIdentifier;
    }

    @Override
    public ValueDataType getInstanceFromDbId(String localDbIdentifier) {
        // Works the same whichever constant it is called on, since it searches all values() and
        // does not depend on this.
        return LocalDbEnumHelper.findInstanceForId(values(), localDbIdentifier);
    }
}
