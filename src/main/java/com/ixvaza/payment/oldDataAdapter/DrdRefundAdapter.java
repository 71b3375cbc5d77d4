/*
 * Runs a refund of an earlier history operation through the reader. The constructor keeps the
 * amount to refund; when none is given, it uses the operation's full total in the subsidiary
 * currency that matches the operation's currency code. Choosing GardazoQposBt builds the refund
 * intent from the login data, the operation, the context and that amount. getHistory seeds a new
 * History with the operation. Setting, User and PaymentMethodManager are built lazily and cached,
 * getSale returns a new empty Sale each time, and cash payment and card information do nothing.
 * The context is transient and must be set before any getter that uses it.
 */
package com.ixvaza.payment.oldDataAdapter;

import android.content.Context;
import android.content.Intent;

import com.ixvaza.model.Currency;
import com.ixvaza.model.History;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.PaymentMethodManager;
import com.ixvaza.model.Sale;
import com.ixvaza.model.Setting;
import com.ixvaza.model.User;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.utils.httpClient.RequestView;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.reader.ReaderModel;

import java.io.Serializable;
import java.util.ArrayList;

import app.serial.SerializableMarker;

public class DrdRefundAdapter implements DrdAdapter, Serializable {
    /**
     * The operation being refunded, used by the constructor, the refund intent and getHistory.
     */
    private HistoryOperation historyOperation;
    private MaterialLoginData loginData;
    private PaymentMethodManager paymentMethodManager;
    private User user;
    private Setting setting;
    private History history;
    private transient Context context;
    private String readerName = "drd50";
    /**
     * The amount passed to the refund intent; after construction it is never null.
     */
    private MaterialMoney materialMoney;


    public DrdRefundAdapter(HistoryOperation historyOperation, MaterialLoginData loginData, MaterialMoney materialMoney) {
        this.historyOperation = historyOperation;
        this.loginData = loginData;
        this.materialMoney = materialMoney;
        // getLoginData() works here only because loginData is assigned above. For example, with no
        // amount given and an operation total of 150, the amount becomes 150 in the currency
        // looked up by the operation's currency code.
        if(materialMoney == null)
            this.materialMoney = new MaterialMoney(historyOperation.getTotal(), getLoginData().getSubsidiary().findCurrencyByCode(historyOperation.getCurrencyCode()));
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
        // The reader model is updated before the model check. Only GardazoQposBt returns an
        // intent.
        loginData.getUser().setReaderModel(gardazoQposBt);
        if(gardazoQposBt.equals(ReaderModel.GardazoQposBt)) {
            // Only the intent from the returned pair is used, and its flags are replaced by
            // FLAG_ACTIVITY_FORWARD_RESULT.
            Intent paymentIntent = MaterialPaymentFlowManager.getRefundIntent(loginData, historyOperation, context, materialMoney).first;
            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            return paymentIntent;
        } else {
            return null;
        }
    }

    @Override
    public Intent getContinueIntentForRetrievedData(String jsonBytes) {
        // Any call throws, because throw null raises a NullPointerException.
        throw null;
    }

    @Override
    public History getHistory() {
        if(history == null) {
            history = new History(context);
            // The operation is added once, when the History is first built. Later calls return the
            // cached History without adding it again.
            history.addHistoryOperation(historyOperation);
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
        // A new Sale with no items on every call; nothing is cached.
        return new Sale(context, getSetting().getCurrencies());
    }

    @Override
    public Setting getSetting() {
        // Built once with the subsidiary's selected currency as the only currency and a 0.00
        // signature limit in its code.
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
        // Copies token, id and country code from the login data, with manual entry off. Built once
        // and cached.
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
        this.readerName = readerName;
        // The reader model is always set to GardazoQposBt, whatever name is passed.
        loginData.getUser().setReaderModel(ReaderModel.GardazoQposBt);
    }

    @Override
    public void makeCashPayment(RequestView view, CashPaymentSuccessListener listener) {

    }

    @Override
    public void setCardInformation(SerializableMarker cardInformation) {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
