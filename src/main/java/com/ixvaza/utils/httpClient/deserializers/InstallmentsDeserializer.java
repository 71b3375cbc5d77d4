/*
 * Reads the installments object from the first element of the response's data array and builds one
 * Installment per key, where the key is the installment count. Each entry's discount and interest
 * percentages decide the adjustment type. The optional Payment, Amount, PromotionId and Name
 * fields fill the rest, with -1 or null used when a field is absent.
 */
package com.ixvaza.utils.httpClient.deserializers;

import com.ixvaza.model.Installment;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.model.ixvaza.model.IxvazaConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class InstallmentsDeserializer implements JsonDeserializer<ArrayList<Installment>> {

    @Override
    public ArrayList<Installment> deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        final ArrayList<Installment> installments = new ArrayList<Installment>();

        // Only data[0] is read. An empty data array makes get(0) throw, and any further elements
        // are ignored.
        JsonObject installmentsMainData = json.getAsJsonObject().get("data").getAsJsonArray().get(0).getAsJsonObject();
        JsonObject installmentsData = installmentsMainData.get("installments").getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entries = installmentsData.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {

            // Keys must be integer text: "12" gives 12, and any other key throws
            // NumberFormatException.
            int installmentNumber = Integer.parseInt(entry.getKey());

            JsonObject data = entry.getValue().getAsJsonObject();
            final double payment;
            Installment installment;
            // Both percentage fields are required in every entry, unlike the capitalized optional
            // fields below.
            double discountPercentage = data.get("discountPercentage").getAsDouble();
            double interestPercentage = data.get("interestPercentage").getAsDouble();

            if (data.has("Payment")) {
                payment = data.get("Payment").getAsDouble();
            } else {
                // -1 marks a missing payment and is passed on as is.
                payment = -1;
            }
            
            double totalAmount = -1;

            if (data.has("Amount")) {
                totalAmount = data.get("Amount").getAsDouble();
            }

            String promotionId = null;

            if(data.has("PromotionId")){
                promotionId = data.get("PromotionId").getAsString();
            }

            String promotionName = null;

            if(data.has("Name")){
                promotionName = data.get("Name").getAsString();
            }

            // Discount takes precedence: discount 5 with interest 10 gives DISCOUNT at 5. When
            // neither is positive, the type is NONE and no percentage is set.
            if (discountPercentage > 0) {
                installment = new Installment(installmentNumber, payment, -1,
                        IxvazaConstants.AdjustmentType.DISCOUNT);
                installment.setPercentage(discountPercentage);
            } else if (interestPercentage > 0) {
                installment = new Installment(installmentNumber, payment, -1,
                        IxvazaConstants.AdjustmentType.INTEREST);
                installment.setPercentage(interestPercentage);
            } else {
                installment = new Installment(installmentNumber, payment, -1,
                        IxvazaConstants.AdjustmentType.NONE);
            }

            installment.setTotalAmount(totalAmount);
            installment.setPromotionId(promotionId);
            installment.setPromotionName(promotionName);

            installments.add(installment);
        }
        return installments;
    }
}
