/*
 * Finds enum-like constants by the string ID under which they are stored locally. getDeserializer
 * returns one fixed constant of a requested type, which gives an object to call the interface's
 * instance method getInstanceFromDbId on. findInstanceForId scans an array of such constants for a
 * matching ID.
 */
package com.callenex.mytoollib.models.localdata.realm;

import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import org.apache.commons.lang3.NotImplementedException;

import app.modbus2.ModbusType;
import device.types.DeviceClass;
import device.types.DevicePool;

public class LocalDbEnumHelper {
    /**
     * Scans in array order and returns the first entry whose ID equals idLookup, so a duplicate ID
     * resolves to its earliest entry. An entry with a null ID throws NullPointerException. For
     * example, IDs ["a", "b", "a"] with lookup "a" return index 0.
     */
    public static <T extends LocalDbEnumSerializable<T>> T findInstanceForId(final T[] lookupEntries, final String idLookup) {
        for (final T e : lookupEntries) {
            if (e.getLocalDbSerializationId().equals(idLookup)) {
                return e;
            }
        }
        // An empty array or no match ends here rather than returning null.
        throw new RuntimeException("No matching instance for serialization ID lookup: " + idLookup);
    }

    /**
     * Classes are compared by identity, so only the exact listed classes match. The returned
     * constant is fixed per class and carries no meaning beyond its type; the casts are unchecked.
     */
    public static <T extends LocalDbEnumSerializable> T getDeserializer(final Class<T> outputClass) {
        if (outputClass == ValueDataType.class) {
            return (T) ValueDataType.SINT_16;
        } else if (outputClass == ValueUnit.Type.class) {
            return (T) ValueUnit.Type.BINARY;
        } else if (outputClass == ValueScale.Type.class) {
            return (T) ValueScale.Type.SCALE_1_PER_1;
        } else if (outputClass == DevicePool.class) {
            return (T) DevicePool.GENERIC_MB_DEVICE;
        } else if (outputClass == DeviceClass.class) {
            return (T) DeviceClass.NONE;
        } else if (outputClass == ModbusType.class) {
            return (T) ModbusType.HOLDING_REGISTER;
        }

        // Any class not listed above lands here.
        throw new NotImplementedException("Not implemented for class '" + outputClass.getSimpleName() + "!");
    }
}
