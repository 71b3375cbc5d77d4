/*
 * Declares the operations a history detail view exposes to its caller. These are setters that take
 * text, dates, spannables and drawable ids; show and hide toggles; navigation, dialog and
 * PIN-check requests; and hand-off points for a receipt file. The interface holds no state and
 * imposes no call order, so every sequencing rule lives in the implementations and their callers.
 */
package com.ixvaza.history.presenter;

import android.text.Spannable;
import android.view.View;

import billing.BillInfo;

import com.telvavel.ixvaza.model.ShareableLink;
import com.ixvaza.model.Discount;
import com.ixvaza.model.HistoryOperation;
import com.model.ixvaza.model.PaymentDetails;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import model.MaterialSignatureRequest;

public interface HistoryDetailContract {
    void showNetworkProblemDialog();

    void goToLogin();

    void setPaymentProductText(String s);

    void setDateText(Date date);

    void setDateTextError();

    void setTotalText(String s);

    void setSubtotalText(String s);

    void setTaxApplyText(String s);

    void setInvoiceText(String s);

    /**
     * The three addExtraDetail overloads differ only in their parameters. This one takes a plain
     * int flag rather than a boolean, and the next one adds a drawable id and a click listener.
     */
    void addExtraDetail(Spannable spannable, String description, int isRefund);

    void addExtraDetail(Spannable spannable, String description, int refund, int image, View.OnClickListener onClickListener);

    /**
     * Takes two strings instead of the int flag, so a caller picks the overload by its argument
     * types.
     */
    void addExtraDetail(Spannable spannable, String phoneNumber, String cuit);

    void addExtraInfo(String s, String recipient);

    void openRefundDetail(HistoryOperation historyOperation);

    void hideResume();

    void hideSubtotal();

    void hideProductsDetail();

    void loadPaymentImageUrl(String paymentImageUrl);

    void updateMenu();

    void goBack();

    void showDefaultPrintingErrorDialog();

    void showNoPaperPrintingErrorDialog();

    void showRemotePrintingErrorDialog();

    void showSendReceiptDialog();

    void setPaymentImageDrawable(int idDrawable);

    void showBistroDialog();

    void onLoadingReceipt();

    void onHistoryOperationRetrieved(HistoryOperation historyOperation);

    void stopLoading();

    void setCardTypeImageDrawable(int idDrawable);

    void showReceipt(File receiptFile);

    void onReceiptDownloaded(File receiptFile);

    void shareReceipt(File receiptFile);

    void hideInstallmentsCost();

    void setInstallmentsCost(String s);

    void onHistoryChanged(int operationId);

    void showMap();

    /**
     * Overloaded with a Spannable version, so a styled payment method text and a plain one go to
     * separate implementations.
     */
    void setPaymentMethodText(String spannableString);

    void setPaymentMethodText(Spannable paymentMethodSpannable);

    void goToCashAnnulationDescription();

    void cleanViews();

    void checkPINToAnnulate();

    void checkPINToRefund();

    /**
     * The amount is a primitive double, so it cannot be null, unlike the boxed values passed to
     * goToSendReceiptViewFor.
     */
    void startRefund(double amount);

    void annulateDialog();

    void refundDialog();

    void errorRetrievingOperation(String s);

    void goToOriginalSale();

    void hidePaymentAuthorization();

    void setAuthorizationText(Spannable textSpannable);

    void showError(String s);

    void goToHtmlView(String htmlContent);

    void startLoading();

    void onReceiptLoaded();

    void goToSendReceiptByWhatsapp(int operationId);

    void goToSendReceiptBySms(ShareableLink shareableLink);

    /**
     * merchantId and amount are boxed Integer and Double, so callers may pass null and
     * implementations must allow for it.
     */
    void goToSendReceiptViewFor(String phoneNumber, int operationId, Integer merchantId, Double amount);

    void goToSignRefundView(MaterialSignatureRequest signatureRequest);

    void hidePaymentMethodLayout();

    void addProductsDetails(Collection<PaymentDetails> details, String paymentRef);

    void addDiscountsDetails(List<Discount> discounts);

    /**
     * Takes two strings together, so both DCC values are set in one call.
     */
    void setTotalDcc(String s, String s2);

    void addOriginalSale();

    void hidePaymentProduct();

    void onShareToPrint();

    void addBillingDetail(BillInfo billInfo);

    void setMontoGravadoText(String s);
}
