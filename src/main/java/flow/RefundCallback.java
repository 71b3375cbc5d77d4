package flow;

import android.content.Intent;
import android.os.Bundle;

import app.payment.card.CardData;
import app.payment.tlv.TlvResponse;
import payment.PaymentFragmentType;

/**
 * What a refund or an annulment with a card reports while it goes online: the screens the host
 * must show, the online answers and the end of the operation with its result intent.
 */
public interface RefundCallback {
    void show(PaymentFragmentType dialog, Bundle args);

    void onlineApprovedWith(CardData cardData, TlvResponse tlvFromServer);

    void onProcessingRequestError(String message, TlvResponse tlvResponse);

    void continueAfterSuccessRefundWith(Intent data, int resultCode);

    void finishAndGoBackWithResultOk(Intent data, int resultCode);

    void onTransactionKeyExpired();

    void onSessionExpired();
}
