/*
 * Delegates the whole response to HistoryOperationHelper.obtainOperationsFrom and returns its
 * ordered map unchanged.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

@Deprecated
public class HistoryDeserializer implements JsonDeserializer<LinkedHashMap<String, HistoryOperation>>{

	@Override
	public LinkedHashMap<String, HistoryOperation> deserialize(final JsonElement json, 
			final Type typeOfT, final JsonDeserializationContext context) {
		// The element is re-serialized to text because the helper takes a string, so the JSON is
		// parsed a second time.
		return HistoryOperationHelper.obtainOperationsFrom(json.toString());
	}

	
}
