package payment;

import android.os.Bundle;

import app.payment.card.CardData;
import device.TerminalDevice;

/**
 * Takes a read card through a sale: online processing, the screens the flow asks for on the way,
 * the confirmation of a possible duplicate and the completion of the operation.
 */
public interface PaymentProcessor {
    void processCard(CardData cardData, TerminalDevice readerData, TransactionCallback callback);

    void processCardPaymentCardFlow(TerminalDevice readerData, TransactionCallback callback, PaymentFragmentType fragmentType, Bundle args);

    void confirmPossibleDuplicateTransaction(TransactionCallback callback);

    void completeOperation(boolean approved, CardData cardData, String externalReferenceNumber, OperationCallback callback);
}
