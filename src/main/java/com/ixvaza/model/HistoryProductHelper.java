/*
 * Converts product lines of a sale between JSON text and PaymentDetails objects in two key
 * layouts: a sale layout using id, total and unitPrice, and a feedback layout using productId,
 * totalAmount and productPrice. The single-object parsers throw JSONException when a required key
 * is missing or mistyped. The array parsers catch that per element, print the trace and skip the
 * element, so they return a map that may be empty. The writers do the reverse from a HashMap of
 * items and emit each layout's keys.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.PaymentDetails;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryProductHelper {

	/**
	 * Required keys are read with get methods, so any missing one aborts the whole item with
	 * JSONException. The id is stored both as the record id and, as text, through setNotes;
	 * productBackgroundColor goes through setContactPhone and discountAmount through setFee.
	 */
	public static PaymentDetails obtainHistoryProductFrom(String json) throws JSONException {
		JSONObject itemJSONObject = new JSONObject(json);
		PaymentDetails item = new PaymentDetails();
		item.setRecordId(itemJSONObject.getInt("id"));
		item.setNotes(Integer.toString(itemJSONObject.getInt("id")));
		item.setQuantity(itemJSONObject.getInt("quantity"));
		item.setAmount(itemJSONObject.getDouble("total"));
		item.setName(itemJSONObject.getString("productName"));
		item.setTotal(itemJSONObject.getDouble("unitPrice"));
		item.setEnabled(itemJSONObject.getBoolean("isCustomAmount"));
		item.setContactPhone(itemJSONObject.getString("productBackgroundColor"));
		item.setFee(itemJSONObject.getDouble("discountAmount"));
		
		// productImageUrl is optional: if reading it fails, the reference keeps whatever value a
		// new PaymentDetails starts with.
		try{
			item.setReference(itemJSONObject.getString("productImageUrl"));
		}catch(Exception e){}
		
		return item;
	}
	
	/**
	 * Malformed array text yields an empty map through the outer catch. A bad element is skipped
	 * by the inner catch while the remaining elements are still read.
	 */
	public static LinkedHashMap<String, PaymentDetails> obtainHistorySaleProductsFrom(String jsonArray) {
		LinkedHashMap<String, PaymentDetails> historyProducts = new LinkedHashMap<String, PaymentDetails>();
		try {
			JSONArray arrayItems = new JSONArray(jsonArray);

			for (int i = 0; i < arrayItems.length(); i++) {
				JSONObject elementObject = null;

				try {
					elementObject = arrayItems.getJSONObject(i);
					PaymentDetails item = HistoryProductHelper.obtainHistoryProductFrom(elementObject.toString());
					// Keyed by the text of getId(). An item whose id repeats an earlier one
					// replaces it, and LinkedHashMap keeps the earlier position, so order follows
					// first appearance.
					historyProducts.put(Integer.toString(item.getId()), item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return historyProducts;
	}
	
	/**
	 * Same flow as obtainHistorySaleProductsFrom, but each element is parsed with the feedback
	 * layout.
	 */
	public static LinkedHashMap<String, PaymentDetails> obtainHistorySaleProductsFeedbackFrom(String jsonArray) {
		LinkedHashMap<String, PaymentDetails> historyProducts = new LinkedHashMap<String, PaymentDetails>();
		try {
			JSONArray arrayItems = new JSONArray(jsonArray);

			for (int i = 0; i < arrayItems.length(); i++) {
				JSONObject elementObject = null;

				try {
					elementObject = arrayItems.getJSONObject(i);
					PaymentDetails item = HistoryProductHelper.obtainHistoryProductFeedbackFrom(elementObject.toString());
					historyProducts.put(Integer.toString(item.getId()), item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return historyProducts;
	}
	
	/**
	 * In the feedback layout, productId, totalAmount and productPrice take the places of id, total
	 * and unitPrice; the rest matches obtainHistoryProductFrom.
	 */
	public static PaymentDetails obtainHistoryProductFeedbackFrom(String json) throws JSONException {
		JSONObject itemJSONObject = new JSONObject(json);
		PaymentDetails item = new PaymentDetails();
		item.setRecordId(itemJSONObject.getInt("productId"));
		item.setNotes(Integer.toString(itemJSONObject.getInt("productId")));
		item.setQuantity(itemJSONObject.getInt("quantity"));
		item.setAmount(itemJSONObject.getDouble("totalAmount"));
		item.setName(itemJSONObject.getString("productName"));
		item.setTotal(itemJSONObject.getDouble("productPrice"));
		item.setEnabled(itemJSONObject.getBoolean("isCustomAmount"));
		item.setContactPhone(itemJSONObject.getString("productBackgroundColor"));
		item.setFee(itemJSONObject.getDouble("discountAmount"));
		try{
			item.setReference(itemJSONObject.getString("productImageUrl"));
		}catch(Exception e){}
		return item;
	}
	
	/**
	 * Writes the sale layout plus a hash key taken from getNotes, which obtainHistoryProductFrom
	 * does not read back. Element order follows the map's iteration order, which a plain HashMap
	 * does not fix.
	 */
	public static String getStringFrom(HashMap<String, PaymentDetails> selectedProducts) {
		JSONArray arrayItems = new JSONArray();

		for (PaymentDetails product : selectedProducts.values()) {

			JSONObject elementObject = new JSONObject();
			try {
				elementObject.put("id", product.getId());
				elementObject.put("hash", product.getNotes());
				elementObject.put("quantity", product.getQuantity());
				elementObject.put("total", product.getAmount());
				elementObject.put("productName", product.getName());
				elementObject.put("unitPrice", product.getTotal());
				elementObject.put("isCustomAmount", product.isEnabled());
			    elementObject.put("productBackgroundColor", product.getContactPhone());
				elementObject.put("discountAmount", product.getFee());
				// A failure writing the image url is swallowed, so the element is still added
				// without it.
				try{
					elementObject.put("productImageUrl", product.getReference());
				}catch(Exception e){}
				
				arrayItems.put(elementObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrayItems.toString();
	}
	
	/**
	 * Writes the feedback layout matching obtainHistoryProductFeedbackFrom, with no hash key.
	 */
	public static String getStringFeedbackFrom(HashMap<String, PaymentDetails> selectedProducts) {
		JSONArray arrayItems = new JSONArray();

		for (PaymentDetails product : selectedProducts.values()) {
			JSONObject elementObject = new JSONObject();
			try {
				elementObject.put("productId", product.getId());
				elementObject.put("quantity", product.getQuantity());
				elementObject.put("totalAmount", product.getAmount());
				elementObject.put("productName", product.getName());
				elementObject.put("productPrice", product.getTotal());
				elementObject.put("isCustomAmount", product.isEnabled());
			    elementObject.put("productBackgroundColor", product.getContactPhone());
				elementObject.put("discountAmount", product.getFee());
				try{
					elementObject.put("productImageUrl", product.getReference());
				}catch(Exception e){}
				
				arrayItems.put(elementObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrayItems.toString();
	}
}
