/*
 * Builds the Intents that move the card flow from one screen to the next, each paired with the
 * transition to play. Sale checkout goes to the summary screen. Payment, annulment and refund open
 * the QPOS reader screen, and security-code entry opens the CVV screen. Each method fills the
 * extras its target screen reads and marks the kind of operation with a boolean flag, so these
 * keys must stay in step with the receiving screens. All methods are static and no state is kept
 * between calls.
 */
package com.ixvaza.payment.flowManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import app.result.IntentBuilder;
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity;
import checkout.inputUserData.inputCvv.InputCvvActivity;
import checkout.saleSummary.view.SaleSummaryActivity;

import device.TerminalDevice;

import fees.Installment2;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.utils.TransitionHelper.TRANSITION;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

public class MaterialPaymentFlowManager {

    /**
     * Unlike the other methods, this one goes through the shared builder instead of putting extras
     * on an Intent directly. No instalments are chosen at this point, so the payment option is
     * passed as null.
     */
    public static Pair<Intent, TRANSITION> getSaleScreenCheckoutIntent(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, Context context) {
        Intent intent = createPaymentIntentBuilder(loginData, saleCart, facturator, null, SaleSummaryActivity.class).build(context);
        return new Pair<>(intent, TRANSITION.FORWARD);
    }

    /**
     * Starts the payment on the reader screen. Unlike the checkout intent, the chosen instalments
     * travel with it under the payment option key.
     */
    public static Pair<Intent, TRANSITION> getPaymentIntent(MaterialLoginData loginData, MaterialSaleCart saleCart, Context context, Facturator facturator, Installment2 paymentOption) {
        Intent nextActivity = new Intent(context, MaterialPaymentWithQposReaderActivity.class);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true);
        nextActivity.putExtra(IxvazaConstants.SALE_CART_KEY, saleCart);
        nextActivity.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        nextActivity.putExtra(IxvazaConstants.KEY_FACTURATOR, facturator);
        nextActivity.putExtra(IxvazaConstants.KEY_PAYMENT_OPTION, paymentOption);
        return new Pair<>(nextActivity, TRANSITION.FORWARD);
    }

    /**
     * Carries the history operation and the login data but no amount or cart. Only the annulment
     * flag is set, which is how the reader screen tells this apart from a payment or a refund.
     */
    public static Pair<Intent, TRANSITION> getAnnulationIntent(MaterialLoginData loginData, HistoryOperation historyOperation, Context context) {
        Intent nextActivity = new Intent(context, MaterialPaymentWithQposReaderActivity.class);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, true);
        nextActivity.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperation);
        nextActivity.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        return new Pair<>(nextActivity, TRANSITION.FORWARD);
    }

    /**
     * Same extras as the annulment intent, plus the amount to return, with the refund flag set in
     * place of the annulment flag.
     */
    public static Pair<Intent, TRANSITION> getRefundIntent(MaterialLoginData loginData, HistoryOperation historyOperation, Context context, MaterialMoney refundAmount) {
        Intent nextActivity = new Intent(context, MaterialPaymentWithQposReaderActivity.class);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, true);
        nextActivity.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperation);
        nextActivity.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        nextActivity.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, refundAmount);
        return new Pair<>(nextActivity, TRANSITION.FORWARD);
    }

    /**
     * Packs the payment extras into a Bundle that is handed to the builder, and the caller builds
     * the Intent with a Context. Null values, such as a missing payment option, are still stored
     * under their keys.
     */
    private static <T> IntentBuilder createPaymentIntentBuilder(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, Installment2 paymentOption, Class<T> activityClass) {
        ActivityIntentBuilder intentBuilder = new ActivityIntentBuilder();

        intentBuilder.setClass(activityClass);

        Bundle extras = new Bundle();
        extras.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true);
        extras.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart);
        extras.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        extras.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator);
        extras.putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, paymentOption);


        intentBuilder.setData(extras);

        return intentBuilder;
    }

    /**
     * Always throws IllegalStateException, because this flow has no reader demo screen to open.
     */
    public static Pair<Intent, TRANSITION> getReaderDemoIntent(MaterialLoginData loginData, Context context) {
        throw new IllegalStateException("no hay demo de lector");
    }

    /**
     * The caller's extras are copied after the payment flag and the method, so a bundle holding
     * those same keys replaces them. The instalments are written last, under a literal key that
     * the CVV screen must read exactly as written, so they always win.
     */
    public static Pair<Intent, TRANSITION> getAfterPaymentOptionSelectionSecurityCodeDocumentIntent(PaymentMethod2 pan, Installment2 paymentOption, Context context, Bundle extras) {

        Intent nextActivity = new Intent(context, InputCvvActivity.class);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true);
        nextActivity.putExtra(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, pan);
        nextActivity.putExtras(extras);
        nextActivity.putExtra("KEY_PAYMENT_METHOD_OPTION", paymentOption);
        return new Pair<>(nextActivity, TRANSITION.FORWARD);
    }

    /**
     * The refund flag is always the negation of isAnnulment, so exactly one of the two flags is
     * true. This intent also carries the read card and the reader device, and it fades in instead
     * of moving forward.
     */
    public static Pair<Intent, TRANSITION> getRefundSecurityCodeDocumentIntent(Context context, CardData cardData, boolean isAnnulment, MaterialLoginData materialLoginData, TerminalDevice readerData, HistoryOperation historyOperationSelected, MaterialMoney refundAmount) {
        Intent nextActivity = new Intent(context, InputCvvActivity.class);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, !isAnnulment);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, isAnnulment);
        nextActivity.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);
        nextActivity.putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData);
        nextActivity.putExtra(IxvazaConstants.KEY_READER_DATA, readerData);
        nextActivity.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperationSelected);
        nextActivity.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, refundAmount);
        return new Pair<>(nextActivity, TRANSITION.FADE);
    }

    /**
     * Returns getRefundIntent unchanged. The currency parameter holds the refund amount.
     */
    public static Pair<Intent, TRANSITION> getRefundScreenIntent(MaterialLoginData loginData, HistoryOperation historyOperation, Context context, MaterialMoney currency) {
        return getRefundIntent(loginData, historyOperation, context, currency);
    }

    /**
     * Returns getAnnulationIntent unchanged.
     */
    public static Pair<Intent, TRANSITION> getAnnulmentScreenIntent(MaterialLoginData loginData, HistoryOperation historyOperation, Context context) {
        return getAnnulationIntent(loginData, historyOperation, context);
    }


}
