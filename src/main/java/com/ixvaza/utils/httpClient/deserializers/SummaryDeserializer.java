/*
 * Builds a HistorySummary from a JSON element by handing its object form to a new default Gson, so
 * adapters registered on the calling Gson are not used for the nested fields.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.view.HistorySummary;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Deprecated
public class SummaryDeserializer implements JsonDeserializer<HistorySummary> {

    @Override
    public HistorySummary deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is an array, a primitive
        // or JSON null, so only a JSON object reaches the mapping.
        HistorySummary historySummary = new Gson().fromJson(jsonElement.getAsJsonObject(),HistorySummary.class);
        return historySummary;
    }

}
