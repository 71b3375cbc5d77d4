/*
 * Carries out a refund of an earlier HistoryOperation for a fixed amount, or an annulment when
 * isAnnulment is set. Submitting shows loading and waits for a location, then sendRequest
 * serializes user, card, reader and operation data and calls makeRefund or makeAnnulment. A
 * successful annulment goes straight to showSignatureOrResult. A successful refund first completes
 * the operation with the returned id and reaches showSignatureOrResult only when that succeeds.
 * That method either finishes with a result intent or opens the signature screen, depending on the
 * flavor flags; a 401 expires the session and other failures show an error dialog.
 */
package app.operation.flow;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.PaymentInterface;
import com.telvavel.ixvaza.serializers.dataserializers.CompleteOperationSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCardDataSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentReaderDataSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer;
import com.ixvaza.config.SDKFlavorConstants;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.CardUtility;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import address2.Address;
import app.payment.card.CardData;
import app.payment.params.OperationParams;
import device.TerminalDevice;
import device.TerminalSupportKt;
import payment.refund.ProcessListener;
import payment.refund.ProcessCallback;

import java.util.HashMap;

import kotlin.Unit;

import model.MaterialMoneyHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import signature.MaterialSignatureActivity;
import signature.MaterialSignatureViewData;

public class RefundFlow extends BaseOperationFlow {

    /**
     * Sent in OperationParams and shown or returned at the end; isAmountEditable is false, so the
     * amount stays fixed in this flow.
     */
    private MaterialMoney money;
    /**
     * The operation being refunded or annulled; its id becomes the reference_number in the result
     * intent.
     */
    private HistoryOperation operation;
    /**
     * Chooses between makeAnnulment and makeRefund, decides whether completeOperation runs, and
     * picks the signature flag, the amount sign and the wording.
     */
    private boolean isAnnulment;

    public RefundFlow(MaterialMoney money, HistoryOperation operation, MaterialLoginData loginData, CardData cardData, Context context, TerminalDevice readerConfig, FlowCallbacks callbacks, String pendingText) {
        // Same as the full constructor with isAnnulment false, so it sets up a refund.
        this(money, operation, loginData, cardData, context, readerConfig, false, callbacks, pendingText);
    }

    public RefundFlow(MaterialMoney money, HistoryOperation operation, MaterialLoginData loginData, CardData cardData, Context context, TerminalDevice readerConfig, boolean isAnnulment, FlowCallbacks callbacks, String pendingText) {
        super(loginData, cardData, context, readerConfig, callbacks);
        this.money = money;
        this.operation = operation;
        this.isAnnulment = isAnnulment;
    }

    @Override
    public boolean isAmountEditable() {
        return false;
    }

    @Override
    public boolean isCvvRequired() {
        // getCvvLength returns only 3 or 4, so this is always true.
        return getCvvLength() > 0;
    }

    @Override
    public boolean isSignatureRequired() {
        return false;
    }

    @Override
    public boolean isPinRequired() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return "Devolución";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isInstallmentsEnabled() {
        return false;
    }

    @Override
    public boolean isDocumentNotRequired() {
        // Together with isDocumentRequired returning false, this makes isSubmittable accept only
        // an empty document and count a zero refund's code as filled.
        return true;
    }

    @Override
    public boolean isDocumentRequired() {
        return false;
    }

    @Override
    protected String getSecurityCodeError(String pin) {
        // For an American Express card this yields the incomplete-code text, then 4, then the
        // digits text, separated by spaces.
        return context.getString(R.string.error_security_code_incomplete) + " " + getCvvLength() + " " + context.getString(R.string.digitos);
    }

    @Override
    protected boolean isValidCvv(String pin, boolean isManual) {
        int length = getCvvLength();
        // The length must match exactly: a 3-digit code on an American Express card, where the
        // length is 4, fails.
        return pin.length() == length;
    }

    @Override
    public Integer getCvvLength() {
        // The card type is detected from the masked PAN: 4 digits for American Express, 3 for any
        // other card.
        return CardUtility.isAmericanExpress(cardData.getMaskedPan()) ? 4 : 3;
    }

    @Override
    protected void submitWithLocation(boolean isManual, String pin, String docBusiness, String postalCode, boolean isAddressNotReaded, Address address) {
        // Loading shows first, and the request is sent only from inside the location callback, so
        // nothing is sent until the provider answers.
        this.callbacks.showLoading();
        locationProvider.getLocation((l -> {
            this.sendRequest(isManual, pin, docBusiness, postalCode, isAddressNotReaded, l);
            // The callback is a Kotlin function type returning Unit, so the lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }));
    }

    private void completeOperation(JsonObject object, PaymentUserDataSerializer userSerializer) {
        // This runs inside onResponse's try, so a response with no "id" ends in the generic error
        // dialog.
        int id = object.get("id").getAsInt();
        // When completion succeeds, the original refund response, not the completion result, goes
        // on to showSignatureOrResult.
        ProcessCallback.completeOperation(userSerializer, new CompleteOperationSerializer(this.cardData, id, true), this.context, new ProcessListener() {
            @Override
            public void onRequestError(String error) {
                callbacks.showDialogError(error);
            }

            @Override
            public void onSessionExpired() {
                expireSession4();
            }

            @Override
            public void onSuccess() {
                showSignatureOrResult(object);
            }
        });
    }

    private void sendRequest(boolean isManual, String cvv, String docBusiness, String postalCode, boolean isAddressNotReaded, Location location) {
        // The code is stored on cardData before the card serializer is built from it.
        this.cardData.setPinData(cvv);
        HashMap<String, String> headers = new HashMap<>();
        // Any non-null document, even an empty one, adds both identification headers.
        if (docBusiness != null) {
            headers.put("holderIdentificationType", "DNI");
            headers.put("holderIdentificationNumber", docBusiness);
        }

        PaymentUserDataSerializer userSerializer = new PaymentUserDataSerializer(this.loginData, location);
        PaymentCardDataSerializer cardSerializer = new PaymentCardDataSerializer(this.cardData, this.loginData);
        // NFC support is worked out from the reader and the subsidiary's terminal configuration
        // group.
        PaymentReaderDataSerializer readerSerializer = new PaymentReaderDataSerializer(this.readerConfig, TerminalSupportKt.hasNfcSupport(this.readerConfig, this.loginData.getSubsidiary().getTerminalConfigurationGroup()));
        OperationParams params = new OperationParams(this.loginData, this.operation, this.money);
        Call<JsonObject> call = this.isAnnulment ? ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makeAnnulment(userSerializer.serialize(), cardSerializer.serialize(), params.toParams(), readerSerializer.serialize(), headers) : ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makeRefund(userSerializer.serialize(), cardSerializer.serialize(), params.toParams(), readerSerializer.serialize(), headers);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure gives only the generic error text; nothing from the server
                // is shown.
                callbacks.showDialogError(context.getString(R.string.error_inesperado));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Any exception on the success path, including a missing field in the body,
                    // ends in the generic error dialog.
                    try {
                        if (isAnnulment) {
                            showSignatureOrResult(response.body());
                        } else {
                            completeOperation(response.body(), userSerializer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbacks.showDialogError(context.getString(R.string.error_inesperado));
                    }

                } else if (response.code() == 401) {
                    // A 401 expires the session instead of showing a message.
                    expireSession4();
                } else {
                    try {
                        // The error body is parsed as JSON and response.message is shown, so
                        // {"response":{"message":"X"}} shows X. Any parse failure or missing field
                        // falls back to the generic text.
                        String html = response.errorBody().string();
                        String error = (new JsonParser()).parse(html).getAsJsonObject().get("response").getAsJsonObject().get("message").getAsString();
                        callbacks.showDialogError(error);
                    } catch (Exception e) {
                        callbacks.showDialogError(context.getString(R.string.error_inesperado));
                    }

                }
            }
        });
    }

    private void showSignatureOrResult(JsonObject object) {
        // With the signature flag for this operation type unset, the flow finishes at once with a
        // result intent. Otherwise it goes to the signature screen.
        if (this.isAnnulment ? !SDKFlavorConstants.HAS_SIGNATURE_AFTER_CARD_PRESENT_ANNULMENT : !SDKFlavorConstants.HAS_SIGNATURE_AFTER_CARD_PRESENT_REFUND) {
            try {
                // HistoryOperationHelper reads org.json objects, so the Gson object is converted
                // through its text form; a JSONException here shows the generic error.
                JSONObject jsonObject = new JSONObject(object.toString());
                HistoryOperation historyOperation = HistoryOperationHelper.getOperationFrom(jsonObject);
                Intent i = new Intent();
                i.putExtra("openpay.response.total_amount", MaterialMoneyHelper.getRawAmount(this.money));
                i.putExtra("openpay.response.authorization_code", historyOperation.getAuthorizationCode());
                // reference_number is the original operation's id, while refund_reference_number
                // is the id of the new operation parsed from the response.
                i.putExtra("openpay.response.reference_number", this.operation.getId());
                i.putExtra("openpay.response.refund_reference_number", historyOperation.getId());
                // The "sdk" part of the response is passed on as JSON text only when present; the
                // signature branch does the same.
                if (object.has("sdk")) {
                    i.putExtra("com.ixvaza.sdk_response", object.get("sdk").toString());
                }

                this.callbacks.finishWithResult(this.loginData, i);
            } catch (JSONException e) {
                e.printStackTrace();
                this.callbacks.showDialogError(this.context.getString(R.string.error_inesperado));
            }
        } else {
            MaterialMoney amount = this.money;
            // Refunds show a leading minus and annulments none, so a refund reads as "-" followed
            // by MaterialMoneyHelper.asString of the amount.
            String amountText = (this.isAnnulment ? "" : "-") + MaterialMoneyHelper.asString(amount);
            // The holder name, issuer image URL and last four digits all come from the response's
            // "payment" object.
            String holderName = object.get("payment").getAsJsonObject().get("cardHolderName").getAsString();
            String bankImageUrl = object.get("payment").getAsJsonObject().get("issuerImageUrl").getAsString();
            String last4 = object.get("payment").getAsJsonObject().get("last4Numbers").getAsString();

            String amountTitle =  "Monto a "+(this.isAnnulment ? "anular" : "devolver");
            MaterialSignatureViewData data = new MaterialSignatureViewData("Firma del cliente", amountText,holderName,"Autorizo a realizar la siguiente " + (this.isAnnulment ? "anulación." : "devolución."),bankImageUrl,last4,amountTitle, R.color.error_color);

            Intent intent = new Intent(this.context, MaterialSignatureActivity.class);
            intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, this.loginData);
            intent.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, amount);
            // This is the id of the new operation from the response, not the id of the original
            // operation.
            intent.putExtra(IxvazaConstants.KEY_OPERATION_ID, object.get("id").getAsInt());
            intent.putExtra("key_signature_model", data);
            // Exactly one of the annulment and refund flags is true.
            intent.putExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, this.isAnnulment);
            intent.putExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, !this.isAnnulment);
            intent.putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, this.cardData);
            if (object.has("sdk")) {
                intent.putExtra("com.ixvaza.sdk_response", object.get("sdk").toString());
            }

            // The caller continues to the signature screen rather than finishing, so no result
            // intent is produced on this path.
            this.callbacks.continueFlowWithIntent(intent);
        }

    }
}
