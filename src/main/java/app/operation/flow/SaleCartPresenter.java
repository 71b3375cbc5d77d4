/*
 * Drives the card-sale screen for a cart and sends the sale. Its overrides tell the screen which
 * fields to show (CVV, PEI switch, document, installments) and how to validate the security code.
 * submitWithHolder keeps the typed PEI token. submitWithLocation shows loading and waits for a
 * location, then sendRequest builds the user, card, cart, reader, installment and extra-data
 * serializers and calls ProcessCallback.processOnline. Each server outcome is routed to one of: an
 * error dialog, a result intent for limits, a forced resubmit after a duplicate warning, or
 * showSignatureOrResult, which builds the next screen's intent.
 */
package app.operation.flow;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.telvavel.ixvaza.serializers.dataserializers.ExtraDataSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.MaterialPaymentMethodSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCardDataSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentReaderDataSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.CardUtility;
import com.google.gson.JsonObject;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.TaxConfig;

import address2.Address;
import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import app.payment.tlv.TlvResponse;
import checkout.sendReceipt.SuccessAndSendReceiptActivity;
import device.TerminalDevice;
import device.TerminalSupportKt;
import fees.Installment2;
import invoicing.FacturatorProvider;
import kotlin.Unit;
import model.MaterialMoneyHelper;
import payment.OnlineProcessCallback;
import payment.refund.ProcessCallback;
import rounding.MoneyRounder;
import signature.MaterialSignatureActivity;
import signature.MaterialSignatureViewData;

/**
 * Sale of a cart with a card read by the reader, once the CVV, document, ticket or PEI data the
 * chosen payment method asks for are entered. The sale goes to the server with that extra data,
 * and an approval continues to the signature or straight to the receipt screen.
 */
public class SaleCartPresenter extends BaseOperationFlow {

    /**
     * The cart that sendRequest prices and serializes through PaymentCartSerializer.
     */
    private MaterialSaleCart saleCart;
    private PaymentMethod2 paymentMethod;
    /**
     * The installment choice. It drives isInstallmentsEnabled, the payment method serializer and
     * the label on the signature screen. It must be non-null by the time a non-QPS approval
     * arrives, since showSignatureOrResult calls it directly.
     */
    private Installment2 paymentOption;
    /**
     * Forwarded as an extra to the signature or receipt screen.
     */
    private boolean sendReceipt;
    /**
     * Sent in the sale's extra data and, when non-null, also added to the next screen's intent.
     */
    private String externalReferenceNumber;
    /**
     * Set once the server warned of a possible duplicate: the next submit forces the sale.
     */
    private boolean forceTransaction;

    /**
     * Card data, login data, context, reader and callbacks go to the base flow; this presenter
     * keeps only the sale-specific values.
     */
    public SaleCartPresenter(MaterialSaleCart saleCart, MaterialLoginData loginData, PaymentMethod2 paymentMethod, CardData cardData, Installment2 paymentOption, Context context, TerminalDevice readerConfig, boolean sendReceipt, FlowCallbacks callbacks, String externalReferenceNumber) {
        super(loginData, cardData, context, readerConfig, callbacks);
        this.saleCart = saleCart;
        this.paymentMethod = paymentMethod;
        this.paymentOption = paymentOption;
        this.sendReceipt = sendReceipt;
        this.externalReferenceNumber = externalReferenceNumber;
    }

    /**
     * A method that only works with PEI keeps the PEI switch on.
     */
    @Override
    public boolean isAmountEditable() {
        return paymentMethod != null && paymentMethod.isPeiOnlyMode();
    }

    @Override
    public boolean isCvvRequired() {
        return paymentMethod != null && paymentMethod.getRequiresSecurityCode();
    }

    /**
     * The PEI switch is offered only for methods with PEI enabled.
     */
    @Override
    public boolean isSignatureRequired() {
        return paymentMethod != null && paymentMethod.isPeiEnabled();
    }

    @Override
    public String getToolbarTitle() {
        return "Venta";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isInstallmentsEnabled() {
        // A null option and a single installment both give false; for example, 3 installments
        // gives true.
        return paymentOption != null && paymentOption.getInstallments() > 1;
    }

    @Override
    public boolean isDocumentNotRequired() {
        // Follows the subsidiary setting alone, whatever the payment method.
        return !loginData.getSubsidiary().requiresDocumentInput();
    }

    /**
     * With PEI on, the security code is asked only when the method requires it for PEI.
     */
    @Override
    public boolean isDocumentRequired() {
        return paymentMethod != null && paymentMethod.getRequiresPeiSecurityCode();
    }

    @Override
    public Integer getCvvLength() {
        // The method's length when it gives one; else American Express gives 4 and any other
        // card 3.
        if (paymentMethod != null && paymentMethod.getSecurityCodeLength() != null && paymentMethod.getSecurityCodeLength() > 0) {
            return paymentMethod.getSecurityCodeLength();
        }
        return CardUtility.isAmericanExpress(cardData.getMaskedPan()) ? 4 : 3;
    }

    @Override
    protected String getSecurityCodeError(String pin) {
        // The pin parameter is not used. For example, for an American Express card whose method
        // gives no length, the message puts 4 between the two strings.
        return context.getString(R.string.error_security_code_incomplete) + " " + getCvvLength() + " " + context.getString(R.string.digitos);
    }

    @Override
    protected boolean isValidCvv(String pin, boolean isManual) {
        // An empty code passes when neither the card nor PEI asks for one.
        boolean required = isManual ? isDocumentRequired() : isCvvRequired();
        // Otherwise the length must equal getCvvLength exactly. With a length of 3, both "12" and
        // "1234" fail, and an empty code fails whenever the chosen check requires one.
        return (!required && pin.isEmpty()) || pin.length() == getCvvLength();
    }

    /**
     * The PEI token typed in the token dialog arrives as the holder name and goes with the sale.
     */
    @Override
    public void submitWithHolder(boolean isManual, String pin, String docBusiness, String postalCode, String name, Address address) {
        // Kept in pendingText before the base submit because sendRequest reads it later, and only
        // when isPei is true.
        this.pendingText = name;
        super.submitWithHolder(isManual, pin, docBusiness, postalCode, name, address);
    }

    @Override
    protected void submitWithLocation(boolean isManual, String pin, String docBusiness, String postalCode, boolean isAddressNotReaded, Address address) {
        // Loading is shown first because the sale is only sent from inside the location callback.
        this.callbacks.showLoading();
        locationProvider.getLocation((l -> {
            // isManual becomes sendRequest's isPei and postalCode becomes its ticket; the address
            // is dropped when it was not read.
            this.sendRequest(isManual, pin, docBusiness, postalCode, isAddressNotReaded ? null : address, l);
            return Unit.INSTANCE;
        }));
    }

    private void sendRequest(boolean isPei, String cvv, String docBusiness, String ticket, Address address, Location location) {
        // Set before the card serializer is built from cardData.
        if (cvv != null && !cvv.isEmpty()) {
            // A null or empty code leaves any pin data already on cardData untouched.
            this.cardData.setPinData(cvv);
        }
        MoneyRounder moneyRounder = MoneyRounder.Companion.create(GeneralFlavorConstants.MONEY_ROUNDER);
        Facturator facturator = FacturatorProvider.create(GeneralFlavorConstants.FACTURATOR, loginData.getSubsidiary(), new TaxConfig());
        // Empty document and ticket strings become null, so the extra data never carries blank
        // values.
        String document = docBusiness == null || docBusiness.isEmpty() ? null : docBusiness;
        String ticketNumber = ticket == null || ticket.isEmpty() ? null : ticket;
        // The PEI token is sent only on PEI submits. forceTransaction stays false until a
        // duplicate warning sets it.
        ExtraDataSerializer extraData = new ExtraDataSerializer(isPei, isPei ? pendingText : null, forceTransaction, ticketNumber, document, address, externalReferenceNumber);
        // EMV support depends on both the connected reader and the subsidiary's terminal
        // configuration group.
        boolean hasEmv = TerminalSupportKt.hasEmvSupport(this.readerConfig, this.loginData.getSubsidiary().getTerminalConfigurationGroup());
        ProcessCallback.INSTANCE.processOnline(
                new PaymentUserDataSerializer(this.loginData, location),
                new PaymentCardDataSerializer(this.cardData, this.loginData),
                new PaymentCartSerializer(moneyRounder, saleCart, loginData, facturator, false),
                new PaymentReaderDataSerializer(this.readerConfig, hasEmv),
                new MaterialPaymentMethodSerializer(paymentOption),
                extraData,
                context,
                new OnlineProcessCallback() {
                    @Override
                    public void onOnlineApproved(JsonObject responseJson, TlvResponse optionalTlvResponse) {
                        // Any exception while reading the response or building the intent, such as
                        // a missing JSON field, ends in the generic error dialog instead of
                        // propagating.
                        try {
                            showSignatureOrResult(responseJson);
                        } catch (Exception e) {
                            callbacks.showDialogError(context.getString(R.string.error_inesperado));
                        }
                    }

                    @Override
                    public void onPaymentFailed(String issuerCode, String issuerDescription) {
                        // Falls back to the generic message when the issuer gives no description.
                        callbacks.showDialogError(issuerDescription != null ? issuerDescription : context.getString(R.string.error_inesperado));
                    }

                    @Override
                    public void onAmountLimitRequired() {
                        // The caller learns of the limit from a boolean extra on the result
                        // intent; the flow finishes instead of showing a dialog.
                        Intent intent = new Intent();
                        intent.putExtra(IxvazaConstants.KEY_LIMIT_AMOUNT_REACHED, true);
                        callbacks.finishWithResult(loginData, intent);
                    }

                    @Override
                    public void onQuickPaymentRejected(String message) {
                        callbacks.showDialogError(message);
                    }

                    @Override
                    public void onTransactionLimitReached() {
                        // Same pattern as the amount limit, but with the transaction-limit key.
                        Intent intent = new Intent();
                        intent.putExtra(IxvazaConstants.KEY_LIMIT_TRANSACTIONS_REACHED, true);
                        callbacks.finishWithResult(loginData, intent);
                    }

                    @Override
                    public void onPeiTokenRequired() {
                        // The screen asks for the PEI token and submits again with it.
                        callbacks.onAbort();
                    }

                    @Override
                    public void onPossibleDuplicateTransactionError(String message) {
                        // Set before asking, so the confirmed resubmit sends forceTransaction
                        // true. It stays set for every later submit of this presenter.
                        forceTransaction = true;
                        callbacks.confirmForceTransaction(message);
                    }

                    @Override
                    public void onProcessingRequestError(String errorMessage, TlvResponse tlvResponse) {
                        callbacks.showDialogError(errorMessage);
                    }

                    @Override
                    public void onSessionExpired() {
                        expireSession4();
                    }

                    @Override
                    public void onTransactionKeyExpired() {
                        callbacks.showDialogError(context.getString(R.string.error_inesperado));
                    }
                });
    }

    /**
     * QPS sales go straight to the receipt screen; any other approval asks for the signature.
     */
    private void showSignatureOrResult(JsonObject object) {
        // id and total are always read; pan, cardHolderName and issuerImageUrl are read too for
        // non-QPS sales. A missing one throws, and onOnlineApproved catches it.
        int operationId = object.get("id").getAsInt();
        MaterialMoney amount = new MaterialMoney(object.get("total").getAsDouble(), loginData.getSubsidiary().getCurrency());
        Intent intent;
        // The match ignores case, so both "QPS" and "qps" skip the signature. A missing
        // authenticationType goes to the signature branch.
        if (object.has("authenticationType") && object.get("authenticationType").getAsString().equalsIgnoreCase("qps")) {
            intent = new Intent(context, SuccessAndSendReceiptActivity.class);
        } else {
            // Only the last four characters are shown; a pan ending in 1234 gives "1234". A pan
            // shorter than four characters throws and ends as the generic error.
            String pan = object.get("pan").getAsString();
            MaterialSignatureViewData data = new MaterialSignatureViewData(
                    context.getString(R.string.client_signature),
                    MaterialMoneyHelper.asString(amount),
                    object.get("cardHolderName").getAsString(),
                    context.getString(R.string.signature_terms),
                    object.get("issuerImageUrl").getAsString(),
                    pan.substring(pan.length() - 4),
                    paymentOption.getLabel(amount),
                    R.color.z_black);
            intent = new Intent(context, MaterialSignatureActivity.class);
            intent.putExtra("key_signature_model", data);
        }
        // These extras are added in both branches, so the signature and receipt screens get the
        // same sale data.
        intent.putExtra("openpay.intent.send_receipt", sendReceipt);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, amount);
        intent.putExtra(IxvazaConstants.KEY_OPERATION_ID, operationId);
        intent.putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData);
        if (externalReferenceNumber != null) {
            intent.putExtra(IxvazaConstants.KEY_SDK_EXT_REF, externalReferenceNumber);
        }
        if (object.has("sdk")) {
            // The sdk object is forwarded as its raw JSON text.
            intent.putExtra("com.ixvaza.sdk_response", object.get("sdk").toString());
        }
        // The intent is handed to the callbacks, which continue the flow; this presenter never
        // starts the activity itself.
        callbacks.continueFlowWithIntent(intent);
    }
}
