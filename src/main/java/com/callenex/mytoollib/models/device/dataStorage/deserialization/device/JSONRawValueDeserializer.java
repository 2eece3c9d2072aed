/*
 * Builds a JSONRawValue from a JSON object with "data_type" and "value" members. The type is
 * decoded first through the context and decides how value is read.
 */
package com.callenex.mytoollib.models.device.dataStorage.deserialization.device;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.JSONRawValue;
import com.callenex.mytoollib.models.device.values.ValueDataType;

import java.lang.reflect.Type;

public class JSONRawValueDeserializer implements JsonDeserializer<JSONRawValue> {

    @Override
    public JSONRawValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsObject = json.getAsJsonObject();

        ValueDataType dataType = context.deserialize(jsObject.get("data_type"), ValueDataType.class);
        JSONRawValue rawValue = new JSONRawValue(dataType);

        JsonElement value = jsObject.get("value");
        // Only BOOLEAN and the listed integer widths are handled, and all of them are read as a
        // Long, so a boolean is expected as a number such as 1. Any other type throws.
        switch (dataType) {
            case BOOLEAN:
            case SINT_16:
            case UINT_16:
            case UINT_32:
            case UINT_48:
                rawValue.setValue(context.deserialize(value, Long.class));
                break;
            default:
                throw new RuntimeException("Not implemented!");
        }
        return rawValue;
    }
}
