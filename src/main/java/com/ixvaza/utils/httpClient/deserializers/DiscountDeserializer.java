/*
 * Converts one discount object into a Discount, choosing a fixed or percentage type from the
 * amount. It returns null instead of throwing when any step fails.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.Discount;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.IxvazaConstants;

import java.lang.reflect.Type;

public class DiscountDeserializer implements JsonDeserializer<Discount> {

    @Override
    public Discount deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){

        Discount d = null;

        try {
            JsonObject discountData = json.getAsJsonObject();

            String discountName = discountData.get("name").getAsString();
            // toString yields the JSON text, so a numeric 7 parses, but a quoted "7" keeps its
            // quotes and fails, which leaves the result null.
            int discountId = Integer.parseInt(discountData.get("discountId").toString());
            double discountAmount = Double.parseDouble(discountData.get("discountAmount").toString());
            double discountPercentage = Double.parseDouble(discountData.get("discountPercentage").toString());

            IxvazaConstants.TaxAmountType type = IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT;

            // A zero amount marks a percentage discount, whose fraction is scaled to a percent:
            // 0.15 becomes 15.0.
            if(discountAmount == 0) {
                type = IxvazaConstants.TaxAmountType.PERCENTAGE;
                discountAmount = discountPercentage * 100;
            }

            d = new Discount(
                    type,
                    discountAmount,
                    discountName,
                    discountId
            );

        } catch (Exception e) {

        }

        return d;
    }
}
