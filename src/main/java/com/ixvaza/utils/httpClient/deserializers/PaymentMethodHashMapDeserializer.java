/*
 * Accepts either a bare array or an object holding a data array. Each element is converted through
 * a Gson with PaymentMethodDeserializer registered, and results are keyed by getHash in a
 * LinkedHashMap that keeps array order. Because that adapter throws for every element, the method
 * returns only for an empty array, giving an empty map.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.PaymentMethod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

@Deprecated
public class PaymentMethodHashMapDeserializer implements JsonDeserializer<LinkedHashMap<String, PaymentMethod>> {

    @Override
    public LinkedHashMap<String, PaymentMethod> deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        LinkedHashMap<String, PaymentMethod> paymentMethods = new LinkedHashMap<String, PaymentMethod>();
        final JsonArray methodsJSON;

        // A top-level array is used as is; any other root must be an object with a data array.
        if (json.isJsonArray()) {
            methodsJSON = json.getAsJsonArray();
        } else {
            methodsJSON = json.getAsJsonObject().get("data").getAsJsonArray();
        }
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(PaymentMethod.class, new PaymentMethodDeserializer());
        final Gson gson = gsonBuilder.create();

        for (int i = 0; i < methodsJSON.size(); i++) {
            PaymentMethod payment = gson.fromJson(methodsJSON.get(i), PaymentMethod.class);
            // A repeated hash replaces the value but keeps the first entry's position.
            paymentMethods.put(payment.getHash(), payment);
        }

        return paymentMethods;
    }
}
