/*
 * Maps one message object to a FeedbackMessage by reading messageId, fromClient, message and
 * messageDate, all of them required.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.FeedbackMessage;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FeedbackMessageDeserializer implements JsonDeserializer<FeedbackMessage> {
	
	
@Override
public FeedbackMessage deserialize(final JsonElement json, final Type typeOfT,
		final JsonDeserializationContext context) throws JsonParseException {
	
	// A missing key makes get return null, and the chained getter then throws
	// NullPointerException.
	final int messageId = json.getAsJsonObject().get("messageId").getAsInt();
	// fromClient true marks the message as the buyer's.
	final boolean isBuyerMessage = json.getAsJsonObject().get("fromClient").getAsBoolean();
	final String message = json.getAsJsonObject().get("message").getAsString();
	// The date is kept as the raw string; no format is checked here.
	final String date = json.getAsJsonObject().get("messageDate").getAsString();
	
	final FeedbackMessage feedbackMessage = new FeedbackMessage();
	feedbackMessage.setId(messageId);
	feedbackMessage.setIsBuyerMessage(isBuyerMessage);
	feedbackMessage.setMessage(message);
	feedbackMessage.setDate(date);
	return feedbackMessage;
	
	

}
	
}
