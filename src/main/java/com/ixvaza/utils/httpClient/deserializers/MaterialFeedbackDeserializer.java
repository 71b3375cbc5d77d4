/*
 * Flattens a feedback object into a MaterialFeedback. Top-level fields give the id, good flag,
 * read flag, qualification, last message, unread count and date. The nested extraData object gives
 * the operation, buyer, total amount and currency. The currency goes through CurrencyDeserializer
 * via a Gson built on each call. Only buyerEmail, a null lastMessage and a missing unread count
 * have fallbacks; any other missing field throws.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.model.Currency;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class MaterialFeedbackDeserializer implements JsonDeserializer<MaterialFeedback> {

    @Override
    public MaterialFeedback deserialize(final JsonElement json,
                                        final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

        final int id = json.getAsJsonObject().get("feedbackId").getAsInt();
        final boolean good = json.getAsJsonObject().get("feedbackGood").getAsBoolean();
        final boolean read = json.getAsJsonObject().get("read").getAsBoolean();
        final String status = json.getAsJsonObject().get("qualification").getAsString();
        final int operationId = json.getAsJsonObject().get("extraData").getAsJsonObject()
                .get("operationId").getAsInt();
        final int buyerId = json.getAsJsonObject().get("extraData").getAsJsonObject()
                .get("buyerId").getAsInt();
        final String buyerName = json.getAsJsonObject().get("extraData").getAsJsonObject()
                .get("fullName").getAsString();

        // buyerEmail is optional: any failure reading it, whether the key is missing or null,
        // leaves an empty string and only prints the stack trace.
        String buyerAddress = "";
        try {
            buyerAddress = json.getAsJsonObject().get("extraData").getAsJsonObject()
                    .get("buyerEmail").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String message = "";
        // A JSON null lastMessage gives an empty message, but the key itself must be present. A
        // missing key returns null here, and isJsonNull then throws NullPointerException.
        if (!json.getAsJsonObject().get("lastMessage").isJsonNull()) {
            message = json.getAsJsonObject().get("lastMessage").getAsJsonObject()
                    .get("message").getAsString();
        }
        final double amount = json.getAsJsonObject().get("extraData").getAsJsonObject()
                .get("totalAmount").getAsDouble();
        final JsonObject currencyJson = json.getAsJsonObject().get("extraData").getAsJsonObject()
                .get("currency").getAsJsonObject();
        final GsonBuilder currencyGsonBuilder = new GsonBuilder();
        currencyGsonBuilder.registerTypeAdapter(Currency.class, new CurrencyDeserializer());
        final Gson currencyGson = currencyGsonBuilder.create();
        final Currency currency = currencyGson.fromJson(currencyJson, Currency.class);

        int unreadMessages;
        if (json.getAsJsonObject().has("feedbackUnreadMessages")) {
            unreadMessages = json.getAsJsonObject().get("feedbackUnreadMessages").getAsInt();
        } else {
            // Without an explicit count, read feedback counts 0 unread messages and unread
            // feedback counts 1.
            unreadMessages = read ? 0 : 1;
        }

        try {
            // The pattern uses the default locale and time zone. parse is lenient by default and
            // may ignore trailing text.
            final Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(json.getAsJsonObject().get("feedbackDate").getAsString());
            return new MaterialFeedback(id, good, read, status, date, operationId, buyerId,
                    buyerName, buyerAddress, message, amount, currency, unreadMessages);

        } catch (final ParseException e) {
            // Only a ParseException becomes JsonParseException, without its cause; a missing
            // feedbackDate still throws NullPointerException.
            throw new JsonParseException("received date is not valid");
        }
    }

}
