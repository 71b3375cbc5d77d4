/*
 * Reads the data array of a response into MaterialDiscount objects keyed by their id as text. Each
 * element is converted through a Gson that has MaterialDiscountDeserializer registered. Any
 * element that fails stops the whole conversion.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.model.ixvaza.model.MaterialDiscount;

import java.lang.reflect.Type;
import java.util.HashMap;

@Deprecated
public class MaterialDiscountListDeserializer implements JsonDeserializer<HashMap<String, MaterialDiscount>> {

    @Override
    public HashMap<String, MaterialDiscount> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final HashMap<String, MaterialDiscount> result = new HashMap<String, MaterialDiscount>();
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(MaterialDiscount.class, new MaterialDiscountDeserializer());
        final Gson gson = gsonBuilder.create();
        final JsonArray data = json.getAsJsonObject().get("data").getAsJsonArray();

        for (int i = 0; i < data.size(); i++) {
            // Each element must be an object; otherwise getAsJsonObject throws
            // IllegalStateException.
            final MaterialDiscount discount = gson.fromJson(data.get(i).getAsJsonObject(), MaterialDiscount.class);
            // Id 42 is stored under "42", and a repeated id replaces the earlier discount.
            result.put(Integer.toString(discount.getId()), discount);
        }

        return result;
    }
}
