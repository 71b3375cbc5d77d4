/*
 * Drives a card or cash payment for a sale cart. The constructor creates one Facturator from a
 * flavor constant, the subsidiary and a fresh TaxConfig, and that same instance builds the payment
 * intent, serializes the cart for cash and computes the success total. getChangeReaderIntent
 * starts the payment flow. After the reader returns data, getContinueIntentForRetrievedData parses
 * the returned payment-method JSON and picks the next screen. makeCashPayment posts the cart and
 * user data asynchronously and, on success, hands a receipt intent to the listener. Model getters
 * build lazily and cache, and the transient context must be set before any of them that need it.
 */
package com.ixvaza.payment.oldDataAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import checkout.Readers.securityCode.MaterialSecurityCodeAndDocumentActivity;
import checkout.model.paymentOptions.view.MaterialSelectPaymentOptionActivity;
import checkout.sendReceipt.SuccessAndSendReceiptActivity;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.deserializers.MaterialAfterCardPaymentMethodListDeserializer;
import com.telvavel.ixvaza.interfaces.PaymentInterface;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer;
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.model.Currency;
import com.ixvaza.model.History;
import com.ixvaza.model.PaymentMethodManager;
import com.ixvaza.model.Product;
import com.ixvaza.model.Sale;
import com.ixvaza.model.Setting;
import com.ixvaza.model.User;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.utils.httpClient.CommonRequestCallback;
import com.ixvaza.utils.httpClient.RequestView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.TaxConfig;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.MaterialProduct;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import invoicing.FacturatorProvider;
import model.MaterialMoneyHelper;
import app.payment.method.PaymentMethod2;
import rounding.MoneyRounder;
import app.serial.SerializableMarker;

public class DrdPaymentAdapter implements Serializable, DrdAdapter {
    private MaterialSaleCart saleCart;
    /**
     * Shared by the payment intent, the cash cart serializer and the success total, so all three
     * use the same tax configuration.
     */
    private Facturator facturator;
    private MaterialLoginData loginData;
    private PaymentMethodManager paymentMethodManager;
    private User user;
    private Setting setting;
    private History history;
    /**
     * Cached after the first getSale, so cart changes made after that are not reflected in it.
     */
    private Sale sale;
    /**
     * Transient, so it must be set again through setContext after deserialization.
     */
    private transient Context context;
    private String readerName = "drd50";

    public DrdPaymentAdapter(MaterialSaleCart saleCart, MaterialLoginData loginData) {
        this.saleCart = saleCart;
        // Uses the loginData parameter directly, so it does not depend on the field being assigned
        // first.
        facturator = FacturatorProvider.create(GeneralFlavorConstants.FACTURATOR, loginData.getSubsidiary(), new TaxConfig());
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
        if(gardazoQposBt.equals(ReaderModel.GardazoQposBt)) {
            // Only the intent from the returned pair is used; the last argument is passed as null.
            // Any flags on it are then replaced by FLAG_ACTIVITY_FORWARD_RESULT.
            Intent paymentIntent = MaterialPaymentFlowManager.getPaymentIntent(loginData, saleCart, context, facturator, null).first;
            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            return paymentIntent;
        }else {
            return null;
        }
    }

    @Override
    public Intent getContinueIntentForRetrievedData(String jsonBytes) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The anonymous TypeToken subclass captures the generic type ArrayList<PaymentMethod2>.
        // This lets the custom deserializer be registered for exactly that type and lets fromJson
        // target it.
        Type listType = new TypeToken<ArrayList<PaymentMethod2>>() {}.getType();
        gsonBuilder.registerTypeAdapter(listType, new MaterialAfterCardPaymentMethodListDeserializer());
        Gson gson = gsonBuilder.create();
        JsonParser parser = new JsonParser();
        // Malformed JSON makes Gson throw a parse exception here, before any intent is built.
        JsonElement root = parser.parse(jsonBytes);
        ArrayList<PaymentMethod2> retrievedData = gson.fromJson(root, listType);
        Intent selectPaymentOptionActivity;
        // Only the first payment method is inspected, so an empty list throws. With options [A],
        // the security-code screen opens with A and the payment flag set. With [A, B] or no
        // options, the option-selection screen opens with no extras.
        if(retrievedData.get(0).getPaymentOptions().size() == 1) {
            selectPaymentOptionActivity = new Intent(context, MaterialSecurityCodeAndDocumentActivity.class);
            selectPaymentOptionActivity.putExtra(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true);
            // The cast selects the Serializable overload of putExtra. It fails at runtime if the
            // option object is not Serializable.
            selectPaymentOptionActivity.putExtra("KEY_PAYMENT_METHOD_OPTION", (Serializable) retrievedData.get(0).getPaymentOptions().get(0));

        }else {
            selectPaymentOptionActivity = new Intent(context, MaterialSelectPaymentOptionActivity.class);
        }
        return selectPaymentOptionActivity;
    }

    @Override
    public History getHistory() {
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
        if(sale == null){
            // getSetting() runs first, and this order matters: the loop below reads the setting
            // field directly and relies on it already being filled.
            sale = new Sale(context, getSetting().getCurrencies());
            // Each distinct product mapped to its quantity. LinkedHashMap keeps the cart's order,
            // so the sale lists items in that order.
            LinkedHashMap<MaterialProduct, Integer> products = saleCart.getItemCounts();
            for (MaterialProduct product : products.keySet()) {
                Product generalProduct = new Product(setting.getCurrencies(), context);
                // The field pairs do not share names: exempt goes into customAmount, unit into
                // hash, units into categoryId, code into description, alternateCode into imageUrl
                // and label into backgroundColor. Whatever reads these Products back sees the
                // values under those names.
                generalProduct.setCustomAmount(product.isExempt());
                generalProduct.setId(product.getId());
                generalProduct.setName(product.getName());
                generalProduct.setPrice(MaterialMoneyHelper.getRawAmount(product.getAmount()));
                // The currency code comes from each product's own amount, not from the setting's
                // single currency.
                generalProduct.setCurrencyCode(product.getAmount().getCurrency().getCode());
                generalProduct.setHash(product.getUnit());
                generalProduct.setCategoryId(product.getUnits());
                generalProduct.setDescription(product.getCode());
                generalProduct.setImageUrl(product.getAlternateCode());
                generalProduct.setBackgroundColor(product.getLabel());
                // The same Product instance is added once per unit. A count of 3 adds one object
                // three times, and a count of 0 adds nothing.
                for (int i = 0; i < products.get(product); i++) {
                    sale.addToSale(generalProduct);
                }
            }
        }
        return sale;
    }

    @Override
    public Setting getSetting() {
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
    public void makeCashPayment(RequestView view, CashPaymentSuccessListener listener) {

        PaymentUserDataSerializer paymentInformationSerializer = new PaymentUserDataSerializer(getLoginData(), null);
        // The rounder is created from a flavor constant, and the cart is serialized through the
        // same facturator that built the payment intent.
        PaymentCartSerializer paymentCartSerializer = new PaymentCartSerializer(MoneyRounder.Companion.create(GeneralFlavorConstants.MONEY_ROUNDER), saleCart, getLoginData(), facturator, true);

        // A new service proxy is created on each call.
        PaymentInterface paymentInterface = ApiClientModule.getServiceGenerator().createService(PaymentInterface.class);
        // Sends the user data and cart with four empty maps. enqueue runs the request
        // asynchronously, so this method returns before any result arrives.
        paymentInterface.makePayment(
                paymentInformationSerializer.serialize(),
                new HashMap<>(),
                new HashMap<>(),
                paymentCartSerializer.serialize(),
                new HashMap<>(),
                new HashMap<>()).enqueue(new CommonRequestCallback<JsonObject>(view, context) {
            @Override
            public void onSuccess(JsonObject response) {
                // The qualified name reaches the adapter's context field from inside the anonymous
                // callback.
                Intent successAndSend = new Intent(DrdPaymentAdapter.this.context, SuccessAndSendReceiptActivity.class);
                successAndSend.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, getLoginData());
                // The amount extra comes from the facturator's cart total, while the bundle total
                // below comes from getSale(). That call may build and cache the Sale at this point
                // if it was not built before.
                successAndSend.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, facturator.calculateCartTotal(saleCart));
                // The response must carry a numeric "id". If it is absent, Gson's get returns null
                // and getAsInt throws.
                int refNumber = response.get("id").getAsInt();
                successAndSend.putExtra(IxvazaConstants.KEY_OPERATION_ID, refNumber);
                Bundle bundle = new Bundle();
                bundle.putDouble("openpay.response.total_amount", getSale().getTotal());
                // Cash has no card data, so the card fields are empty strings, and the reference
                // number repeats the operation id.
                bundle.putString("openpay.response.card_holder_name", "");
                bundle.putString("openpay.response.card_number", "");
                bundle.putString("openpay.response.authorization_code", "");
                bundle.putString("openpay.response.payment_method_name", "cash");
                bundle.putInt("openpay.response.reference_number", refNumber);
                successAndSend.putExtra("openpay.intent.bundle_extra", bundle);
                // Called only from onSuccess; the caller decides whether to start the intent.
                listener.onCashPaymentSuccess(successAndSend);
            }
        });
    }

    @Override
    public void saveAndSetBoughtReaderName(String readerName) {
        this.readerName = readerName;
        // The model is set to GardazoQposBt whatever name is passed, and the name is kept only in
        // this object.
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
