/*
 * Gson deserializer for Values that accepts "Values" as either a JSON array of strings or a single
 * string, and always stores a list. For example, ["a","b"] gives [a, b], and "a" gives the
 * one-element list [a].
 */
package com.belravel.nrl.live.subscription.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EntryDeserializer implements JsonDeserializer<Values> {

    @Override
    public Values deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // A fresh Gson has no custom adapters, so parsing Values.class with it does not re-enter
        // this deserializer.
        Gson gson = new Gson();
        List<String> list ;
        Values values = gson.fromJson(json, Values.class);

        if (jsonObject.get("Values").isJsonArray()) {
            list = gson.fromJson(jsonObject.get("Values"), new TypeToken<List<String>>(){}.getType());
        } else {
            // A JSON null here yields a list holding one null element.
            String value = gson.fromJson(jsonObject.get("Values"), String.class);
            list = new ArrayList<>();
            list.add(value);
        }

        values.setValue(list);
        return values;
    }
}
