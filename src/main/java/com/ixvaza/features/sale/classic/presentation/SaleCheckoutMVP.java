/*
 * Declares both sides of the classic sale checkout screen's model-view-presenter contract. The
 * View offers display and navigation actions. The Presenter receives user clicks, cart changes and
 * the results of flows the View ran on its behalf.
 */
package com.ixvaza.features.sale.classic.presentation;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import app.activityresult.ResultRouter;

import com.ixvaza.utils.TransitionHelper;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import permissions.PermissionRequester2;

public interface SaleCheckoutMVP {
    interface View {
        /**
         * The presenter scopes the LiveData observations it makes for the screen to this lifecycle
         * owner.
         */
        LifecycleOwner getLifecycleOwner();

        void startPaymentFlowWithIntent(Intent intent, TransitionHelper.TRANSITION transition);

        void showProfessionalAccountWeb(String authorizedUrl);

        void showLimitTransactionsReachedErrorDialog();

        void setPaymentButtonTotal(MaterialMoney total);

        /**
         * Shown when the first CBU check fails; the view reports the user's choice back through
         * onFirstCbuFailureFlowFinished.
         */
        void continueFirstCbuFailureFlow();

        void continueSecondCbuFailureFlow();

        void showBlockedWarning();

        void goToCompleteUserData();

        void goToBiometric();

        void goToCardDetail(Facturator facturator, MaterialSaleCart saleCart, MaterialLoginData loginData);

        void showTransactionCapabilityError(String message);

        void showNoConnectionFound();
    }

    interface Presenter {
        void onTransactionLimitReached();

        void onProfessionalAccountClick();

        void onFirstCreate();

        void onPaymentButtonClick(Context context);

        void saleCartChanged(MaterialSaleCart saleCart);

        /**
         * Hands over the view together with the permission requester and result router, which the
         * presenter passes on to its own relay objects.
         */
        void setViewAndAuthorities(Context context, View view, PermissionRequester2 sessionHelper, ResultRouter cardDataHolder);

        /**
         * shouldContinue is passed to the pending CBU step to decide whether the check chain goes
         * on.
         */
        void onFirstCbuFailureFlowFinished(boolean shouldContinue);

        void onSecondCbuFailureFlowFinished();

        void onCardDetailButtonClick();
    }
}
