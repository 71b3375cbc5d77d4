/*
 * Describes a currency (code, symbol, exchange rate, Spanish and English names) and offers static
 * lookups over a currency list that callers pass in. getActualCode stores the chosen code in the
 * "IxvaZaCommons" preferences. getActualCurrency and getActualSymbol build on it and fall back to
 * the list's first entry.
 */
package com.ixvaza.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.model.ixvaza.model.IxvazaConstants;

import app.prefs.PreferencesFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Currency implements Serializable {

	@SerializedName("code")
	String code;

	@SerializedName("symbol")
	String symbol;

	@SerializedName("exchangeRate")
	double exchangeRate;

	@SerializedName("name_es")
	String name_es;

	@SerializedName("name_en")
	String name_en;

	/**
	 * These three-digit codes drive the lookups below; they are static but not final, so
	 * reassigning one changes every comparison that uses it.
	 */
	@SerializedName("ARG")
	public static String ARG = "032";
	@SerializedName("CRC")
	public static String CRC = "188";
	@SerializedName("GTQ")
	public static String GTQ = "320";
	@SerializedName("HNA")
	public static String HNA = "340";
	@SerializedName("NIO")
	public static String NIO = "558";
	@SerializedName("PAB")
	public static String PAB = "590";
	@SerializedName("USD")
	public static String USD = "840";
	@SerializedName("UYU")
	public static String UYU = "858";

	public String getCode() {
		return code;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public String getName_en() {
		return name_en;
	}

	public String getName_es() {
		return name_es;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public void setName_es(String name_es) {
		this.name_es = name_es;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * Maps a three-digit code to its three-letter code, for example "340" gives "HNL"; null or
	 * unknown input returns the empty string.
	 */
	public static String getAlphabeticCode(String alpha_code) {
		if (ARG.equals(alpha_code)) {
			return "ARS";
		}
		if (UYU.equals(alpha_code)) {
			return "UYU";
		}
		if (USD.equals(alpha_code)) {
			return "USD";
		}
		if (CRC.equals(alpha_code)) {
			return "CRC";
		}
		if (HNA.equals(alpha_code)) {
			return "HNL";
		}
		if (PAB.equals(alpha_code)) {
			return "PAB";
		}
		if (NIO.equals(alpha_code)) {
			return "NIO";
		}
		if (GTQ.equals(alpha_code)) {
			return "GTQ";
		}
		return "";
	}

	/**
	 * Falls back to "$" when no currency in the list has the code.
	 */
	public static String getSymbolFromCode(ArrayList<Currency> webCurrencies,
			String code) {
		Currency currency = getCurrencyFromCode(webCurrencies, code);
		if (currency != null) {
			return currency.getSymbol();
		} else {
			return "$";
		}
	}

	/**
	 * Scans the whole list without stopping, so when codes repeat the last match wins; returns
	 * null if nothing matches.
	 */
	public static Currency getCurrencyFromCode(
			ArrayList<Currency> webCurrencies, String code) {
		Iterator<Currency> iterator = webCurrencies.iterator();
		Currency currency;
		Currency tempCurrency = null;
		while (iterator.hasNext()) {
			currency = iterator.next();
			if (currency.getCode().equals(code)) {
				tempCurrency = currency;
			}
		}
		return tempCurrency;
	}

	public static Currency getDefaultCurrency(ArrayList<Currency> webCurrencies) {
		if (webCurrencies.size() > 0) {
			return webCurrencies.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Prefers "032" if the list holds it, otherwise the first currency's code, otherwise "032"
	 * when the list is empty or that code is null.
	 */
	public static String getDefaultCodeFromBuild(
			ArrayList<Currency> webCurrencies) {
		if (getCurrencyFromCode(webCurrencies, "032") == null) {
			Currency defaultCurrency = getDefaultCurrency(webCurrencies);
			String code = defaultCurrency != null ? defaultCurrency.getCode() : null;
			if (code == null) {
				code = "032";
			}
			return code;
		} else {
			return "032";
		}
	}

	public static Currency getActualCurrency(
			ArrayList<Currency> webCurrencies, Context context) {
		String code = getActualCode(webCurrencies, context);

		Iterator<Currency> iterator = webCurrencies.iterator();
		Currency currency;
		Currency tempCurrency = null;
		while (iterator.hasNext()) {
			currency = iterator.next();
			if (currency.getCode().equals(code)) {
				tempCurrency = currency;
			}
		}

		// A stored code that is absent from the list falls back to the first entry.
		if (tempCurrency == null) {
			tempCurrency = getDefaultCurrency(webCurrencies);
		}

		return tempCurrency;
	}

	public static String getActualCode(ArrayList<Currency> webCurrencies,
			Context context) {
		// Read from the "IxvaZaCommons" preferences, not the default ones used for clients.
		String code = PreferencesFacade.getStringFrom(IxvazaConstants.KEY_CURRENCY, "IxvaZaCommons", context);
		// When nothing is stored, the first listed code overrides the build default, so that
		// default only stands for an empty list. For example, a list of "840" then "032" stores
		// "840". The result is saved, so later calls return it directly.
		if (code == null || code.length() == 0) {
			code = getDefaultCodeFromBuild(webCurrencies);
			if (webCurrencies.size() > 0) {
				code = webCurrencies.get(0).getCode();
			}
			PreferencesFacade.putStringInContext(IxvazaConstants.KEY_CURRENCY, code, "IxvaZaCommons", context);
		}
		return code;
	}

	public static String getActualSymbol(ArrayList<Currency> webCurrencies,
			Context context) {
		if (getActualCurrency(webCurrencies, context) != null) {
			return getActualCurrency(webCurrencies, context).getSymbol();
		} else {
			// This fallback includes a trailing space, unlike the plain "$" returned by
			// getSymbolFromCode.
			return "$ ";
		}
	}

}
