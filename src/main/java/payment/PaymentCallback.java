package payment;

import com.google.gson.JsonObject;

import app.payment.tlv.TlvResponse;

/**
 * What the server answers to a card operation sent online without a reader (a manually keyed
 * card): the approval with the card's answer, the warnings and retries it asks for, and the
 * errors that end it.
 */
public interface PaymentCallback {
    void onWarning(String warning);

    void onPeiTokenRequired();

    void onRetryRequired(String message, String title);

    void onSessionExpired();

    void onProcessingRequestError(String message, TlvResponse tlvResponse);

    void onPossibleDuplicateTransactionError(String message);

    void onTransactionKeyExpired();

    void onCancelled();

    void onApproved(JsonObject response, TlvResponse tlvResponse);

    void onFinished();
}
