/*
 * Converts currency lists to and from JSON array text. The symbol and both names are URL-encoded
 * as UTF-8 under the keys symbol, es and en. obtainCurrenciesFrom reads the array and builds each
 * entry through obtainCurrencyFrom, so both directions must keep the same keys and encoding.
 */
package com.ixvaza.model;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyHelper {

	/**
	 * A currency whose symbol or name is null makes the encoder throw; the catch logs it, and that
	 * currency is left out.
	 */
	public static String getStringFrom(ArrayList<Currency> currencies) {

		JSONArray jArray = new JSONArray();
		JSONObject jCurrency;
		Iterator<Currency> iterator = currencies.iterator();
		Currency currency;

		while (iterator.hasNext()) {
			currency = iterator.next();

			jCurrency = new JSONObject();
			try {
				jCurrency.put("code", currency.getCode());
				jCurrency.put("symbol",
						URLEncoder.encode(currency.getSymbol(), "UTF-8"));
				jCurrency.put("exchangeRate", currency.getExchangeRate());
				jCurrency.put("es",
						URLEncoder.encode(currency.getName_es(), "UTF-8"));
				jCurrency.put("en",
						URLEncoder.encode(currency.getName_en(), "UTF-8"));
				jArray.put(jCurrency);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jArray.toString();
	}

	public static ArrayList<Currency> obtainCurrenciesFrom(
			String currenciesString) {
		ArrayList<Currency> currencies = new ArrayList<Currency>();
		JSONArray jArray;

		try {
			// Null or malformed text logs a trace and returns an empty list, while a single
			// failing entry is skipped alone.
			jArray = new JSONArray(currenciesString);
			for (int i = 0; i < jArray.length(); i++) {
				try {
					currencies.add(obtainCurrencyFrom(jArray.getJSONObject(i)
							.toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currencies;
	}

	public static Currency obtainCurrencyFrom(String currencyAsJSONString)
			throws JSONException {
		JSONObject jCurrency = new JSONObject(currencyAsJSONString);
		Currency currency = new Currency();
		// code and symbol are required; a missing one throws JSONException to the caller.
		currency.setCode(jCurrency.getString("code"));
		currency.setSymbol(jCurrency.getString("symbol"));

		// An absent or null rate leaves the field at 0.0.
		if (jCurrency.has("exchangeRate")
				&& !jCurrency.isNull("exchangeRate")) {
			currency.setExchangeRate(jCurrency.getDouble("exchangeRate"));
		}

		// The raw symbol set above stays in place if decoding throws.
		try {
			currency.setSymbol(URLDecoder.decode(jCurrency.getString("symbol"),
					"UTF-8"));
		} catch (Exception e) {
		}
		
		if (jCurrency.has("es")
				&& !jCurrency.isNull("es")) {
			try {
				currency.setName_es(URLDecoder.decode(jCurrency.getString("es"),
						"UTF-8"));
			} catch (Exception e) {
			}
		}

		if (jCurrency.has("en")
				&& !jCurrency.isNull("en")) {
			try {
				currency.setName_en(URLDecoder.decode(jCurrency.getString("en"),
						"UTF-8"));
			} catch (Exception e) {
			}
		}

		return currency;
	}
}
