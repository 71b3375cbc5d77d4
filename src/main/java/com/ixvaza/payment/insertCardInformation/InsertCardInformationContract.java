/*
 * Couples a card-entry screen with its presenter. The presenter reads the typed card fields from
 * the view, sends the operation, and reports back through the view's error, confirmation, choice,
 * continue and finish methods.
 */
package com.ixvaza.payment.insertCardInformation;

import java.util.ArrayList;

import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import com.model.ixvaza.model.MaterialMoney;

import android.content.Context;
import android.content.Intent;

public interface InsertCardInformationContract {

    interface View {
        void continueFlowWithIntent(Intent intent);

        void showDialogError(String message);

        /**
         * The payment presenter calls this when the server flags a possible duplicate transaction.
         */
        void confirmForceTransaction(String message);

        String getCardNumber();

        String getSecurityCode();

        String getExpiryDate();

        void finishWith(Intent operationResult, int task2);

        /** The card's payment methods and their instalments, for the user to choose one. */
        void choosePaymentOption(ArrayList<PaymentMethod2> methods, CardData card, MaterialMoney amount);
    }

    interface Presenter {
        void makeAuthorization(Context context);

        void setView(View v);
    }
}
