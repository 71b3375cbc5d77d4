package com.ixvaza.payment.insertCardInformation;

import android.content.Context;
import android.content.Intent;

/**
 * Contract between the manual card entry screen and a presenter that sends the typed card data for
 * authorization.
 */
public interface InsertCardInformationContract {

    interface View {
        void continueFlowWithIntent(Intent intent);

        void showDialogError(String message);

        void confirmForceTransaction(String message);

        String getCardNumber();

        String getSecurityCode();

        String getExpiryDate();

        void finishWith(Intent operationResult, int task2);
    }

    interface Presenter {
        void makeAuthorization(Context context);

        void setView(View v);
    }
}
