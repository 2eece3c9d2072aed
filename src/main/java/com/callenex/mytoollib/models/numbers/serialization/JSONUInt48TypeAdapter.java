/*
 * Maps UInt48 to and from a plain JSON number for Gson, writing its long value and reading a long
 * straight from the element.
 */
package com.callenex.mytoollib.models.numbers.serialization;

import app.util.bits.UInt48;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles JSON serialization/deserialization for UInt48 objects.
 */
public class JSONUInt48TypeAdapter implements JsonSerializer<UInt48>, JsonDeserializer<UInt48> {

    @Override
    public JsonElement serialize(UInt48 uInt48, Type type, JsonSerializationContext jsonSerializationContext) {
        // A long holds the full 48-bit range, up to 281474976710655, well within Long.MAX_VALUE.
        return jsonSerializationContext.serialize(uInt48.longValue());
    }

    @Override
    public UInt48 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // getAsLong reads the element directly instead of through the context, so any Long adapter
        // registered with Gson is bypassed.
        final long value = jsonElement.getAsLong();
        return new UInt48(value);
    }
}
