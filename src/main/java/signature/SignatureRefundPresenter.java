/*
 * Signature presenter for refunds. Once the signature is saved it returns a result to the caller
 * instead of opening another screen. Expired sessions are passed to the authentication service.
 */
package signature;

import android.content.Context;
import android.content.Intent;

import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.model.ixvaza.checkout.TransactionData;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;

import model.MaterialMoneyHelper;

import kotlin.Lazy;

public class SignatureRefundPresenter extends MaterialSignaturePresenter {

    boolean annulment;
    private Lazy<AuthService> authService = Injector.inject(AuthService.class);

    public SignatureRefundPresenter(MaterialSignatureContract.View view, MaterialLoginData materialLoginData,
                                    MaterialSignatureViewData materialSignatureModel, Context fragment,
                                    TransactionData transactionData) {

        super(view, materialLoginData, materialSignatureModel, transactionData.getOperationId(), fragment,
                transactionData.getOperationTotal());

        this.annulment = transactionData.isAnnulment();
    }

    @Override
    protected void expireSession() {
        authService.getValue().expireSession();
    }

    @Override
    protected void continueAfterSignature() {
        // The result intent has no target and only carries data back through
        // finishAndGoBackWithResultOk. The raw total and the operation id are returned, with the
        // operation id reported as the refund reference number.
        Intent data = new Intent();
        data.putExtra("openpay.response.total_amount", MaterialMoneyHelper.getRawAmount(operationTotal));
        data.putExtra("openpay.response.refund_reference_number", (mOperationId));
        view.finishAndGoBackWithResultOk(data);
    }
}
