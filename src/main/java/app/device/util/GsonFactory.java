/*
 * Builds a Gson configured for device data, with a field-enforcing adapter factory, a deserializer
 * for JSONRawValue, and adapters for the Int16, UInt16, UInt32 and UInt48 number types.
 */
package app.device.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.FieldEnforcingAdapterFactory;
import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JSONRawValueDeserializer;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONRawValue;
import com.callenex.mytoollib.models.numbers.serialization.JSONSInt16TypeAdapter;
import com.callenex.mytoollib.models.numbers.serialization.JSONUInt16TypeAdapter;
import com.callenex.mytoollib.models.numbers.serialization.JSONUInt32TypeAdapter;
import com.callenex.mytoollib.models.numbers.serialization.JSONUInt48TypeAdapter;

import app.util.bits.Int16;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;

public abstract class GsonFactory {
    public static Gson createGson() {
        // Each call builds a new instance, so callers share no Gson state. registerTypeAdapter
        // binds each adapter to exactly the class given, not to its subclasses.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new FieldEnforcingAdapterFactory())
                .registerTypeAdapter(JSONRawValue.class, new JSONRawValueDeserializer())
                .registerTypeAdapter(Int16.class, new JSONSInt16TypeAdapter())
                .registerTypeAdapter(UInt16.class, new JSONUInt16TypeAdapter())
                .registerTypeAdapter(UInt32.class, new JSONUInt32TypeAdapter())
                .registerTypeAdapter(UInt48.class, new JSONUInt48TypeAdapter())
                .create();
    }
}
