/*
 * Sends refund and annulation requests to the payments API and reconciles the local operation
 * history with the server's reply. Each public entry point builds a request body, enqueues it
 * asynchronously, and its callback maps the outcome onto CardRefundProcessorResponse: HTTP 401
 * goes to onUnauthorized, other HTTP errors go to onFailed with a message, and transport errors go
 * to onFailure. On success the callbacks change the canAnnulate, canRefund, canceled and
 * refund-link flags on the History or operations map passed in, then persist it. Cash annulation
 * first waits for a device location.
 */
package com.ixvaza.payment.utils;

import android.content.Context;
import android.location.Location;

import app.di.Injector;
import app.serial.SerializableMarker;

import cm.SecurityCodeEncryptor;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.api.ApiError;
import com.ixvaza.model.Annulation;
import com.ixvaza.model.History;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.ixvaza.model.Refund;
import com.ixvaza.model.User;
import com.ixvaza.platformservices.location.LocationProvider;
import com.ixvaza.utils.httpClient.GenericCallback;
import com.ixvaza.utils.httpClient.interfaces.OperationsInterface;
import com.ixvaza.utils.httpClient.serializers.RefundSerializer;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Unit;

public class CardRefundProcessor {

    /**
     * Results are delivered from the asynchronous request callbacks. onFailed gets a server error
     * message, or an empty string when the body can't be read or parsed.
     */
    public interface CardRefundProcessorResponse {
        /**
         * The operation is null for annulations without a card. The TLV string is the 8A success
         * tag plus server tags in the card flows, and empty otherwise.
         */
        void onSuccess(HistoryOperation operation, String sdk, String tlvOnlineResponse);

        void onOnlineDenied(String sdk, String tlvOnlineResponse);

        void onUnauthorized();

        void onFailed(String responseBody);

        void onFailure();
    }

    //region Public methods

    public static void makeCashAnnulation(final int operationId, final HistoryOperation operation, final Context context, final CardRefundProcessorResponse callback) {
        // The location arrives asynchronously and may be null, so the request is sent only from
        // inside the callback.
        LocationProvider locationProvider = Injector.get(LocationProvider.class);
        locationProvider.getLocation(location -> sendCashAnnulation(operationId, operation, callback, context, location));
    }

    /**
     * The request body is the same for refunds and card annulations; only the endpoint and the
     * callback that updates history differ.
     */
    public static void makeCardRefund(final String securityCode, final int operationId, final double total, final User user, final String currencyCode, final SerializableMarker dataParams, OperationsInterface apiInterface, String language, final History history, final CardRefundProcessorResponse callback) {
        Refund refund = getRefund(securityCode, operationId, total, user, currencyCode, dataParams);
        apiInterface.makeRefund(RefundSerializer.obtainRequestMap(refund, language), user.getId())
                .enqueue(createRefundCallback(operationId, total, currencyCode, dataParams, history, callback));
    }

    public static void makeCardAnnulation(final String securityCode, final int operationId, final double total, final User user, final String currencyCode, final SerializableMarker dataParams, OperationsInterface apiInterface, String language, final History history, final CardRefundProcessorResponse callback) {
        Refund refund = getRefund(securityCode, operationId, total, user, currencyCode, dataParams);
        apiInterface.makeAnnulation(RefundSerializer.obtainRequestMap(refund, language), user.getId())
                .enqueue(createAnnulationCallback(operationId, history, callback, dataParams));
    }

    /**
     * The security code is encrypted with the user's token only when it is given; otherwise the
     * refund carries no code.
     */
    public static Refund getRefund(String securityCode, int operationId, double total, User user, String currencyCode, SerializableMarker dataParams) {
        Refund refund = new Refund();
        refund.setOperationId(operationId);
        refund.setAmount(total);
        if (securityCode != null)
            refund.setSecurityCode(SecurityCodeEncryptor.encrypt(securityCode, user.getToken()));
        refund.setCurrencyCode(currencyCode);
        refund.setCardInformation(dataParams);
        return refund;
    }

    /**
     * The PIN is optional. The service is created here instead of being passed in like the card
     * flows.
     */
    public static void makeAnnulationWithoutCard(final String pin, HistoryOperation operation, LinkedHashMap<String, HistoryOperation> operations,
                                                 Context ctx, int userId, final CardRefundProcessorResponse callback) {

        Annulation annulation = new Annulation();
        annulation.setPaymentMethod(operation.getPaymentMethod());
        annulation.setOperationId(operation.getId());
        if (pin != null) annulation.setPin(pin);

        OperationsInterface service = ApiClientModule.getServiceGenerator().createService(OperationsInterface.class);
        service.makeAnnulationWithoutCard(RefundSerializer.obtainAnnulationRequestMap(annulation), userId).enqueue(new GenericCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonResult) {
                // This local shadows the parameter, so the object updated below is the server's
                // returned operation, not the argument.
                HistoryOperation operation;
                try {
                    String jsonString = jsonResult.toString();
                    JSONObject object = new JSONObject(jsonString);
                    operation = HistoryOperationHelper.getOperationFrom(object);
                } catch (JSONException ex) {
                    callback.onFailure();
                    return;
                }
                // The map changes and is saved only when the server's reply includes an
                // annulation; otherwise success is still reported and nothing local changes.
                if (operation.getAnnulation() != null) {
                    operation.getAnnulation().setOperationId(operation.getId());

                    String id = Integer.toString(operation.getId());
                    operation.setCanAnnulate(false);
                    operation.setCanRefund(false);
                    operation.setCanceled(true);
                    operations.put(id, operation);

                    //es posible verificar la operacion inversa?
                    if (operation.isInverse() && !operation.isHasTip()) {
                        String operationId = Integer.toString(operation.getOperationId());
                        HistoryOperation inverseOperation = operations.get(operationId);
                        if (inverseOperation != null) {
                            inverseOperation.setCanRefund(true);
                            if (inverseOperation.getRefunds().keySet().contains(id))
                                inverseOperation.getRefunds().remove(id);

                            operations.put(operationId, inverseOperation);
                        }
                    }
                    HistorySaver.saveHistory(operations, ctx);
                }

                // Gson's JsonElement.toString() gives JSON text, so a string value keeps its
                // surrounding quotes, unlike the getString calls in the card callbacks.
                String sdk = jsonResult.has("sdk") ? jsonResult.get("sdk").toString() : "";
                callback.onSuccess(null, sdk, "");
            }

            @Override
            public void onError(int code, ResponseBody errorBody) {
                if (code == 401)
                    callback.onUnauthorized();
                else
                    callback.onFailed(ApiError.getErrorMessage(code, errorBody, ctx));
            }

            @Override
            public void onError(Throwable t) {
                callback.onFailure();
            }
        });

    }

    //endregion

    //region Private methods

    private static Unit sendCashAnnulation(final int operationId, final HistoryOperation operation, final CardRefundProcessorResponse callback, Context context, Location location) {
        // Coordinates stay null and are sent that way when no location was obtained.
        Float latitude = null;
        Float longitud = null;

        if (location != null) {
            latitude = (float) location.getLatitude();
            longitud = (float) location.getLongitude();
        }

        OperationsInterface service = ApiClientModule.getServiceGenerator().createService(OperationsInterface.class);
        service.annulation(operationId, operation.getId(), latitude, longitud, null, "CASH")
                .enqueue(new GenericCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonResult) {
                        // The caller's operation object is changed in place and handed back; it is
                        // not written to any history here.
                        operation.setCanceled(true);
                        operation.setCanAnnulate(false);
                        callback.onSuccess(operation, "", "");
                    }

                    @Override
                    public void onError(int code, ResponseBody errorBody) {
                        if (code == 401)
                            callback.onUnauthorized();
                        else {
                            String errorBodyMessage = ApiError.getErrorMessage(code, errorBody, context);
                            callback.onFailed(errorBodyMessage);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailure();
                    }
                });
        // A Unit return type lets the location lambda call this method directly; the returned
        // value carries no data.
        return null;
    }

    private static Callback<JsonObject> createRefundCallback(final int operationId, final double total
            , final String currencyCode, final SerializableMarker dataParams, final History history, final CardRefundProcessorResponse callback) {
        return new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is converted to org.json through its string form so that
                        // HistoryOperationHelper can parse it.
                        JSONObject object = new JSONObject(response.body().toString());
                        HistoryOperation historyOperation = HistoryOperationHelper.getOperationFrom(object);
                        String hash = Integer.toString(historyOperation.getId());

                        //Agrego la operacion al historial
                        history.getHistoryOperations().put(Integer.toString(historyOperation.getId()), historyOperation);

                        String operationIdhHash = Integer.toString(operationId);
                        String tlvOnlineResponse = object.has("iccTags") ? object.getString("iccTags").toUpperCase() : "";

                        // The main operation is looked up by the id it was refunded against; if it
                        // isn't in the history, onFailed("") is reported.
                        if (history.getHistoryOperations().containsKey(operationIdhHash)) {
                            //Obtengo la operacion principal y la actualizo respecto a la devolucion
                            HistoryOperation mainOperation = history.getHistoryOperations().get(operationIdhHash);
                            mainOperation.setCanAnnulate(false); //Si tiene una devolucion asociada ya no se puede anular
                            mainOperation.setHasRefund(true);

                            //Agregar la devolucion a la operacion principal
                            mainOperation.getRefunds().put(hash, historyOperation);

                            //Chequear si la devolucion final supera el total de la transaccion principal
                            double totalRefundsWithoutCanceled = 0;
                            for (HistoryOperation refund : mainOperation.getRefunds().values()) {
                                if (!refund.isCanceled())
                                    totalRefundsWithoutCanceled += refund.getTotal();
                            }
                            if (totalRefundsWithoutCanceled < mainOperation.getTotal())
                                mainOperation.setCanRefund(true);
                            else mainOperation.setCanRefund(false);

                            history.getHistoryOperations().put(Integer.toString(mainOperation.getId()), mainOperation);

                            //Callback exitoso
                            String sdk = object.has("sdk") ? object.getString("sdk") : "";
                            // The server's iccTags are rebuilt behind the 8A success tag, with any
                            // 8A they carry dropped.
                            callback.onSuccess(historyOperation, sdk, ProcessorUtils.getCorrectTlvFrom(ProcessorUtils.tlv8ASuccess, tlvOnlineResponse));
                        } else callback.onFailed("");

                        // The history is saved whether or not the main operation was found, but
                        // not when parsing threw.
                        history.saveHistoryToPhone();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailed("");
                    }
                } else {
                    if (response.code() == 401)
                        callback.onUnauthorized();
                    else {
                        String errorBodyMessage = "";
                        try {
                            // If the error body can't be read, the message stays empty.
                            errorBodyMessage = response.errorBody().string();
                        } catch (Exception e) {
                        }
                        callback.onFailed(errorBodyMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> callB, Throwable t) {
                callback.onFailure();
            }
        };
    }

    private static Callback<JsonObject> createAnnulationCallback(final int operationId, final History history, final CardRefundProcessorResponse callback, final SerializableMarker dataParams) {
        return new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        String operationIdHash = Integer.toString(operationId);

                        HistoryOperation mainOperation = history.getHistoryOperations().get(operationIdHash);

                        String tlvOnlineResponse = object.has("iccTags") ? object.getString("iccTags").toUpperCase() : "";

                        Annulation annulation = new Annulation();
                        // The reply must contain payment.annulation with id, total, created and
                        // user; any one missing throws JSONException and ends in onFailed("").
                        JSONObject annulationJson = object.getJSONObject("payment").getJSONObject("annulation");
                        annulation.setId(annulationJson.getInt("id"));
                        annulation.setTotal(annulationJson.getDouble("total"));
                        annulation.setDateTime(annulationJson.getString("created"));
                        annulation.setUserName(annulationJson.getString("user"));
                        // The main operation is changed in place inside the history, so saving the
                        // history below persists the annulation.
                        mainOperation.setAnnulation(annulation); //Agrego la anulacion

                        mainOperation.setCanAnnulate(false);
                        mainOperation.setCanRefund(false);
                        mainOperation.setCanceled(true);

                        String sdk = object.has("sdk") ? object.getString("sdk") : "";

                        // The history is saved before the caller is told of success.
                        history.saveHistoryToPhone();

                        callback.onSuccess(mainOperation, sdk, ProcessorUtils.getCorrectTlvFrom(ProcessorUtils.tlv8ASuccess, tlvOnlineResponse));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailed("");
                    }
                } else {
                    if (response.code() == 401) {
                        callback.onUnauthorized();
                    } else {
                        String errorBodyMessage = "";
                        try {
                            errorBodyMessage = response.errorBody().string();
                        } catch (Exception e) {
                        }
                        callback.onFailed(errorBodyMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> callB, Throwable t) {
                callback.onFailure();
            }
        };
    }

    //endregion
}
