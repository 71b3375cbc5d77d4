/*
 * Copies a successful payment response into the sale, the local operations map and the client
 * store. The Gson overload converts its input to org.json and delegates to the second overload,
 * which records the operation, fills the sale fields from the response and registers any buyer.
 * Any failure inside is rethrown as one generic exception.
 */
package com.ixvaza.payment.utils;

import android.content.Context;

import com.ixvaza.model.Client;
import com.ixvaza.model.ClientHelper;
import com.ixvaza.model.ClientManager;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.ixvaza.model.Sale;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import org.json.JSONObject;

@Deprecated
public class PaymentUtils {

    /**
     * Converts through the JSON string so that both overloads share one parsing path.
     */
    public static void onSuccesPayment(JsonObject jsonResult, Sale sale, ClientManager clientManager, Context ctx, LinkedHashMap<String, HistoryOperation> operations) throws Exception {
        String jsonString = jsonResult.toString();
        JSONObject paymentJson = new JSONObject(jsonString);
        onSuccesPayment(paymentJson, sale, clientManager, ctx, operations);
    }

    public static void onSuccesPayment(JSONObject paymentJson, Sale sale, ClientManager clientManager, Context ctx, LinkedHashMap<String, HistoryOperation> operations) throws Exception {
        try {
                // Obtener la operacion
                HistoryOperation historyOperation = HistoryOperationHelper.getOperationFrom(paymentJson);
                // The operation is put into the map first, so it stays there even if a later step
                // throws.
                operations.put(String.valueOf(historyOperation.getId()), historyOperation);

                // Both come from the operation id: id 57 gives 57 and "57".
                sale.setSavedSaleId(historyOperation.getId());
                sale.setSavedSaleHash(Integer.toString(historyOperation.getId()));

                // Issuer Script
                if (paymentJson.has("iccResponseTags"))
                    sale.setIssuerScript(paymentJson.getJSONObject("iccResponseTags"));
                if (paymentJson.has("iccResponseTagsComplete"))
                    sale.setIssuerScriptComplete(paymentJson.getString("iccResponseTagsComplete"));

                // Mostrar firma
                if (paymentJson.has("showSignature")) {
                    sale.setHasSignatureResponse(true);
                    sale.setShowSignature(paymentJson.getBoolean("showSignature"));
                }

                // Datos tarjeta: these paths always fail and are reported as a parsing error below
                if (paymentJson.has("cardHolderName")) {
                    sale.getPayment().getCardInformation();
                    throw null;
                }
                if (paymentJson.has("pan")) {
                    sale.getPayment().getCardInformation();
                    throw null;
                }

                // Saving sale's params
                sale.setId(historyOperation.getId());
                // Both fields are required; if either is missing, getString throws and the
                // exception is rethrown as the parsing error.
                sale.setAuthorizationCode(paymentJson.getString("authorizationCode"));
                sale.setReferenceNumber(paymentJson.getString("referenceNumber"));

                // Client
                if (paymentJson.has("buyer")) {
                    // The client is stored under its hash, saved to the phone and linked to the
                    // sale.
                    Client client = ClientHelper.obtainClientFrom(paymentJson.getJSONObject("buyer"));
                    clientManager.getClients().put(client.getHash(), client);
                    // Registrar cliente
                    clientManager.saveClientsToPhone(ctx);
                    // Asociar cliente a la venta
                    sale.setClient(client);
                }

        } catch (Exception ex) {
            // Every inner failure, including those from the card-data branches, surfaces with this
            // one message.
            throw new Exception("Error parsing payment");
        }
    }
}
