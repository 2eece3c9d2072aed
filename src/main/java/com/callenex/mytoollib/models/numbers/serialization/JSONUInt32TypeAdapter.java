/*
 * Maps UInt32 to and from a plain JSON number for Gson, using long on both sides so the full
 * unsigned range is kept.
 */
package com.callenex.mytoollib.models.numbers.serialization;

import app.util.bits.UInt32;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles JSON serialization/deserialization for UInt32 objects.
 */
public class JSONUInt32TypeAdapter implements JsonSerializer<UInt32>, JsonDeserializer<UInt32> {

    @Override
    public JsonElement serialize(UInt32 uInt32, Type type, JsonSerializationContext jsonSerializationContext) {
        // A long is needed because unsigned 32-bit values reach 4294967295, which is beyond
        // Integer.MAX_VALUE (2147483647).
        return jsonSerializationContext.serialize(uInt32.longValue());
    }

    @Override
    public UInt32 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Reading goes through the context as Long; a JSON null gives a null Long, and unboxing it
        // throws NullPointerException.
        final long value = jsonDeserializationContext.deserialize(jsonElement, Long.class);
        return new UInt32(value);
    }
}
