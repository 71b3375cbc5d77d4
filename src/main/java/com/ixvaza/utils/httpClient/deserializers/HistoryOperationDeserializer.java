/*
 * Bridges Gson to org.json: the element is written back to JSON text, parsed into a JSONObject and
 * handed to HistoryOperationHelper.getOperationFrom.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class HistoryOperationDeserializer implements JsonDeserializer<HistoryOperation> {

	@Override
	public HistoryOperation deserialize(final JsonElement json, final Type typeOfT,
			final JsonDeserializationContext context) throws JsonParseException {

		try {
			final JSONObject jsonObject = new JSONObject(json.toString());
			return HistoryOperationHelper.getOperationFrom(jsonObject);
		} catch (JSONException e) {
			// JSONException becomes JsonParseException so Gson callers see a single exception
			// type; the original exception is not attached as the cause.
			throw new JsonParseException("error al generar json object");
		}
		
	}
	
}
