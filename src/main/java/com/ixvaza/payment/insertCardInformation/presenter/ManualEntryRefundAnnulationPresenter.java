/*
 * Sends a refund or an annulment of a past operation for a card typed in by hand.
 * makeAuthorization encrypts the three card fields at once, then waits for the location. It posts
 * the user, card and operation data to the annulment endpoint when annulment is set, and to the
 * refund endpoint otherwise. The reply maps to PaymentCallback events as for a keyed payment. On
 * approval, the result goes back through view.finishWith instead of opening another screen.
 */
package com.ixvaza.payment.insertCardInformation.presenter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.di.Injector;
import app.payment.params.OperationParams;
import app.payment.tlv.TlvResponse;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.deserializers.ManualEntryCardDataSerializer;
import com.telvavel.ixvaza.interfaces.PaymentInterface;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.payment.insertCardInformation.InsertCardInformationContract;
import com.ixvaza.platformservices.location.LocationProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import crypto.CardDataEncryptor;

import java.util.HashMap;

import kotlin.Lazy;

import model.MaterialMoneyHelper;

import payment.PaymentCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualEntryRefundAnnulationPresenter implements InsertCardInformationContract.Presenter {
    private transient Lazy<AuthService> authService;
    transient private InsertCardInformationContract.View view;
    private LocationProvider locationProvider;
    private final MaterialLoginData loginData;
    private final HistoryOperation operation;
    /**
     * The amount reported back on success. It comes from the caller, not from the reply.
     */
    private final MaterialMoney money;
    private final boolean refund;
    private final boolean annulment;
    /**
     * Set from the reply's id on approval and returned as the refund reference number.
     */
    private int refundReferenceNumber;

    public ManualEntryRefundAnnulationPresenter(InsertCardInformationContract.View view, MaterialLoginData loginData, HistoryOperation operation, MaterialMoney money, boolean annulment, boolean refund) {
        this.authService = Injector.inject(AuthService.class);
        this.locationProvider = Injector.get(LocationProvider.class);

        this.view = view;
        this.loginData = loginData;
        this.operation = operation;
        this.money = money;
        this.annulment = annulment;
        this.refund = refund;
    }

    private ManualEntryCardDataSerializer createCardDataSerializer() {
        // Each field is encrypted on its own with the logged-in user's key.
        String cardNumber = CardDataEncryptor.encrypt(view.getCardNumber(), loginData.getUser().getEncryptionKey());
        String expiryDate = CardDataEncryptor.encrypt(view.getExpiryDate(), loginData.getUser().getEncryptionKey());
        String securityCode = CardDataEncryptor.encrypt(view.getSecurityCode(), loginData.getUser().getEncryptionKey());
        return new ManualEntryCardDataSerializer(cardNumber, expiryDate, securityCode);
    }

    @Override
    public void makeAuthorization(final Context context) {
        // Unlike the keyed payment, the card fields are read and encrypted before the location
        // request, so later edits in the view do not reach this request.
        ManualEntryCardDataSerializer cardData = createCardDataSerializer();
        locationProvider.getLocation((Location location) -> {
            sendRefundOrAnnulment(context, location, cardData);
            return null;
        });
    }

    private void sendRefundOrAnnulment(final Context context, Location location, ManualEntryCardDataSerializer cardDataSerializer) {
        final PaymentUserDataSerializer userDataSerializer = new PaymentUserDataSerializer(loginData, location);
        // Combines the login data, the history operation and the amount into the request
        // parameters.
        final OperationParams operationParams = new OperationParams(loginData, operation, money);

        sendRefundRequest(context, cardDataSerializer, userDataSerializer, operationParams, new PaymentCallback() {
            // Only session expiry, processing errors and approval reach the view.
            @Override
            public void onPeiTokenRequired() {
            }

            @Override
            public void onWarning(String warning) {
            }

            @Override
            public void onRetryRequired(String message, String title) {
            }

            @Override
            public void onSessionExpired() {
                expireSession3();
            }

            @Override
            public void onProcessingRequestError(String message, TlvResponse tlvResponse) {
                view.showDialogError(message);
            }

            @Override
            public void onPossibleDuplicateTransactionError(String message) {
            }

            @Override
            public void onTransactionKeyExpired() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onApproved(JsonObject response, TlvResponse iccData) {
                finishRefund(context, response);
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Expires the session through the lazily resolved auth service.
     */
    private void expireSession3() {
        authService.getValue().expireSession();
    }

    private void finishRefund(Context context, JsonObject jsonObject) {
        // The reply must contain an id. A missing id makes this throw, and since that happens
        // inside the try around onApproved, the user sees the generic error.
        refundReferenceNumber = jsonObject.get("id").getAsInt();
        Intent intent = new Intent();
        refundReferenceNumber = jsonObject.get("id").getAsInt();
        double paymentAmount = MaterialMoneyHelper.getRawAmount(money);
        // authorizationCode is used only when it is present and not JSON null, otherwise it is
        // empty. referenceSaleId defaults to 0 when absent.
        String authorizationCode = jsonObject.has("authorizationCode") && !jsonObject.get("authorizationCode").isJsonNull() ? jsonObject.get("authorizationCode").getAsString() : "";
        int referenceNumber = jsonObject.has("referenceSaleId") ? jsonObject.get("referenceSaleId").getAsInt() : 0;
        intent.putExtra("openpay.response.total_amount", paymentAmount);
        intent.putExtra("openpay.response.authorization_code", authorizationCode);
        intent.putExtra("openpay.response.reference_number", referenceNumber);
        intent.putExtra("openpay.response.refund_reference_number", refundReferenceNumber);
        // The result intent holds the caller's amount, the authorization code, referenceSaleId as
        // the reference number and the reply id as the refund reference.
        view.finishWith(intent, 2400);
    }

    private void sendRefundRequest(final Context context, ManualEntryCardDataSerializer cardDataSerializer, PaymentUserDataSerializer userDataSerializer, OperationParams operationParams, final PaymentCallback callback) {
        Call<JsonObject> call;
        // The annulment flag alone picks the endpoint. Both calls take the same user, card and
        // operation data, plus two empty maps.
        if (annulment) {
            call = ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makeAnnulment(
                    userDataSerializer.serialize(),
                    cardDataSerializer.serialize(), operationParams.toParams(), new HashMap<>(), new HashMap<>());
        } else {
            call = ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makeRefund(
                    userDataSerializer.serialize(),
                    cardDataSerializer.serialize(), operationParams.toParams(), new HashMap<>(), new HashMap<>());
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    try {
                        // ICC data comes from iccResponseTagsComplete, otherwise from iccTags,
                        // otherwise it is empty, and it is upper-cased. Any exception up to and
                        // inside onApproved gives the generic error.
                        String tlv = jsonObject.has("iccResponseTagsComplete") ? jsonObject.get("iccResponseTagsComplete").getAsString().toUpperCase() : (jsonObject.has("iccTags") ? jsonObject.get("iccTags").getAsString().toUpperCase() : "");
                        TlvResponse tlvResponse = new TlvResponse(tlv, "8A023030");
                        callback.onApproved(jsonObject, tlvResponse);
                    } catch (Exception e) {
                        callback.onProcessingRequestError(context.getString(R.string.error_inesperado), new TlvResponse("", "8A023035"));
                    }
                } else {
                    // A 401 expires the session and shows no dialog.
                    if (response.code() == 401) {
                        callback.onSessionExpired();
                        return;
                    }

                    try {
                        String errorString = response.errorBody().string();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObjectError = parser.parse(errorString).getAsJsonObject();
                        // A body that is not JSON, or one without response.message, falls to the
                        // outer catch. A non-numeric code becomes -1.
                        String message = jsonObjectError.get("response").getAsJsonObject().get("message").getAsString();
                        int code;
                        try {
                            code = jsonObjectError.get("response").getAsJsonObject().get("code").getAsInt();
                        } catch (NumberFormatException nfe) {
                            code = -1;
                        }
                        // Codes 723 and 789 go to handlers that are empty in this presenter, so
                        // those replies show no message. Other codes show the server's message.
                        if (code == 723) {
                            callback.onPossibleDuplicateTransactionError(message);
                        } else if (code == 789) {
                            callback.onPeiTokenRequired();
                        } else {
                            callback.onProcessingRequestError(message, new TlvResponse("", "8A023035"));
                        }
                    } catch (Exception ex) {
                        callback.onProcessingRequestError(context.getString(R.string.error_inesperado), new TlvResponse("", "8A023035"));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show the generic localized error.
                callback.onProcessingRequestError(context.getString(R.string.error_inesperado), new TlvResponse("", "8A023035"));
            }
        });
    }

    @Override
    public void setView(InsertCardInformationContract.View v) {
        // Replaces the view that the card fields are read from and that results are sent to.
        this.view = v;
    }

}
