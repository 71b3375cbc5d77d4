/*
 * Signature presenter for a payment. After the signature is saved it opens the
 * success-and-send-receipt screen. The intent carries the login data, total, operation id, card
 * data and payment-flow flag, and the SDK response when present. The card data and SDK response
 * are taken from the TransactionData passed to the constructor.
 */
package signature;

import android.content.Context;
import android.content.Intent;

import checkout.sendReceipt.SuccessAndSendReceiptActivity;

import app.payment.card.CardData;

import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.model.ixvaza.checkout.TransactionData;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;

import kotlin.Lazy;

public class SignaturePaymentPresenter extends MaterialSignaturePresenter {

    private CardData cardData;
    private String sdkResponse;
    private transient Lazy<AuthService> authService = Injector.inject(AuthService.class);

    /**
     * The operation id and total are taken from transactionData, so the explicit values the base
     * constructor accepts come from one place.
     */
    public SignaturePaymentPresenter(MaterialSignatureContract.View view, MaterialLoginData materialLoginData,
                                     MaterialSignatureViewData materialSignatureModel, Context fragment,
                                     TransactionData transactionData) {
        super(view, materialLoginData, materialSignatureModel, transactionData.getOperationId(), fragment, transactionData.getOperationTotal());

        this.cardData = transactionData.getCardData();
        this.sdkResponse = transactionData.getSdkResponse();
    }

    @Override
    protected void expireSession() {
        authService.getValue().expireSession();
    }

    @Override
    protected void continueAfterSignature() {
        Intent intent = new Intent(context, SuccessAndSendReceiptActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, mLoginData);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, operationTotal);
        intent.putExtra(IxvazaConstants.KEY_OPERATION_ID, mOperationId);
        intent.putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData);
        // This cast requires the View to be a MaterialSignatureFragment already attached to an
        // activity; requireActivity throws otherwise. When the hosting intent lacks the flag, the
        // default payment flow is assumed.
        intent.putExtra(IxvazaConstants.KEY_DEFAULT_PAYMENT_FLOW, ((MaterialSignatureFragment) view).requireActivity().getIntent().getBooleanExtra(IxvazaConstants.KEY_DEFAULT_PAYMENT_FLOW, true));

        // The extra is written only when a response exists, so the next screen can tell whether
        // one was supplied.
        if (sdkResponse != null) {
            intent.putExtra("com.ixvaza.sdk_response", sdkResponse);
        }
        view.continueWithIntent(intent);
    }
}
