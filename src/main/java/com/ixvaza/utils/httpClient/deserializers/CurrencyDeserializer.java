/*
 * Builds a Currency from a JSON object by copying code, symbol, the es and en names and
 * exchangeRate into the matching setters.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.Currency;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Deprecated
public class CurrencyDeserializer implements JsonDeserializer<Currency> {

	@Override
	public Currency deserialize(final JsonElement json, final Type typeOfT,
			final JsonDeserializationContext context) throws JsonParseException {
		

		// All five keys are required. A missing key makes get return null, and the chained getter
		// then throws NullPointerException. A root that is not an object throws
		// IllegalStateException. Nothing is caught here.
		final String currencyCode = json.getAsJsonObject().get("code").getAsString();
		final String symbol = json.getAsJsonObject().get("symbol").getAsString();
		final String esCurrencyName = json.getAsJsonObject().get("es").getAsString();
		final String enCurrencyName = json.getAsJsonObject().get("en").getAsString();
		final double exchangeRate = json.getAsJsonObject().get("exchangeRate").getAsDouble();
		
		final Currency currency = new Currency();
		currency.setCode(currencyCode);
		currency.setExchangeRate(exchangeRate);
		currency.setName_en(enCurrencyName);
		currency.setName_es(esCurrencyName);
		currency.setSymbol(symbol);
		return currency;
	}
}
