/*
 * Turns the messages array of a response object into a list of FeedbackMessage in array order.
 * Each element runs through a Gson that has FeedbackMessageDeserializer registered. An empty array
 * gives an empty list, and a failing element aborts the whole list.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.FeedbackMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedbackMessageListDeserializer implements JsonDeserializer<ArrayList<FeedbackMessage>> {

    @Override
    public ArrayList<FeedbackMessage> deserialize(final JsonElement json, final Type typeOfT,
                                                  final JsonDeserializationContext context) throws JsonParseException {

        final JsonArray array = json.getAsJsonObject().get("messages").getAsJsonArray();
        // The inner Gson is rebuilt on each call and is the only one that knows
        // FeedbackMessageDeserializer; the supplied context is not used.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(FeedbackMessage.class, new FeedbackMessageDeserializer());
        final Gson gson = gsonBuilder.create();

        final ArrayList<FeedbackMessage> result = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            result.add(gson.fromJson(array.get(i), FeedbackMessage.class));
        }
        return result;
    }

}
