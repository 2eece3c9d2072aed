/*
 * Maps UInt16 to and from a plain JSON number for Gson, writing its int value and reading an
 * Integer back through the context.
 */
package com.callenex.mytoollib.models.numbers.serialization;

import app.util.bits.UInt16;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles JSON serialization/deserialization for UInt16 objects.
 */
public class JSONUInt16TypeAdapter implements JsonSerializer<UInt16>, JsonDeserializer<UInt16> {

    @Override
    public JsonElement serialize(UInt16 uInt16, Type type, JsonSerializationContext jsonSerializationContext) {
        // The value is written as an int, so 65535 appears in JSON as the number 65535, not as an
        // object.
        return jsonSerializationContext.serialize(uInt16.intValue());
    }

    @Override
    public UInt16 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Reading goes through the context as Integer; a JSON null yields a null Integer, and
        // unboxing it throws NullPointerException.
        final int value = jsonDeserializationContext.deserialize(jsonElement, Integer.class);
        return new UInt16(value);
    }
}
