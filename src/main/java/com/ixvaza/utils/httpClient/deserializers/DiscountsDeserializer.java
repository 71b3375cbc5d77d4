/*
 * Reads the data array of a response into Discount objects keyed by their hash, using the same
 * fixed-versus-percentage rule as the single-discount adapter. Each entry is converted inside its
 * own try, so one bad element does not empty the map.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.Discount;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.IxvazaConstants;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DiscountsDeserializer implements JsonDeserializer<HashMap<String, Discount>> {
	@Override
	public HashMap<String, Discount> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
		HashMap<String, Discount> discounts = new HashMap<>();
		try {
			JsonArray results = ((JsonObject) json).get("data").getAsJsonArray();
			for(int i = 0; i < results.size(); i++) {
				try {
				JsonObject discountJson = results.get(i).getAsJsonObject();

				String discountName = discountJson.get("name").getAsString();
				// Numbers are read through their JSON text, so quoted values such as "4" fail to
				// parse and that entry is skipped.
				int discountId = Integer.parseInt(discountJson.get("discountId").toString());
				double discountAmount = Double.parseDouble(discountJson.get("discountAmount").toString());
				double discountPercentage = Double.parseDouble(discountJson.get("discountPercentage").toString());

				IxvazaConstants.TaxAmountType type = IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT;

				if(discountAmount == 0) {
					type = IxvazaConstants.TaxAmountType.PERCENTAGE;
					// Example: amount 0 with percentage 0.1 gives a PERCENTAGE discount of 10.0.
					discountAmount = discountPercentage * 100;
				}

				Discount d = new Discount(
						type,
						discountAmount,
						discountName,
						discountId
				);
				// Entries with equal hashes overwrite each other and the later one is kept;
				// HashMap gives no iteration order.
				discounts.put(d.getHash(), d);
				} catch (Exception e) {
					// A bad entry is skipped and the remaining entries are still read.
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			// A root that is not an object or has no data array leaves the map empty.
			e.printStackTrace();
		}
		return discounts;
	}
}
