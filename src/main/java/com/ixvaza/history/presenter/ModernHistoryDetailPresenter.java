/*
 * Drives a screen that shows one past operation. It reads the held HistoryOperation, the user
 * session and the merchant currency settings, and pushes formatted text, styled spans, icons and
 * rows into the HistoryDetailContract view. initializeViews is the main entry point: it clears the
 * view, then calls the product, payment-method, date and detail builders in a fixed order, so rows
 * appear in that order. The other public methods answer user actions such as downloading, sharing,
 * printing or sending receipts, annulling or refunding without a card, cash annulation, and
 * opening the original sale. Their asynchronous callbacks start and stop the view's loading state
 * and send errors or expired sessions back to the view, while the shared requestInProgress flag
 * holds back onBackRequested during annulation, refund and original-sale requests.
 */
package com.ixvaza.history.presenter;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.PaymentInterface;
import com.telvavel.ixvaza.model.ShareableLink;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent;
import com.ixvaza.history.ReceiptDownloader;
import com.ixvaza.history.ReceiptLoader;
import com.ixvaza.model.Annulation;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.PaymentTypeMapper;
import com.ixvaza.mpossdk.R;
import com.ixvaza.payment.utils.CardRefundProcessor;
import com.ixvaza.platformservices.location.LocationProvider;
import com.ixvaza.platformservices.printer.receipt.ReceiptPrinter;
import com.ixvaza.platformservices.printer.receipt.model.PrintState;
import com.ixvaza.reader.urovo.hardware.PrinterError;
import com.ixvaza.repository.core.DataCallback;
import com.ixvaza.repository.core.RepositoryErrorLegacy;
import com.ixvaza.repository.operation.OperationsRepository;
import com.ixvaza.utils.CardUtility;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.ixvaza.utils.NumberUtils;
import com.ixvaza.utils.httpClient.interfaces.HistoryApi;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.NamedAmount;
import com.model.ixvaza.model.AppConfig;
import com.model.ixvaza.model.UserSession;

import app.di.Injector;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.config.PosConfiguration;
import app.config.PosType;

import app.models.DccModel;

import model.MaterialMoneyHelper;
import model.MaterialSignatureRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Most methods dereference operation and its payment method with no null check, so a non-null
 * operation with a non-null payment method must be set before they run. Only
 * isAnnulationButtonBlocked tests operation for null.
 */
public class ModernHistoryDetailPresenter {

    /**
     * Every result this presenter produces reaches the screen through this view, read via
     * getView().
     */
    private final HistoryDetailContract view;

    private final Context context;
    /**
     * Not final because setHistoryOperation can replace it. Callbacks that call
     * getHistoryOperation() read the value current when they run, not when the request started.
     */
    private HistoryOperation operation;
    private final UserSession session;
    private final AppConfig localization;
    /**
     * Looked up by getCurrency with the operation's currency code; the symbol it yields prefixes
     * every amount shown.
     */
    private final MerchantSettings currencyRepository;
    private final ReceiptDownloader receiptDownloader;
    private final ReceiptLoader receiptLoader;
    /**
     * The kotlin Lazy holders resolve their dependency on the first getValue() call, so
     * repository, printer, logger and configuration are created only when a method first needs
     * them.
     */
    private final Lazy<OperationsRepository> operationsRepository = Injector.inject(OperationsRepository.class);
    private final Lazy<ReceiptPrinter> receiptPrinter = Injector.inject(ReceiptPrinter.class);
    /**
     * Unlike the Lazy fields, the location provider is resolved as soon as the presenter is built.
     */
    private final LocationProvider locationProvider = Injector.get(LocationProvider.class);
    private final Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);
    /**
     * getValue() is called right away, so the POS configuration is resolved at construction and
     * kept for isSamePlatform and loadHtmlReceipt.
     */
    private final PosConfiguration platformProvider = Injector.inject(PosConfiguration.class).getValue();

    /**
     * Set to true just before the annulation, refund and original-sale calls are enqueued, and
     * back to false in their completion callbacks. While it is true, onBackRequested does nothing.
     */
    private boolean requestInProgress = false;

    /**
     * Both receipt helpers are built from the same session passed here, so they act on behalf of
     * that user for the presenter's whole life.
     */
    public ModernHistoryDetailPresenter(final HistoryDetailContract view, final Context context,
                                        final HistoryOperation operation, final UserSession session,
                                        final AppConfig localization, final MerchantSettings currencyRepository) {
        this.view = view;
        this.context = context;
        this.operation = operation;
        this.session = session;
        this.localization = localization;
        this.currencyRepository = currencyRepository;
        this.receiptDownloader = new ReceiptDownloader(session);
        this.receiptLoader = new ReceiptLoader(session);
    }

    /**
     * Shared by downloadReceipt (share false) and onShareReceiptRequested (share true). The same
     * downloaded file goes either to the share flow or to the plain download handler. The
     * operation id is read when the call starts.
     */
    private void fetchReceipt(final boolean share) {
        getView().startLoading();
        receiptDownloader.downloadReceipt(operation.getId(), this.context, new ReceiptDownloader.Callback() {
            @Override
            public void onError(String errorMessage) {
                getView().stopLoading();
                getView().showError(errorMessage);
            }

            @Override
            public void onReceiptDownloaded(File file) {
                getView().stopLoading();
                if (share) {
                    getView().shareReceipt(file);
                } else {
                    getView().onReceiptDownloaded(file);
                }
            }

            @Override
            public void onSessionExpired(String errorMessage) {
                getView().goToLogin();
            }
        });
    }

    private HistoryDetailContract getView() {
        return view;
    }

    /**
     * All four DCC parts must be present because addDcc dereferences currency, exchange rate and
     * total without further checks. initializeViews calls addDcc only when this returns true.
     */
    private boolean hasDcc(){
        DccModel dcc = operation.getDcc();

        return (
                dcc != null
                && dcc.getCurrency() != null
                && dcc.getExchangeRate() != null
                && dcc.getTotalTransactionAmount() != null);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_UP applies to that value and
     * not to the decimal literal. For example, round(7.125, 2) gives 7.13 because 7.125 is exact
     * in binary, while round(1.005, 2) gives 1.0 because 1.005 is stored just below 1.005. A
     * negative places throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Used as the click handler of each refund row built in addRefundsDetail; it hands that refund
     * to the view to open its own detail.
     */
    private void openRefundDetail2(final HistoryOperation operation, View v) {
        getView().openRefundDetail(operation);
    }

    /**
     * Card operations that have an annulation record get the annulated-date label followed by the
     * date. Every other operation gets the generic annulation label and a single-space detail. The
     * bold span always covers the detail part.
     */
    public void addAnnulationDetail() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 2);

        final Annulation annulation = operation.getAnnulation();
        final String title = operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_CARD) && annulation!= null? context.getString(R.string.item_annulated_date) + " " : context.getString(R.string.annulation) + " ";
        final String detail;
        if(operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_CARD) && annulation != null) {
            // The first ten characters of the annulation date-time must be in yyyy-MM-dd form:
            // java.sql.Date.valueOf throws IllegalArgumentException otherwise, and substring
            // throws if the string is shorter than ten characters.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            detail= " " + dateFormat.format(java.sql.Date.valueOf(annulation.getDateTime().substring(0,10)));
        }
        else
            detail= " ";
        final Spannable content = new SpannableString(title + detail);

        // The span starts at title.length(), which already counts the trailing space, so only the
        // detail text is bold.
        content.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), title.length(), title.length() + detail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getView().addExtraDetail(content, "", R.drawable.icn_detalle_historial_anula);
    }

    /**
     * A registered client's name wins when clientId is positive and the name is non-empty.
     * Otherwise the card holder name is used. When both are empty, no row is added.
     */
    public void addClientNameDetail() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        final String clientName;

        if(operation.getClientId() > 0 && !TextUtils.isEmpty(operation.getClientName()))
            clientName = operation.getClientName();
        else if (!TextUtils.isEmpty(operation.getCardHolderName()))
            clientName = operation.getCardHolderName();
        else
            clientName = "";

        if(!TextUtils.isEmpty(clientName)) {
            final String content = context.getString(R.string.Cliente) + " " + clientName;
            final Spannable spannable = new SpannableString(content);
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getView().addExtraDetail(spannable, "", R.drawable.z_icn_detalle_historial_cliente);
        }
    }

    /**
     * DecimalFormat "#" with up to 8 fraction digits prints no grouping and no trailing zeros. For
     * example, a rate of 1.23450000 shows as "1.2345" and a total of 100 shows as "100". The rate
     * row goes into the extra details, and the DCC total is set separately with the currency
     * passed as the label's format argument.
     */
    public void addDcc() {

        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);
        final String titleText = context.getString(R.string.item_dcc_exchange);
        final Spannable title = new SpannableString(titleText);
        title.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        DecimalFormat df = new DecimalFormat("#");
        df.setMaximumFractionDigits(8);
        String rate = operation.getDcc().getCurrency() + " " + df.format(operation.getDcc().getExchangeRate());
        String total = df.format(operation.getDcc().getTotalTransactionAmount());
        getView().addExtraDetail(title, rate, R.drawable.z_icon_dcc);

        getView().setTotalDcc(context.getString(R.string.TotalWithColonsDcc, operation.getDcc().getCurrency()) , total);
    }

    /**
     * Called only when the external receipt number is non-empty. The bold span covers just the
     * number after the label and its space.
     */
    public void addExternalReceiptDetail() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        final String text = context.getString(R.string.text_invoice_number) + " ";
        final String number = operation.getExternalReceipt();
        final Spannable title = new SpannableString(text + number);

        title.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), text.length(), text.length() + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getView().addExtraDetail(title, "", R.drawable.z_icn_detalle_historial_numfactura2);
    }

    /**
     * Adds one clickable row per refund in the refunds map's iteration order. Each row shows the
     * refund total in the operation's currency symbol, and the hash subtitle is drawn in the
     * primary color resource.
     */
    public void addRefundsDetail() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        final String currencySymbol = getCurrencySymbol();

        for(final HistoryOperation refund : operation.getRefunds().values()) {

            final String text = context.getString(R.string.item_refund_text) + " ";
            final String number = NumberUtils.getStringWithCurrency(refund.getTotal(), currencySymbol);
            final Spannable title = new SpannableString(text + number);

            title.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), text.length(), text.length() + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String number_subtitle = context.getString(R.string.item_show_invoice_number) + " #" + refund.getHash() + ")";
            // The loop variable is final for each iteration, so each listener captures its own
            // refund and opens that refund's detail rather than the last one.
            final View.OnClickListener onClickListener = v -> openRefundDetail2(refund, v);
            final int subtitleFontColor = context.getResources().getColor(R.color.primary);

            getView().addExtraDetail(title, number_subtitle, R.drawable.z_ico_reembolso, subtitleFontColor, onClickListener);
        }
    }

    /**
     * The "by" subtitle appears only when the operation has a non-empty user name and a user id,
     * and it is not this session's own operation with neither biometric nor PIN enabled. With
     * operation user 7, session user 7 and both off, it is hidden; turning PIN on shows it;
     * operation user 9 always shows it.
     */
    public void addUsedPaymentMethodDetail(final String preText, Integer iconRes) {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        final String charged_with = context.getString(R.string.item_charged_with_text);
        final String method_name = " " + preText;
        final Spannable chargedWith = new SpannableString(charged_with + method_name);
        chargedWith.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), charged_with.length(), charged_with.length() + method_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String by = "";
        // getUserId() on the operation is compared with == against the session's int id, so the
        // Integer is unboxed and the ids are compared by value once the null check has passed.
        if (operation.getUserName() != null && !operation.getUserName().isEmpty() && (operation.getUserId() != null && !(operation.getUserId() == session.getUserId() && !(session.isBiometricEnabled() || session.isPinEnabled())))) {
            by = context.getString(R.string.by) + " " + operation.getUserName();
        }
        getView().addExtraDetail(chargedWith, by, iconRes.intValue());
    }

    /**
     * Builds the same "charged with … by …" row as addUsedPaymentMethodDetail, but takes the
     * method text from the reader's type and the icon from the reader. It assumes getReader() is
     * non-null, which initializeViews checks before calling.
     */
    public void addUsedReaderDetail() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        final String charged_with = context.getString(R.string.item_charged_with_text);
        final String method_name = " " + operation.getReader().getType();
        final Spannable chargedWith = new SpannableString(charged_with + method_name);
        chargedWith.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), charged_with.length(), charged_with.length() + method_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String by = "";
        if (operation.getUserName() != null && !operation.getUserName().isEmpty() && (operation.getUserId() != null && !(operation.getUserId() == session.getUserId() && !(session.isBiometricEnabled() || session.isPinEnabled())))) {
            by = context.getString(R.string.by) + " " + operation.getUserName();
        }

        getView().addExtraDetail(chargedWith, by, operation.getReader().getIcon());
    }


    /**
     * Chooses the refunded-by label when operation.isInverse() is true and the charged-by label
     * otherwise, then bolds the user name. initializeViews calls it only for non-inverse
     * operations that have no reader, so in that flow the charged-by label is used.
     */
    public void addUserNameDetail() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        final String charged_with;
        if(operation.isInverse()) {
            charged_with = context.getString(R.string.item_refunded_by_text);
        } else {
            charged_with = context.getString(R.string.item_charged_by_text);
        }
        final String method_name = " " + operation.getUserName();

        final Spannable chargedWith = new SpannableString(charged_with + method_name);

        chargedWith.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), charged_with.length(), charged_with.length() + method_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getView().addExtraDetail(chargedWith, "", R.drawable.z_icn_usuarios);
    }

    /**
     * True when the user may void, the operation is annulable, and it is either a cash operation
     * or not yet closed. It is also true whenever a refund reason is set, whatever the
     * capabilities. A closed card sale with void permission therefore returns false unless a
     * refund reason exists.
     */
    public boolean canAnnulate() {
        boolean isAllowedToPerformTodaysOperationCancel = (session.getUserCapabilities().isCanVoid() && ((isCashOperation() && operation.isCanAnnulate()) || (!operation.isClose() && operation.isCanAnnulate())));

        return isAllowedToPerformTodaysOperationCancel || isAnnulationButtonBlocked();
    }

    /**
     * Cash and canceled operations are never refundable here, even when the operation flag and the
     * user capability allow it.
     */
    public boolean canRefund() {
        return session.getUserCapabilities().isCanRefund() && operation.isCanRefund() && !isCashOperation() && !operation.isCanceled();
    }

    public void downloadReceipt() {
        fetchReceipt(false);
    }

    public MaterialCurrency getCurrency() {
        return currencyRepository.findCurrencyByCode(operation.getCurrencyCode());
    }

    /**
     * Dereferences the currency found for the operation's code; initializeViews and
     * addRefundsDetail call it once and reuse the symbol for every amount.
     */
    public String getCurrencySymbol() {
        return getCurrency().getSymbol();
    }

    public HistoryOperation getHistoryOperation() { return operation; }

    /**
     * The history map is keyed by the sale id as a string, so sale 42 is looked up as "42". On a
     * miss, fetchOriginalSale loads it into this same map before the view navigates, so the view
     * can find it there.
     */
    public void goToOriginalSale(final LinkedHashMap<String, HistoryOperation> history) {
        final int saleId = operation.getOriginalSaleId();

        if(!history.containsKey(String.valueOf(saleId))) {
            fetchOriginalSale(saleId, history);
        } else {
            getView().goToOriginalSale();
        }
    }

    /**
     * The image URL is loaded first in every case. The branches are tried in order: cash, payment
     * by ID, QR or wallet QR, then by the payment method value (prepaid, recharge, service) and
     * finally a card sale. Each branch sets the payment-method and authorization texts its way or
     * replaces them with extra rows.
     */
    public void initializePaymentMethod() {
        final Typeface boldTypeface = TypefaceProvider.getTypeface(context, 4);

        getView().loadPaymentImageUrl(operation.getImageUrl());

        if(isCashOperation()) {
            String text = context.getString(R.string.pago_en_efvo);
            getView().setPaymentMethodText(text);
            getView().hidePaymentAuthorization();
        } else if (isPaymentWithIDOperation()) {
            final Spannable spannable;
            String title = context.getString(R.string.national_identification);
            String id = " " + operation.getCardHolderDocument();
            spannable = new SpannableString(title + id);
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(context)), title.length(), title.length() + id.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getView().setPaymentMethodText(spannable);

            // For payment by ID, the authorization line shows only the beneficiary label with no
            // value.
            final SpannableString spannableAuth = new SpannableString(context.getString(R.string.beneficiario) + " ");
            getView().setAuthorizationText(spannableAuth);

        } else if (isQrOperation() || operation.isWalletQrPayment()) {
            getView().setPaymentMethodText(context.getString(R.string.pago_con_qr));
            // A QR tag id is preferred. Without one, the transaction hash is shown, and a null
            // hash becomes an empty string so the label still renders.
            if (operation.getQrTagId() != null) {
                final SpannableString spannable = new SpannableString(context.getString(R.string.label_tag_id) + operation.getQrTagId());
                getView().setAuthorizationText(spannable);
            } else {
                final String text = context.getString(R.string.item_transaction_text) + " ";
                final String hash = operation.getHash() != null ? operation.getHash() : "";
                final SpannableString spannable = new SpannableString(text + hash);
                getView().setAuthorizationText(spannable);
            }
        } else {

            if(operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_PREPAID)){
                final String text =  context.getString(R.string.item_card_text) + " " + operation.getPan();
                final Spannable spannable = new SpannableString(text);

                // The span starts at the bare card label length, so the separating space and the
                // PAN are bold.
                spannable.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(context)), context.getString(R.string.item_card_text).length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getView().setPaymentMethodText(spannable);

                final String text2 = context.getString(R.string.item_transaction_text) + " ";
                String authCode = operation.getAuthorizationCode();
                final String authcodeNotNull = authCode != null ? authCode : "";
                final Spannable spannable2 = new SpannableString(text2 + authcodeNotNull );
                spannable2.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), text2.length(), text2.length() + authcodeNotNull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getView().setAuthorizationText(spannable2);
            } else if(operation.getPaymentMethod().equals(IxvazaConstants.RECHARGE)) {
                // Recharges hide the payment-method layout and add two rows instead: the recharge
                // number, labelled as a number for type "company" and as a card otherwise, and the
                // commission amount.
                getView().hidePaymentMethodLayout();

                String text = context.getString(operation.getRecharge().getType().equals("company") ? R.string.number :R.string.item_card_text) + " " + operation.getRecharge().getNumber();
                final Spannable spannable = new SpannableString(text);
                spannable.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getRegularTypeface(context)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getView().addExtraDetail(spannable, operation.getRecharge().getDescription(), R.drawable.ic_recarga);

                String amount = NumberUtils.getStringWithCurrency(operation.getRecharge().getCommission().doubleValue(), getCurrencySymbol());
                final Spannable spannable1 = new SpannableString(amount);
                spannable1.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getRegularTypeface(context)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getView().addExtraDetail(spannable1, context.getString(R.string.recharge_comission), R.drawable.ic_commission);

            } else if(operation.getPaymentMethod().equals(IxvazaConstants.SERVICE)) {
                // Service payments also hide the payment-method layout and show the service name
                // with its description as a single extra row.
                getView().hidePaymentMethodLayout();

                final Spannable spannable = new SpannableString(operation.getServicePaymentOperation().getName());

                spannable.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getRegularTypeface(context)), 0, spannable.length(), 0);
                getView().addExtraDetail(spannable, operation.getServicePaymentOperation().getDescription(), R.drawable.services);
            } else {
                // An issuer name longer than one character is title-cased, so "VISA" becomes
                // "Visa". A null, empty or one-character name falls back to CardUtility's lookup
                // by PAN.
                final String text = context.getString(R.string.item_card_text) + " " + ((operation.getIssuerName() != null && !operation.getIssuerName().equals("") && operation.getIssuerName().length() > 1) ? (operation.getIssuerName().substring(0, 1).toUpperCase() + operation.getIssuerName().substring(1).toLowerCase()) : CardUtility.getCardIssuerNameByNumber(operation.getPan()) );
                // When a payment method type is present, its name comes from the string resource
                // id that PaymentTypeMapper returns for it and is appended after a space.
                final String credit = operation.getPaymentMethodType() != null ? text.concat(" ").concat(context.getString(PaymentTypeMapper.INSTANCE.getPaymentTypeName(operation.getPaymentMethodType()))) : text;

                // The bold part is " **" plus the last digits, for example " **1234", placed after
                // the issuer and type text.
                final Spannable spannable = new SpannableString(credit + " **" + operation.getLastNumbers());
                spannable.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), credit.length(), credit.length() + (" **" + operation.getLastNumbers()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getView().setPaymentMethodText(spannable);
                final String text2;

                String authCode = operation.getAuthorizationCode();
                final String authcodeNotNull = authCode != null ? authCode : "";

                // With an external operation id, the authorization code and operation number are
                // joined in one unstyled line. Without it, the authorize label is followed by the
                // code in bold, and a null code shows as empty.
                if (operation.getExternalOperationId() != null){
                    String externalOperationId = operation.getExternalOperationId();
                    text2 = context.getString(R.string.cod_auth) + " " + authcodeNotNull + " / " + context.getString(R.string.num_op) + " " + externalOperationId;
                    final Spannable spannable2 = new SpannableString(text2);
                    getView().setAuthorizationText(spannable2);
                } else {
                    text2 = context.getString(R.string.item_authorize_text) + " ";
                    final Spannable spannable2 = new SpannableString(text2 + authcodeNotNull);
                    spannable2.setSpan(new CustomTypefaceSpan("sans-serif", boldTypeface), text2.length(), text2.length() + authcodeNotNull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getView().setAuthorizationText(spannable2);
                }


            }
        }
    }

    /**
     * The stored date-time must match "yyyy-MM-dd HH:mm:ss"; a ParseException shows the error text
     * instead of a date. The map is shown only when both latitude and longitude strings are
     * non-null and non-empty.
     */
    public void initializeSaleDate() {
        try {
            final java.util.Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(operation.getDateTime());
            getView().setDateText(date);
        } catch (ParseException e) {
            getView().setDateTextError();
        }

        if(operation.getLatitude() != null && operation.getLongitude() != null
                && operation.getLatitude().length() > 0 && operation.getLongitude().length() > 0 ) {
            getView().showMap();
        }
    }

    /**
     * cleanViews runs first so that calling this again, for example after setHistoryOperation,
     * does not stack rows twice. The later steps add rows in the order they are called.
     */
    public void initializeViews() {
        final String currencySymbol = getCurrencySymbol();

        getView().cleanViews();

        initliazeProduct();

        initializePaymentMethod();

        initializeSaleDate();

        // The reader row needs a reader, a non-inverse operation and the configuration flag to be
        // on.
        if (operation.getReader() != null
                && !operation.isInverse()
                && appConfiguration.getValue().getShowUsedReaderDetail()) {
            addUsedReaderDetail();
        }

        if (isPaymentWithIDOperation()){
            addUsedPaymentMethodDetail(context.getString(R.string.national_identification), R.drawable.document_icon);
        }

        addClientNameDetail();

        // When there is no reader, the user-name row uses the same visibility rule as the "by"
        // subtitle: it is hidden for this session's own operation unless biometric or PIN is
        // enabled.
        if(operation.getReader() == null
           && !operation.isInverse()
           && operation.getUserName() != null
           && operation.getUserName().length() > 0 && operation.getUserId() != null && !(operation.getUserId() == session.getUserId() && !(session.isBiometricEnabled() || session.isPinEnabled())
        )) {
            addUserNameDetail();
        }

        if (operation.getExternalReceipt() != null && !operation.getExternalReceipt().equals("")){
            addExternalReceiptDetail();
        }

        if (operation.isHasRefund()) {
            addRefundsDetail();
        }

        if (operation.isCanceled()) {
            addAnnulationDetail();
        }

        // Recharge products are built from the operation total. Other non-inverse operations list
        // their sale products and any discounts, while inverse operations show a link to the
        // original sale and hide the products section.
        if(operation.getRecharge() != null) {
            getView().addProductsDetails(operation.getRecharge().getProducts(operation.getTotal()), operation.getCurrencyCode());
        } else {
            if (!operation.isInverse()) {
                getView().addProductsDetails(operation.getHistorySaleProducts().values(), operation.getCurrencyCode());
                if(operation.hasDiscounts()) {
                    getView().addDiscountsDetails(operation.getAppliedDiscounts());
                }
            } else {
                getView().addOriginalSale();
                getView().hideProductsDetail();

            }
        }

        // A positive discount amount is shown negated, for example "-" followed by the
        // currency-formatted amount.
        if(operation.getDiscountAmount() > 0) {
            getView().addExtraInfo(context.getString(R.string.Descuentos) +":", "-" + NumberUtils.getStringWithCurrency(operation.getDiscountAmount(), currencySymbol));
        }

        // Taxes, service, tip and cashback rows appear only for non-inverse operations.
        // Zero-amount taxes are skipped, and the tip row appears even at zero when tip adjustment
        // is available.
        if (!operation.isInverse()) {
            if (operation.getTaxes() != null) {
                for (NamedAmount taxItem : operation.getTaxes()) {
                    if (!taxItem.getAmount().isZero()) {
                        getView().addExtraInfo(taxItem.getName(), MaterialMoneyHelper.asString(taxItem.getAmount()));
                    }
                }

            }

            if (operation.getServiceAmount() > 0) {
                getView().addExtraInfo(context.getString(R.string.Servicio), NumberUtils.getStringWithCurrency(operation.getServiceAmount(), currencySymbol));
            }

            if (operation.isAdjustTipAvailable() || operation.getTipAmount() > 0) {
                getView().addExtraInfo(context.getString(R.string.Propina), NumberUtils.getStringWithCurrency(operation.getTipAmount(), currencySymbol));
            }
            if (operation.hasCashback() && operation.getCashbackAmount() > 0) {
                getView().addExtraInfo(context.getString(R.string.cashback), NumberUtils.getStringWithCurrency(operation.getCashbackAmount(), currencySymbol));
            }
        }

        // A non-empty tax text with no tax return applied takes the first branch, which appends
        // the text to the discount-law label. The second branch therefore runs only when tax
        // return is applied, or when a tax refund amount exists without tax text.
        if (!operation.isTaxReturnApply() && operation.getTaxText() != null && operation.getTaxText().length() > 0) {

            final String title = context.getString(R.string.discount_law)  + getHistoryOperation().getTaxText();
            final String amount = "- " + NumberUtils.getStringWithCurrency(getHistoryOperation().getTaxRefundAmount(), currencySymbol);

            getView().addExtraInfo(title, amount);
        } else if(operation.isHasTaxRefundAmount() || operation.isTaxReturnApply()) {
            // The isv_tax_refund_en label is used when the primary text is non-null and not "es";
            // a null primary text or "es" selects isv_tax_refund_es.
            final String title = localization.getPrimaryText() != null && !localization.getPrimaryText().equals("es") ?
                                    context.getString(R.string.isv_tax_refund_en) :
                                    context.getString(R.string.isv_tax_refund_es);
            final String amount = "- " + NumberUtils.getStringWithCurrency( operation.getTaxRefundAmount(), currencySymbol);

            getView().addExtraInfo(title, amount);

        }

        getView().addBillingDetail(operation.getBillInfo());

        // Subtotal, installments cost and resume are hidden when the subtotal is zero or less, or
        // exactly equals the total (for example 100 and 100). With subtotal 100 and total 112, the
        // subtotal is shown, and the installments cost is shown when it is non-null and at least
        // zero.
        if(operation.getSubTotal() <= 0 || operation.getSubTotal() == operation.getTotal()) {
            getView().hideSubtotal();
            getView().hideInstallmentsCost();
            getView().hideResume();
        } else {

            getView().setSubtotalText(NumberUtils.getStringWithCurrency(operation.getSubTotal(), currencySymbol));

            if(operation.getInstallmentsCost() != null && operation.getInstallmentsCost() >= 0) {
                getView().setInstallmentsCost(NumberUtils.getStringWithCurrency(operation.getInstallmentsCost(), currencySymbol));
            } else {
                getView().hideInstallmentsCost();
            }

        }

        getView().setTotalText(NumberUtils.getStringWithCurrency(operation.getTotal(), currencySymbol));

        // DCC runs last, after the regular total has been set, and adds its own total line next to
        // it.
        if (hasDcc()) {
            addDcc();
        }
    }

    /**
     * Priority order: a promotion name wins; cash and QR hide the product line; a positive
     * installment count shows the count with the singular or plural label (3 uses the plural, 1
     * the singular); anything else hides the line.
     */
    public void initliazeProduct(){
        if(operation.getPromotionName() != null && !operation.getPromotionName().isEmpty()){
            getView().setPaymentProductText(operation.getPromotionName());
        } else if (isCashOperation() || isQrOperation()){
            getView().hidePaymentProduct();
        } else if (operation.getInstallments() > 0) {
            final String installmentsText = operation.getInstallments() > 1 ? context.getResources().getString(R.string.Cuotas) : context.getResources().getString(R.string.Cuota);
            final String installmentsValue = operation.getInstallments() + " " + installmentsText;
            getView().setPaymentProductText(installmentsValue);
        } else {
            getView().hidePaymentProduct();
        }

    }

    /**
     * A refund reason on the operation makes canAnnulate return true, regardless of the other
     * checks.
     */
    public boolean isAnnulationButtonBlocked() {
        return this.operation != null && this.operation.getRefundReason() != null;
    }

    public boolean isCashOperation() {
        return operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_CASH);
    }

    public boolean isPaymentWithIDOperation() {
        return operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_WITH_ID);
    }

    public boolean isQrOperation() {
        return operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_QR);
    }

    /**
     * A reader whose type matches "SMARTPOS" in any case counts as same-platform only on a
     * SMARTPOS device. No reader, or any other reader type, counts only on an MPOS device. A
     * "smartpos" reader viewed on an MPOS device gives false.
     */
    public Boolean isSamePlatform() {
        if (operation.getReader() != null && operation.getReader().getType().equalsIgnoreCase(PosType.SMARTPOS.name()))
            return platformProvider.getPlatform().equals(PosType.SMARTPOS);
        return platformProvider.getPlatform().equals(PosType.MPOS);
    }

    public void onAnnulate() {
        getView().annulateDialog();
    }

    /**
     * Back navigation is ignored while an annulation, refund or original-sale request is in
     * flight.
     */
    public void onBackRequested() {
        if (!requestInProgress)
            getView().goBack();
    }

    /**
     * The lambda captures the LiveData itself so that handlePrintState can remove this owner's
     * observers once a final state arrives.
     */
    public void onPrintReceiptRequested(LifecycleOwner owner) {
        final LiveData<PrintState> printComboResult = receiptPrinter.getValue().print(operation.getReferenceNumber());
        printComboResult.observe(owner, state -> this.handlePrintState(printComboResult, owner, state));
    }

    /**
     * With partial refunds enabled, the view asks for an amount. Otherwise the full refundable
     * amount, rounded to two decimals by round, starts the refund directly.
     */
    public void onRefund() {
        if(GeneralFlavorConstants.HAS_PARTIAL_REFUND) {
            getView().refundDialog();
        } else {
            getView().startRefund(round(getHistoryOperation().getAmountForRefund(), 2));
        }
    }

    /**
     * Used after a successful annulation or refund so the user can send the new receipt to the
     * operation's email. The receipt type is the caller's number.
     */
    public void onSendHistoryRefundReceiptRequested(int saleId, int receiptType, double total) {
        getView().goToSendReceiptViewFor(getHistoryOperation().getEmail(), saleId, receiptType, total);
    }

    public void onSendReceiptBySmsRequested() {
        getView().startLoading();
        // Loading stops on every callback path. An expired session also sends the user to login.
        operationsRepository.getValue().getSmsShareMessage(operation.getId(), new DataCallback<ShareableLink>() {
            @Override
            public void onDataRetrieved(ShareableLink data) {
                getView().stopLoading();
                getView().goToSendReceiptBySms(data);
            }

            @Override
            public void onError(RepositoryErrorLegacy error) {
                getView().stopLoading();
                getView().showError(error.getDetails());
            }

            @Override
            public void onSessionExpired(String error) {
                getView().stopLoading();
                getView().goToLogin();
            }
        });
    }

    /**
     * Logs an analytics event that carries the operation id before handing the same id to the
     * WhatsApp flow.
     */
    public void onSendReceiptByWhatsaappRequested() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("operation_id", getHistoryOperation().getId());
        final CustomEvent event = new CustomEvent("select_button_whatsapp_receipt", bundle);
        analyticsLogger.getValue().logEvent(event);
        getView().goToSendReceiptByWhatsapp(getHistoryOperation().getId());
    }

    public void onSendReceiptRequested() {
        // The general send flow passes null receipt type and total, unlike the refund and
        // annulation flow.
        getView().goToSendReceiptViewFor(getHistoryOperation().getEmail(), getHistoryOperation().getId(), null, null);
    }

    public void onSendToSingRefund(MaterialSignatureRequest signatureRequest) {
        getView().goToSignRefundView(signatureRequest);
    }

    public void onShareReceiptRequested() {
        fetchReceipt(true);
    }

    /**
     * Uses the context passed in rather than the presenter's own field, and shows the downloaded
     * file for printing.
     */
    public void onShareToPrint(final Context context){
        getView().startLoading();
        receiptDownloader.downloadReceipt(getHistoryOperation().getId(), context, new ReceiptDownloader.Callback() {

            @Override
            public void onError(String message) {
                getView().stopLoading();
                getView().showError(message);
            }

            @Override
            public void onReceiptDownloaded(File file) {
                getView().stopLoading();
                getView().showReceipt(file);
            }

            @Override
            public void onSessionExpired(String message) {
                getView().goToLogin();
            }
        });
    }

    /**
     * The location is fetched asynchronously and the request is built in the callback. The request
     * methods return Unit so they fit the Kotlin function type that getLocation expects.
     */
    public void performAnnulationWithoutCard() {
        getView().startLoading();
        locationProvider.getLocation(location -> this.requestAnnulationWithoutCard(location));
    }

    public void performRefundWithoutCard() {
        getView().startLoading();
        locationProvider.getLocation(location -> this.requestRefundWithoutCard(location));
    }

    /**
     * Both operationId and saleId carry the operation's own id. Coordinates are added only when a
     * location was obtained, and the transaction type is always "NO_CARD".
     */
    private Unit requestAnnulationWithoutCard(final Location location) {
        HashMap<String, String> service_parameters = new HashMap<>();
        service_parameters.put("userId", Integer.toString(session.getUserId()));
        service_parameters.put("paymentMethod", getHistoryOperation().getPaymentMethod());
        service_parameters.put("operationId", Integer.toString(getHistoryOperation().getId()));
        service_parameters.put("saleId", Integer.toString(getHistoryOperation().getId()));
        service_parameters.put("currency", getHistoryOperation().getCurrencyCode());
        if (location != null) {
            service_parameters.put("latitude", Double.toString(location.getLatitude()));
            service_parameters.put("longitude", Double.toString(location.getLongitude()));
        }
        service_parameters.put("transactionType", "NO_CARD");

        // The flag is raised before enqueueing and cleared on every completion path, failure and
        // response alike, so back navigation unlocks when the call ends.
        requestInProgress = true;
        // A new service instance is created for each request from the shared service generator.
        final Call<JsonObject> currentCall = ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makeAnnulationWithoutCard(service_parameters);
        currentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getView().stopLoading();
                getView().showError(context.getString(R.string.error_inesperado));
                requestInProgress = false;
            }

            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                if(response.isSuccessful()) {

                    // On success the history list is told to refresh this operation, then the
                    // send-receipt flow opens for the same id with receipt type 2 and the
                    // operation total.
                    getView().onHistoryChanged(getHistoryOperation().getId());
                    onSendHistoryRefundReceiptRequested(getHistoryOperation().getId(), 2, getHistoryOperation().getTotal());

                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    getView().goToLogin();

                } else {
                    try {
                        getView().stopLoading();
                        if (response.errorBody() != null) {
                            // The error body is expected as {"response":{"message":...}}. A
                            // non-JSON body or a missing key throws, and the catch falls back to
                            // the generic unexpected-error text.
                            final String errorJSON = response.errorBody().string();
                            final JsonElement jsonElement = new JsonParser().parse(errorJSON);
                            final JsonObject jsonObject = jsonElement.getAsJsonObject();
                            final String message = jsonObject.get("response").getAsJsonObject().get("message").getAsString();
                            getView().showError(message);
                        }
                    } catch (Exception e) {
                        getView().stopLoading();
                        getView().showError(context.getString(R.string.error_inesperado));
                    }
                }
                requestInProgress = false;

            }


        });
        return null;
    }

    /**
     * Mirrors the annulation request, but sends an amount and no payment method or currency.
     */
    private Unit requestRefundWithoutCard(final Location location){
        HashMap<String, String> service_parameters = new HashMap<>();
        // The refund amount is the operation's refundable amount, rounded to 2 decimals, as a
        // plain double string.
        service_parameters.put("amount", Double.toString(round(getHistoryOperation().getAmountForRefund(), 2)));
        service_parameters.put("userId", Integer.toString(session.getUserId()));
        service_parameters.put("operationId", Integer.toString(getHistoryOperation().getId()));
        service_parameters.put("saleId", Integer.toString(getHistoryOperation().getId()));

        if (location != null) {
            service_parameters.put("latitude", Double.toString(location.getLatitude()));
            service_parameters.put("longitude", Double.toString(location.getLongitude()));
        }
        service_parameters.put("transactionType", "NO_CARD");

        requestInProgress = true;
        final Call<JsonObject> currentCall = ApiClientModule.getServiceGenerator().createService(PaymentInterface.class).makeRefundWithoutCard(service_parameters);
        currentCall.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getView().stopLoading();
                getView().showError(context.getString(R.string.error_inesperado));
                requestInProgress = false;
            }

            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {

                // Success requires a 2xx reply whose body has refundId. A 2xx reply without it
                // reaches the last branch, where Retrofit's errorBody is null for successful
                // responses, so loading only stops.
                if(response.isSuccessful() && response.body() != null && response.body().has("refundId")) {

                    // The new refund's id, not the sale's, is used as the receipt id, with receipt
                    // type 1.
                    final int id = response.body().get("refundId").getAsInt();
                    getView().onHistoryChanged(getHistoryOperation().getId());
                    onSendHistoryRefundReceiptRequested(id, 1, getHistoryOperation().getTotal());

                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    getView().goToLogin();

                } else {
                    try {
                        getView().stopLoading();
                        if (response.errorBody() != null) {
                            final String errorJSON = response.errorBody().string();
                            final JsonElement jsonElement = new JsonParser().parse(errorJSON);
                            final JsonObject jsonObject = jsonElement.getAsJsonObject();
                            final String message = jsonObject.get("response").getAsJsonObject().get("message").getAsString();
                            getView().showError(message);
                        }
                    } catch (Exception e) {
                        getView().stopLoading();
                        getView().showError(context.getString(R.string.error_inesperado));
                    }
                }
                requestInProgress = false;
            }
        });
        return null;
    }

    /**
     * Annuls a cash operation through CardRefundProcessor. On success, the send-receipt flow uses
     * the presenter's operation via getHistoryOperation(), not the operation the callback
     * receives. Network failure, a failed message and unauthorized replies each stop loading and
     * route to their own view action.
     */
    public void realizeCashAnnulation() {
        getView().startLoading();
        CardRefundProcessor.makeCashAnnulation(session.getUserId(), operation, context, new CardRefundProcessor.CardRefundProcessorResponse() {
            @Override
            public void onSuccess(HistoryOperation operation, final String message, String refundPayment) {
                getView().goToCashAnnulationDescription();
                onSendHistoryRefundReceiptRequested(getHistoryOperation().getId(), 2, getHistoryOperation().getTotal());
            }

            @Override
            public void onFailure() {
                getView().stopLoading();
                getView().showNetworkProblemDialog();
            }

            @Override
            public void onFailed(final String message) {
                getView().stopLoading();
                getView().showError(message);
            }

            @Override
            public void onUnauthorized() {
                getView().stopLoading();
                getView().goToLogin();
            }

            // An online denial leaves the view unchanged.
            @Override
            public void onOnlineDenied(String payment, String message) {

            }
        });
    }

    /**
     * Only swaps the operation. The view reflects the new one after initializeViews runs again.
     */
    public void setHistoryOperation(final HistoryOperation operation) {
        this.operation = operation;
    }

    public void showHtmlReceipt(){
        loadHtmlReceipt();
    }

    /**
     * Passes the platform's account-user-data flag to the loader and hands the base64 HTML it
     * returns to the view.
     */
    private void loadHtmlReceipt(){
        receiptLoader.loadReceipt(operation.getId(), this.context, platformProvider.getHasAccountUserData(), new ReceiptLoader.OnReceiptLoadedCallBack() {
            @Override
            public void onError(String message) {
                getView().stopLoading();
                getView().showError(message);
            }

            @Override
            public void onReceiptLoaded(String base64html) {
                getView().stopLoading();
                getView().goToHtmlView(base64html);
            }

            @Override
            public void onSessionExpired(String message) {
                getView().goToLogin();
            }
        });
    }

    /**
     * The map parameter is the caller's history map. The fetched payload is merged into it so
     * goToOriginalSale can find the sale by key after navigation.
     */
    private void fetchOriginalSale(int originalSaleRefundId, LinkedHashMap<String, HistoryOperation> operation){
        getView().startLoading();
        final Call<LinkedHashMap<String, HistoryOperation>> call = ApiClientModule.getServiceGenerator().createService(HistoryApi.class).getOperation(session.getUserId(), originalSaleRefundId);
        requestInProgress = true;
        call.enqueue(new LegacyApiCallback<LinkedHashMap<String, HistoryOperation>>(context.getResources()) {
            @Override
            public void onError(String errorMessage) {
                getView().stopLoading();
                getView().showError(errorMessage);
                requestInProgress = false;
            }

            @Override
            public void onExpiredSession(String errorMessage) {
                getView().goToLogin();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, HistoryOperation> payload) {
                operation.putAll(payload);
                getView().goToOriginalSale();
                getView().stopLoading();
                requestInProgress = false;
            }
        });
    }

    /**
     * Loading and Printing keep the spinner on and the observer attached. Remote or decode errors,
     * Finished, PrintError and any other state are final: each calls finishPrinting, and the error
     * cases also show a dialog. Paper-out PrintError gets its own dialog, and everything else gets
     * the default one.
     */
    private void handlePrintState(
        final LiveData<PrintState> printResult,
        final LifecycleOwner owner,
        PrintState state
    ) {
        if(
            (state instanceof  PrintState.Loading) ||
            (state instanceof PrintState.Printing)
        ){
            this.getView().startLoading();
        }else if (
            (state instanceof PrintState.RemoteError) ||
            (state instanceof PrintState.DecodeError)
        ) {
            finishPrinting(printResult, owner);
            this.getView().showRemotePrintingErrorDialog();
        }else if (
            (state instanceof PrintState.Finished)
        ) {
            finishPrinting(printResult, owner);
        } else {
            if(state instanceof PrintState.PrintError)
                this.showPrintError((PrintState.PrintError) state);
            else
                this.getView().showDefaultPrintingErrorDialog();
            finishPrinting(printResult, owner);
        }
    }

    /**
     * Only a paper-ended printer error gets the no-paper dialog; every other PrintError shows the
     * default printing error.
     */
    private void showPrintError(PrintState.PrintError state) {
        if(state.getError() == PrinterError.ERROR_PAPERENDED) {
            this.getView().showNoPaperPrintingErrorDialog();
        } else {
            this.getView().showDefaultPrintingErrorDialog();
        }
    }

    /**
     * Stops loading and removes this owner's observers from the print LiveData, so states emitted
     * later are not handled again.
     */
    private void finishPrinting(LiveData<PrintState> printResult, LifecycleOwner owner) {
        this.getView().stopLoading();
        printResult.removeObservers(owner);
    }
}
