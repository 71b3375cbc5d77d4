package payment;

import android.content.Intent;
import android.os.Bundle;

import com.model.ixvaza.model.MaterialMoney;

import app.payment.card.CardData;
import app.payment.tlv.TlvResponse;

/**
 * What a payment processor reports while it takes a read card online: the screens the host must
 * show, the online answers and the errors, and the end of the sale with its result intent.
 */
public interface TransactionCallback {
    void show(PaymentFragmentType dialog, Bundle args);

    void onlineApprovedWith(CardData cardData, TlvResponse tlvFromServer);

    void onProcessingRequestError(String message, TlvResponse response);

    void onPossibleDuplicateTransactionError(String message);

    void onMustOverrideTransactionWithNewAmount(MaterialMoney actualMoney, CardData cardData);

    void finishAndGoBackWithResultOk(Intent data, int resultCode);

    void continueAfterSuccessPaymentWith(Intent intent, int resultCode);

    void onQuickPaymentRejected(String message, CardData cardData);

    void onLimitAmountReached(String title, String message);

    void onLocalizationError(String title, String message);

    void onPeiTokenRequired();

    void onTransactionKeyExpired();

    void onSessionExpired();
}
