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

/**
 * Parses a payment response into the operation history, the sale and, when present, the buyer.
 */
@Deprecated
public class PaymentUtils {

    /**
     * The Gson object is converted to org.json through its JSON text.
     */
    public static void onSuccesPayment(JsonObject jsonResult, Sale sale, ClientManager clientManager, Context ctx, LinkedHashMap<String, HistoryOperation> operations) throws Exception {
        String jsonString = jsonResult.toString();
        JSONObject obj = new JSONObject(jsonString);
        onSuccesPayment(obj, sale, clientManager, ctx, operations);
    }

    /**
     * Any failure, including a missing authorizationCode or referenceNumber, is rethrown as a
     * plain Exception("Error parsing payment") without its cause.
     */
    public static void onSuccesPayment(JSONObject obj, Sale sale, ClientManager clientManager, Context ctx, LinkedHashMap<String, HistoryOperation> operations) throws Exception {
        try {
                // Obtener la operacion
                HistoryOperation historyOperation = HistoryOperationHelper.getOperationFrom(obj);
                // Added before the later steps, so an exception below still leaves this entry in
                // operations.
                operations.put(String.valueOf(historyOperation.getId()), historyOperation);

                sale.setSavedSaleId(historyOperation.getId());
                sale.setSavedSaleHash(Integer.toString(historyOperation.getId()));

                // Issuer Script
                if (obj.has("iccResponseTags"))
                    sale.setIssuerScript(obj.getJSONObject("iccResponseTags"));
                if (obj.has("iccResponseTagsComplete"))
                    sale.setIssuerScriptComplete(obj.getString("iccResponseTagsComplete"));

                // Mostrar firma
                if (obj.has("showSignature")) {
                    // Records that the field was present, separately from its value.
                    sale.setHasSignatureResponse(true);
                    sale.setShowSignature(obj.getBoolean("showSignature"));
                }

                // Datos tarjeta: these paths always fail and are reported as a parsing error below
                if (obj.has("cardHolderName")) {
                    sale.getPayment().getCardInformation();
                    throw null;
                }
                if (obj.has("pan")) {
                    sale.getPayment().getCardInformation();
                    throw null;
                }

                // Saving sale's params
                sale.setId(historyOperation.getId());
                sale.setAuthorizationCode(obj.getString("authorizationCode"));
                sale.setReferenceNumber(obj.getString("referenceNumber"));

                // Client
                if (obj.has("buyer")) {
                    Client client = ClientHelper.obtainClientFrom(obj.getJSONObject("buyer"));
                    // The client is registered and saved to the phone before it is attached to the
                    // sale.
                    clientManager.getClients().put(client.getHash(), client);
                    // Registrar cliente
                    clientManager.saveClientsToPhone(ctx);
                    // Asociar cliente a la venta
                    sale.setClient(client);
                }

        } catch (Exception ex) {
            throw new Exception("Error parsing payment");
        }
    }
}
