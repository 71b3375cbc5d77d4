/*
 * Supports a reader check with no real sale. Choosing the reader builds the reader demo intent,
 * and returned reader data only shows a toast on the main thread and yields no next screen.
 * History, PaymentMethodManager, Setting and User are built lazily from the login data and then
 * cached, while getSale builds a new empty Sale on each call. The context is transient, so
 * setContext must run again after deserialization before any getter that constructs with it. Cash
 * payment, card information and purchase info do nothing, and readerWorkedInfoSended returns true.
 */
package com.ixvaza.payment.oldDataAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixvaza.model.Currency;
import com.ixvaza.model.History;
import com.ixvaza.model.PaymentMethodManager;
import com.ixvaza.model.Sale;
import com.ixvaza.model.Setting;
import com.ixvaza.model.User;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.utils.httpClient.RequestView;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.reader.ReaderModel;

import java.io.Serializable;
import java.util.ArrayList;

import app.serial.SerializableMarker;

public class DrdDemoAdapter implements DrdAdapter, Serializable{
    private MaterialLoginData loginData;
    private PaymentMethodManager paymentMethodManager;
    private User user;
    private Setting setting;
    private History history;
    /**
     * Transient, so it is null after deserialization until setContext is called again.
     */
    private transient Context context;
    /**
     * Returned by boughtReaderName. It keeps "drd50" until saveAndSetBoughtReaderName replaces it,
     * and lives only in this object.
     */
    private String readerName = "drd50";

    public DrdDemoAdapter(MaterialLoginData loginData) {
        this.loginData = loginData;
    }

    @Override
    public boolean readerWorkedInfoSended() {
        return true;
    }

    @Override
    public void saveAndSetReaderPurchasedInfo() {

    }

    @Override
    public String boughtReaderName() {
        return readerName;
    }

    @Override
    public SerializableMarker getCardInformation() {
        return null;
    }

    @Override
    public Intent getChangeReaderIntent(ReaderModel gardazoQposBt, String deviceName) {
        loginData.getUser().setReaderModel(gardazoQposBt);
        // Only GardazoQposBt gets an intent, and every other model returns null. The user's reader
        // model is updated before this check either way. A null model throws at the equals call.
        if(gardazoQposBt.equals(ReaderModel.GardazoQposBt)) {
            // The flow manager returns a pair; only its first element, the intent, is used. The
            // context must already be set.
            Intent paymentIntent = MaterialPaymentFlowManager.getReaderDemoIntent(loginData, context).first;
            // setFlags replaces any flags the flow manager put on the intent.
            // FLAG_ACTIVITY_FORWARD_RESULT passes the current activity's result target on to the
            // started activity.
            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            return paymentIntent;
        } else {
            return null;
        }
    }

    @Override
    public Intent getContinueIntentForRetrievedData(String jsonBytes) {
        // Toasts must be shown on the main thread, so posting to the main looper lets callers on
        // any thread use this. The null return means no further screen is started.
        new Handler(Looper.getMainLooper()).post(() -> showReaderWorksToast());
        return null;
    }

    private void showReaderWorksToast() {
        // Relies on the context stored by setContext.
        Toast.makeText(context, "Tu lector funciona correctamente", Toast.LENGTH_LONG).show();
    }

    @Override
    public History getHistory() {
        // Built once and cached. A later setContext does not rebuild it, so it keeps the context
        // it was created with.
        if(history == null) {
            history = new History(context);
        }
        return history;
    }

    @Override
    public MaterialLoginData getLoginData() {
        return loginData;
    }

    @Override
    public PaymentMethodManager getPaymentMethodManager() {
        if(paymentMethodManager == null){
            paymentMethodManager = new PaymentMethodManager(context);
        }
        return paymentMethodManager;
    }

    @Override
    public Sale getSale() {
        // A new Sale with no items on every call. Nothing is cached, so changes made to one
        // returned Sale are not seen by later calls.
        return new Sale(context, getSetting().getCurrencies());
    }

    @Override
    public void makeCashPayment(RequestView view, CashPaymentSuccessListener listener) {

    }


    @Override
    public Setting getSetting() {
        // Built once from the subsidiary's selected currency, copied field by field into a
        // one-element list. The signature limit is 0.00 in that same currency code. Later changes
        // to the selected currency are not reflected.
        if(setting == null){
            setting = new Setting();
            ArrayList<Currency> currencies = new ArrayList<>(1);
            Currency currency1 = new Currency();
            currency1.setCode(loginData.getSubsidiary().getSelectedCurrency().getCode());
            currency1.setSymbol(loginData.getSubsidiary().getSelectedCurrency().getSymbol());
            currency1.setExchangeRate(loginData.getSubsidiary().getSelectedCurrency().getExchangeRate());
            currency1.setName_es(loginData.getSubsidiary().getSelectedCurrency().getName_es());
            currency1.setName_en(loginData.getSubsidiary().getSelectedCurrency().getName_en());
            currencies.add(currency1);
            setting.setCurrencies(currencies);
            setting.setSignatureLimitAmount(0.00d);
            setting.setSignatureLimitCurrencyCode(currency1.getCode());

        }
        return setting;
    }

    @Override
    public User getUser() {
        // Copies the token and id from the login data's user and the country code from its app
        // settings, with manual entry off. The result is a separate object from
        // loginData.getUser().
        if(user == null){
            user = new User();
            user.setToken(loginData.getUser().getToken());
            user.setId(loginData.getUser().getUserId());
            user.setCountryCode(loginData.getAppSettings().getCountryCode());
            user.setManualEntry(false);
        }
        return user;
    }

    @Override
    public void saveAndSetBoughtReaderName(String readerName) {
        // The reader model is always set to GardazoQposBt, whatever name is passed.
        this.readerName = readerName;
        loginData.getUser().setReaderModel(ReaderModel.GardazoQposBt);
    }

    @Override
    public void setCardInformation(SerializableMarker cardInformation) {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
