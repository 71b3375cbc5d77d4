/*
 * Converts the data array of a response into a list of MaterialFeedback in array order, sending
 * each element through a Gson with MaterialFeedbackDeserializer registered. That adapter throws on
 * bad input, so one invalid element fails the whole list. An empty array gives an empty list.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Deprecated
public class MaterialFeedbackListDeserializer implements JsonDeserializer<ArrayList<MaterialFeedback>> {

    @Override
    public ArrayList<MaterialFeedback> deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        final JsonArray array = json.getAsJsonObject().get("data").getAsJsonArray();
        // The inner Gson is built anew on each call; the supplied context is not used.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(MaterialFeedback.class, new MaterialFeedbackDeserializer());
        final Gson gson = gsonBuilder.create();

        final ArrayList<MaterialFeedback> result = new ArrayList<MaterialFeedback>(array.size());
        for (int i = 0; i < array.size(); i++) {
            result.add(gson.fromJson(array.get(i), MaterialFeedback.class));
        }
        return result;
    }

}
