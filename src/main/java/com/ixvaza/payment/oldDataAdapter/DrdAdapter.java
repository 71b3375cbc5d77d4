/*
 * Defines what a reader or payment screen needs from its caller, without knowing whether the flow
 * is a demo, a payment or a refund. It covers the model objects the flow reads (login data, user,
 * settings, sale, history, payment methods) and the reader name and card information it stores. It
 * also builds the intents for choosing a reader and for continuing after the reader returns data,
 * and runs a cash payment that reports back through a callback.
 */
package com.ixvaza.payment.oldDataAdapter;

import android.content.Context;
import android.content.Intent;

import com.ixvaza.model.History;
import com.ixvaza.model.PaymentMethodManager;
import com.ixvaza.model.Sale;
import com.ixvaza.model.Setting;
import com.ixvaza.model.User;
import com.ixvaza.utils.httpClient.RequestView;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.reader.ReaderModel;

import app.serial.SerializableMarker;

public interface DrdAdapter {
    String boughtReaderName();
    SerializableMarker getCardInformation();
    Intent getChangeReaderIntent(ReaderModel gardazoQposBt, String deviceName);
    Intent getContinueIntentForRetrievedData(String jsonBytes);
    History getHistory();
    MaterialLoginData getLoginData();
    PaymentMethodManager getPaymentMethodManager();
    Sale getSale();
    Setting getSetting();
    User getUser();
    void makeCashPayment(RequestView requestView, CashPaymentSuccessListener cashPaymentSuccessListener);
    boolean readerWorkedInfoSended();
    void saveAndSetBoughtReaderName(String readerName);
    void saveAndSetReaderPurchasedInfo();
    void setCardInformation(SerializableMarker cardInformation);
    /**
     * Implementations keep the context outside their serialized state, so this must be called
     * before any getter or intent builder that uses it.
     */
    void setContext(Context context);

    /**
     * Receives the intent to start once a cash payment has succeeded; makeCashPayment calls it
     * only on success.
     */
    interface CashPaymentSuccessListener {
        void onCashPaymentSuccess(Intent intent);
    }
}
