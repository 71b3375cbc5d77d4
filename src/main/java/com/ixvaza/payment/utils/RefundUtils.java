/*
 * Turns a successful refund response into a Refund and records that refund in the local payment
 * history. The Gson overload converts its response to org.json and delegates to the JSONObject
 * overload. That overload parses the operation and adds it to the history map. It then links the
 * refund to the original payment, recomputes whether that payment can still be refunded and saves
 * the history. Finally it builds the Refund from the arguments and from optional response fields.
 * Any failure inside is rethrown as one generic parsing exception.
 */
package com.ixvaza.payment.utils;

import com.ixvaza.model.History;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.ixvaza.model.Refund;
import com.google.gson.JsonObject;

import app.serial.SerializableMarker;

import org.json.JSONObject;

import java.util.HashMap;

@Deprecated
public class RefundUtils {
	

    public static Refund onSuccessRefund(JsonObject response, History history, int originalOperationId, double amount, String currencyCode, SerializableMarker cardInfo) throws Exception {
        // Goes through the JSON text because the Gson and org.json object models do not share
        // types.
        JSONObject iccResponse = new JSONObject(response.toString());
        return onSuccessRefund(iccResponse, history, originalOperationId, amount, currencyCode, cardInfo);
    }

	public static Refund onSuccessRefund(JSONObject response, History history, int originalOperationId, double amount, String currencyCode, SerializableMarker cardInfo) throws Exception {
		Refund refund;
		
		try {
			HistoryOperation operation = HistoryOperationHelper.getOperationFrom(response);
			String operationId = Integer.toString(operation.getId());
			HashMap<String, HistoryOperation> mapRefunds = history.getHistoryOperations();

			mapRefunds.put(Integer.toString(operation.getId()), operation);

			HashMap<String, HistoryOperation> mapPayment = history.getHistoryOperations();
			String idOperation = Integer.toString(originalOperationId);

			if (mapPayment.containsKey(idOperation)) {
				HistoryOperation paymentOperation = mapPayment.get(idOperation);

				// Once a payment has any refund it is marked as no longer annullable.
				paymentOperation.setCanAnnulate(false);
				paymentOperation.setHasRefund(true);
				paymentOperation.getRefunds().put(operationId, operation);

				// Sums only refunds that are not canceled, including the one just added. Example:
				// with a payment total of 100 and refunds of 30, 50 and a canceled 20, the sum is
				// 80, so canRefund stays true. At 100 or more it becomes false.
				double totalRefunds = 0;
				for (HistoryOperation refundOperation : paymentOperation.getRefunds().values()) {
					if (!refundOperation.isCanceled()) {
						totalRefunds += refundOperation.getTotal();
					}
				}
				if (totalRefunds < paymentOperation.getTotal()) {
					paymentOperation.setCanRefund(true);
				} else {
					paymentOperation.setCanRefund(false);
				}

				history.getHistoryOperations().put(Integer.toString(paymentOperation.getId()), paymentOperation);
			}

			history.saveHistoryToPhone();

            refund = new Refund();
            refund.setOperationId(originalOperationId);
            refund.setAmount(amount);
            refund.setCurrencyCode(currencyCode);
            refund.setCardInformation(cardInfo);
            refund.setId(operation.getId());
            refund.setAuthorizationCode(operation.getAuthorizationCode());

            // The issuer script is set only when the key is present and not JSON null. The two
            // keys below are checked only for presence.
            if (response.has("iccResponseTags") && !response.isNull("iccResponseTags")) {
                JSONObject iccScript = response.getJSONObject("iccResponseTags");
                refund.setIssuerScript(iccScript);
            }
            if (response.has("iccResponseTagsComplete")) {
                refund.setIssuerScriptComplete(response.getString("iccResponseTagsComplete"));
            }
            if (response.has("showSignature")) {
                refund.setHasSignatureResponse(true);
                refund.setShowSignature(response.getBoolean("showSignature"));
            }
           
        } catch (Exception ex) {
            // The cause and its message are not kept, so callers see only this fixed text.
            throw new Exception("Error parsing refund");
        }

        return refund;

    }


}
