/*
 * Rejects every input by throwing IllegalArgumentException, so this adapter never yields a
 * PaymentMethod.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.PaymentMethod;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Deprecated
public class PaymentMethodDeserializer implements JsonDeserializer<PaymentMethod> {

    @Override
    public PaymentMethod deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // This is not a JsonParseException, so handlers that catch only Gson's parse exception let
        // it through.
        throw new IllegalArgumentException("Todo: confirmar que efectivamente no se use en las cosas del DRD");
    }
}
