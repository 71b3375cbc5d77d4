/*
 * Converts a list of Tax2 objects into a JSON array string, one element per tax from toJson; a tax
 * whose conversion throws is logged and skipped.
 */
package com.ixvaza.features.inventory.createEditProduct.utils;

import com.model.ixvaza.model.Tax2;

import java.util.ArrayList;

import org.json.JSONArray;

public class TaxesSerializer {
	
	public static String getStringFrom(ArrayList<Tax2> taxes) {
		JSONArray taxesJson = new JSONArray();
		for (Tax2 tax : taxes) {
			try {
				taxesJson.put(tax.toJson());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return taxesJson.toString();
	}

}
