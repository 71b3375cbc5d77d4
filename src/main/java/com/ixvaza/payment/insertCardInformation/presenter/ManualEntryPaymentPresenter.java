/*
 * Charges a card whose number, expiry date and security code were typed in by hand.
 * makeAuthorization first makes sure instalments are set, loading them from the server when they
 * are not. It then waits for the device location, encrypts the three fields with the user's key,
 * and posts the user, card, cart and payment-method data in one request. The HTTP reply becomes
 * PaymentCallback events, and on approval the presenter builds the next screen, either signature
 * or receipt, and hands it to the view. paymentOption is the one mutable value shared by the load,
 * send and approval steps.
 */
package com.ixvaza.payment.insertCardInformation.presenter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import app.di.Injector;
import app.payment.card.CardAidInfo;
import app.payment.card.CardData;
import app.payment.card.TrackData;
import app.payment.method.PaymentMethod2;
import app.payment.tlv.TlvResponse;

import checkout.sendReceipt.SuccessAndSendReceiptActivity;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.deserializers.ManualEntryCardDataSerializer;
import com.telvavel.ixvaza.interfaces.PaymentInterface;
import com.telvavel.ixvaza.serializers.dataserializers.DataSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentMethodSerializerBuilder;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.payment.insertCardInformation.InsertCardInformationContract;
import com.ixvaza.platformservices.location.LocationProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import crypto.CardDataEncryptor;

import fees.Installment2;
import java.util.ArrayList;
import loader.PaymentMethodsLoader;
import wallet.state.WalletState;

import kotlin.Lazy;

import model.MaterialMoneyHelper;

import rounding.MoneyRounder;

import payment.PaymentCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import signature.MaterialSignatureActivity;
import signature.MaterialSignatureViewData;

public class ManualEntryPaymentPresenter implements InsertCardInformationContract.Presenter {
    private final MaterialLoginData loginData;
    private final MaterialSaleCart cart;
    private final Facturator facturator;
    /**
     * Null until instalments are known. makeAuthorization checks it to decide between loading the
     * options and sending the payment.
     */
    private Installment2 paymentOption;
    /**
     * Resolved on the first getValue, which happens only when a session must be expired.
     */
    private transient Lazy<AuthService> authService;
    transient private InsertCardInformationContract.View view;
    private LocationProvider locationProvider;

    public ManualEntryPaymentPresenter(InsertCardInformationContract.View view, MaterialLoginData loginData, MaterialSaleCart cart, Facturator facturator, Installment2 paymentOption) {
        this.authService = Injector.inject(AuthService.class);
        this.locationProvider = Injector.get(LocationProvider.class);

        this.loginData = loginData;
        this.cart = cart;
        this.facturator = facturator;
        this.paymentOption = paymentOption;
        this.view = view;
    }

    private ManualEntryCardDataSerializer createCardDataSerializer() {
        // Each field is encrypted on its own with the logged-in user's key. The fields are read
        // from whichever view setView last supplied.
        String cardNumber = CardDataEncryptor.encrypt(view.getCardNumber(), loginData.getUser().getEncryptionKey());
        String expiryDate = CardDataEncryptor.encrypt(view.getExpiryDate(), loginData.getUser().getEncryptionKey());
        String securityCode = CardDataEncryptor.encrypt(view.getSecurityCode(), loginData.getUser().getEncryptionKey());
        return new ManualEntryCardDataSerializer(cardNumber, expiryDate, securityCode);
    }

    /** The instalments the user chose for the keyed card. */
    public void setPaymentOption(Installment2 paymentOption) {
        this.paymentOption = paymentOption;
    }

    /**
     * Without instalments chosen before, the server's plans for the keyed card are loaded, as for a
     * read card: a single one is taken, several go to the user to choose.
     */
    private void loadPaymentOptions(final Context context) {
        final CardData card = keyedCard();
        // The plans are priced on the cart's base amount as the facturator computes it, and the
        // same amount is passed to the view.
        final MaterialMoney amount = facturator.calculateCartBase(cart);
        new PaymentMethodsLoader(loginData.getUser().getUserId(), amount, card, WalletState.ActiveState.Suspended.INSTANCE, loginData.getUser().getReaderModel().getId(), context, new PaymentMethodsLoader.Callback() {
            @Override
            public void onPaymentMethodsLoaded(ArrayList<PaymentMethod2> methods) {
                // A plan is picked automatically only when the card has exactly one method with
                // exactly one plan. Two methods, one method with three options, or an empty list
                // all go to the view. Calling setPaymentOption before makeAuthorization makes that
                // later call skip the load and go straight to sending.
                if (methods.size() == 1 && methods.get(0).getPaymentOptions().size() == 1) {
                    paymentOption = methods.get(0).getPaymentOptions().get(0);
                    makeAuthorization(context);
                } else {
                    view.choosePaymentOption(methods, card, amount);
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.showDialogError(errorMessage);
            }

            @Override
            public void onExpiredSession() {
                expireSession2();
            }
        }).start();
    }

    /** The keyed card, masked, as the instalments and the signature show it. */
    private CardData keyedCard() {
        // Non-digits such as spaces or dashes are stripped, then the first six and last four
        // digits are kept around six asterisks, so "4111 1111 1111 1234" becomes
        // "411111******1234". A number with fewer than six digits makes substring throw.
        String number = view.getCardNumber().replaceAll("\\D", "");
        return new CardData("manual", number.substring(0, 6) + "******" + number.substring(number.length() - 4), null, null, null, new TrackData("", ""), (CardAidInfo) null, null, false);
    }

    @Override
    public void makeAuthorization(final Context context) {
        // The first call without instalments goes to the load instead, and the load calls back in
        // here once a single plan is fixed.
        if (paymentOption == null) {
            loadPaymentOptions(context);
            return;
        }
        // The request waits for the location, which goes into the user data sent with the payment.
        locationProvider.getLocation((Location location) -> {
            sendPayment(context, location);
            return null;
        });
    }

    private void sendPayment(final Context context, Location location) {
        // The card fields are read and encrypted only now, after the location has arrived.
        ManualEntryCardDataSerializer cardDataSerializer = createCardDataSerializer();
        // The cart and payment-method serializers each get their own rounder of the flavour's
        // kind. The method serializer also gets the subsidiary's currencies and the chosen
        // instalments.
        processOnline(
                new PaymentUserDataSerializer(loginData, location),
                cardDataSerializer,
                new PaymentCartSerializer(MoneyRounder.Companion.create(GeneralFlavorConstants.MONEY_ROUNDER), cart, loginData, facturator, false),
                new PaymentMethodSerializerBuilder().currencies(loginData.getSubsidiary().getCurrencies()).setPaymentOption(paymentOption).moneyRounder(MoneyRounder.Companion.create(GeneralFlavorConstants.MONEY_ROUNDER)).build(), context,
                new PaymentCallback() {
                    // Handlers left empty do nothing for keyed entry. Only session expiry, errors,
                    // possible duplicates and approval reach the view.
                    @Override
                    public void onWarning(String warning) {
                    }

                    @Override
                    public void onPeiTokenRequired() {
                    }

                    @Override
                    public void onRetryRequired(String message, String title) {
                    }

                    @Override
                    public void onSessionExpired() {
                        expireSession2();
                    }

                    @Override
                    public void onProcessingRequestError(String message, TlvResponse tlvResponse) {
                        view.showDialogError(message);
                    }

                    @Override
                    public void onPossibleDuplicateTransactionError(String message) {
                        // The view asks the user whether to force the transaction. This presenter
                        // sends nothing again by itself.
                        view.confirmForceTransaction(message);
                    }

                    @Override
                    public void onTransactionKeyExpired() {
                    }

                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onApproved(JsonObject response, TlvResponse tlvResponse) {
                        continueWithApprovedPayment(context, response);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    protected void expireSession2() {
        authService.getValue().expireSession();
    }

    private void continueWithApprovedPayment(Context context, JsonObject jsonObject) {
        // The reply must contain id, total, cardHolderName, issuerImageUrl and pan. If one is
        // missing, get returns null and the call throws. Because this runs inside the try in
        // processOnline, the user then sees the generic error.
        int operationId = jsonObject.get("id").getAsInt();
        MaterialCurrency materialCurrency = loginData.getSubsidiary().getCurrency();
        // The total is taken from the server reply, not from the cart, and is given the
        // subsidiary's currency.
        MaterialMoney materialMoney = new MaterialMoney(jsonObject.get("total").getAsDouble(), materialCurrency);
        String amount = MaterialMoneyHelper.asString(materialMoney);
        String cardHolderName = jsonObject.get("cardHolderName").getAsString();
        String logoImage = jsonObject.get("issuerImageUrl").getAsString();
        String pan = jsonObject.get("pan").getAsString();
        // paymentOption is non-null here, because sendPayment runs only after makeAuthorization
        // found it set.
        String paymentOptionLabel = paymentOption.getLabel(materialMoney);
        String authorizationCode = jsonObject.has("authorizationCode") ? jsonObject.get("authorizationCode").getAsString() : "";

        Intent signatureIntent;
        // A reply whose authentication type is "qps" skips the signature and goes straight to the
        // receipt screen. Any other type, or no type at all, asks for a signature.
        if (jsonObject.has("authenticationType") && jsonObject.get("authenticationType").getAsString().equals("qps")) {
            signatureIntent = new Intent(context, SuccessAndSendReceiptActivity.class);
        } else {
            // The signature screen shows the amount, the holder, the terms, the issuer logo, the
            // instalment label and the pan's last four characters, for example "1234" from
            // "411111******1234".
            MaterialSignatureViewData viewData = new MaterialSignatureViewData(
                    "Firma del cliente",
                    amount,
                    cardHolderName,
                    context.getString(R.string.signature_terms),
                    logoImage,
                    pan.substring(pan.length() - 4, pan.length()),
                    paymentOptionLabel,
                    R.color.z_black
            );

            signatureIntent = new Intent(context, MaterialSignatureActivity.class);
            signatureIntent.putExtra("key_signature_model", viewData);
        }

        signatureIntent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        signatureIntent.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, materialMoney);
        signatureIntent.putExtra(IxvazaConstants.KEY_OPERATION_ID, operationId);
        // The card attached here is the masked one built from the view, not the pan the server
        // returned.
        signatureIntent.putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, keyedCard());

        // Result data handed back along the rest of the flow
        Bundle extras = new Bundle();

        // Repeats the amount as a raw double, along with the holder, the pan, the authorization
        // code (empty if absent), a fixed method name and the operation id as reference number.
        extras.putDouble("openpay.response.total_amount", MaterialMoneyHelper.getRawAmount(materialMoney));
        extras.putString("openpay.response.card_holder_name", cardHolderName);
        extras.putString("openpay.response.card_number", pan);
        extras.putString("openpay.response.authorization_code", authorizationCode);
        extras.putString("openpay.response.payment_method_name", "card");
        extras.putInt("openpay.response.reference_number", operationId);

        signatureIntent.putExtra("openpay.intent.bundle_extra", extras);
        view.continueFlowWithIntent(signatureIntent);
    }

    @Override
    public void setView(InsertCardInformationContract.View v) {
        this.view = v;
    }

    public void processOnline(DataSerializer userData, DataSerializer cardData, DataSerializer cart, DataSerializer paymentMethod, final Context context, final PaymentCallback callback) {
        // Sends the four serialized parts in one call through a newly created service. The reply
        // arrives asynchronously through the Retrofit callback.
        Call<JsonObject> call = ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makePayment(
                userData.serialize(),
                cardData.serialize(),
                paymentMethod.serialize(),
                cart.serialize()
        );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    try {
                        // ICC data comes from iccResponseTagsComplete if present, otherwise from
                        // iccTags, otherwise it is empty, and it is upper-cased. Everything up to
                        // and including onApproved sits in the try, so an exception while handling
                        // the approval also ends as the generic error.
                        String tlv = jsonObject.has("iccResponseTagsComplete") ? jsonObject.get("iccResponseTagsComplete").getAsString().toUpperCase() : (jsonObject.has("iccTags") ? jsonObject.get("iccTags").getAsString().toUpperCase() : "");
                        TlvResponse tlvResponse = new TlvResponse(tlv, "8A023030");
                        callback.onApproved(jsonObject, tlvResponse);
                    } catch (Exception e) {
                        callback.onProcessingRequestError(context.getString(R.string.error_inesperado), new TlvResponse("", "8A023035"));
                    }
                } else {
                    // A 401 ends in session expiry without an error dialog.
                    if (response.code() == 401) {
                        callback.onSessionExpired();
                        return;
                    }

                    try {
                        String errorString = response.errorBody().string();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObjectError = parser.parse(errorString).getAsJsonObject();
                        // The error body must be JSON with a response object that holds a message.
                        // Anything else, including an unreadable body, falls to the outer catch
                        // and shows the generic error.
                        String message = jsonObjectError.get("response").getAsJsonObject().get("message").getAsString();
                        int code;
                        try {
                            // A code that is not a number becomes -1 and is handled as a plain
                            // error. A missing code gives a null element and falls to the outer
                            // catch instead.
                            code = jsonObjectError.get("response").getAsJsonObject().get("code").getAsInt();
                        } catch (NumberFormatException nfe) {
                            code = -1;
                        }
                        // Code 723 goes to the duplicate confirmation and 789 to
                        // onPeiTokenRequired, which does nothing here. Any other code shows the
                        // server's message.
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
                // Network failures and replies that cannot be converted show the generic localized
                // error.
                callback.onProcessingRequestError(context.getString(R.string.error_inesperado), new TlvResponse("", "8A023035"));
            }
        });
    }
}
