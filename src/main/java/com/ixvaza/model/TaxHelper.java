/*
 * Converts between Tax objects and JSON strings using org.json. getStringFrom writes each tax's
 * amount, percentage and URL-encoded name. obtainTaxesFrom parses an array and hands each element
 * to obtainTaxFrom, skipping any element that fails.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxHelper {

	/**
	 * A tax whose fields fail to be written is left out of the array. UTF-8 form encoding turns
	 * spaces into plus signs, so Tax Rate becomes Tax+Rate.
	 */
	public static String getStringFrom(ArrayList<Tax> taxes) {
		JSONArray jsonArray = new JSONArray();
		for (Tax tax : taxes) {
			JSONObject json = new JSONObject();
			try {
				json.put("amount", tax.getAmount());
				json.put("percentage", tax.getPercentage());
				if (tax.getName() != null)
					json.put("name", URLEncoder.encode(tax.getName(), "UTF-8"));
				else
					json.put("name", null);
				jsonArray.put(json);
			} catch (Exception e) {
				e.printStackTrace();
			} 
				
		}
		return jsonArray.toString();
	}
	
	
	/**
	 * The amount key feeds both the percentage value and the amount field, so the result is always
	 * of type PERCENTAGE. getDouble throws JSONException when amount is missing or not numeric.
	 */
	public static Tax obtainTaxFrom(String serverTax) throws JSONException {
		JSONObject jsonTaxObject = new JSONObject(serverTax);
		Tax tax = null;
		tax = new Tax(IxvazaConstants.TaxAmountType.PERCENTAGE, jsonTaxObject.getDouble("amount"));
		tax.setAmount(jsonTaxObject.getDouble("amount"));
		if (jsonTaxObject.has("name") && !jsonTaxObject.isNull("name"))
			tax.setName(jsonTaxObject.getString("name"));
		return tax;
	}

	/**
	 * A malformed array yields an empty list, and a bad element is skipped, so the result can be
	 * shorter than the input.
	 */
	public static ArrayList<Tax> obtainTaxesFrom(String serverTaxes) {
		ArrayList<Tax> taxes = new ArrayList<Tax>();
		try {
			JSONArray taxArray = new JSONArray(serverTaxes);
			for (int i = 0; i < taxArray.length(); i++) {
				try {
					taxes.add(obtainTaxFrom((taxArray.getJSONObject(i)).toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taxes;
	}
}
