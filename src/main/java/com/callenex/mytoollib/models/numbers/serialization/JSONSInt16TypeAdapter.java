/*
 * Maps Int16 to and from a plain JSON number for Gson, writing its int value and reading the
 * number back into a new Int16.
 */
package com.callenex.mytoollib.models.numbers.serialization;

import app.util.bits.Int16;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles JSON serialization/deserialization for Int16 objects.
 */
public class JSONSInt16TypeAdapter implements JsonSerializer<Int16>, JsonDeserializer<Int16> {

    @Override
    public JsonElement serialize(Int16 int16, Type type, JsonSerializationContext jsonSerializationContext) {
        return jsonSerializationContext.serialize(int16.intValue());
    }

    @Override
    public Int16 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // getAsInt reads the element directly, bypassing the context's adapters; an element that
        // cannot be read as an int makes Gson throw.
        final int value = jsonElement.getAsInt();
        return new Int16(value);
    }
}
