/*
 * Builds a MaterialDiscount from a discount object. A zero discountAmount yields a
 * PercentageDiscount that uses the flavor's money rounder. Any other amount yields a FixedDiscount
 * priced in the currency named by currencyCode. Unlike DiscountDeserializer, parse errors
 * propagate to the caller.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.config.GeneralFlavorConstants;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.model.ixvaza.model.FixedDiscount;
import com.model.ixvaza.model.MaterialDiscount;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.PercentageDiscount;

import java.lang.reflect.Type;

import model.DefaultCurrencyProvider;

import rounding.MoneyRounder;

@Deprecated
public class MaterialDiscountDeserializer implements JsonDeserializer<MaterialDiscount> {

    @Override
    public MaterialDiscount deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject discountData = json.getAsJsonObject();
        String name = discountData.get("name").getAsString();
        // Reading through toString means quoted numbers keep their quotes, which makes parseInt or
        // parseDouble throw.
        int discountId = Integer.parseInt(discountData.get("discountId").toString());
        double amount = Double.parseDouble(discountData.get("discountAmount").toString());
        double discountPercentage = Double.parseDouble(discountData.get("discountPercentage").toString());

        if (amount == 0) {
            // The fraction is scaled to a percent, so 0.25 becomes 25.0.
            return new PercentageDiscount(discountId, name, (discountPercentage * 100),
                    MoneyRounder.Companion.create(GeneralFlavorConstants.MONEY_ROUNDER));
        } else {
            // currencyCode is read only for fixed discounts, so percentage objects may omit it.
            final String currencyCode = discountData.get("currencyCode").getAsString();
            return new FixedDiscount(discountId, name, new MaterialMoney(amount,
                    DefaultCurrencyProvider.getInstance().getCurrencyFor(currencyCode)));
        }
    }

}
