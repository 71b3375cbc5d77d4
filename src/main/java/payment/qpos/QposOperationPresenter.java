/*
 * Runs one card operation on the reader screen, on top of the base payment presenter. It is a sale
 * when no past operation is given, otherwise a refund or an annulment of that operation. A read
 * card goes online through a PaymentProcessor for a sale or a RefundFlow otherwise, each resolved
 * once on first use. Their answers arrive on four callback objects, which mostly post the work to
 * the handler. After the online step, onTransactionApproved or onReversal closes the operation
 * through completeOperation, which an annulment skips. Reader events map onto view states or onto
 * the base class's abort, deny and fail paths.
 */
package payment.qpos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixvaza.model.HistoryOperation;
import com.model.ixvaza.checkout.OperationRequest;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import android.bluetooth.BluetoothDevice;

import app.di.Injector;
import app.payment.card.CardData;
import app.payment.tlv.TlvResponse;
import app.terminal.config.ReaderCapabilities;
import app.terminal.config.ReaderConfigurations;
import connection.ConnectionState;
import fees.Installment2;
import flow.CompletionResultCallback;
import flow.RefundCallback;
import flow.RefundFlow;
import payment.OperationCallback;
import payment.PaymentFragmentType;
import payment.PaymentProcessor;
import payment.TransactionCallback;
import ui.session.ReaderViewContract;
import values.ValueFactory;
import wallet.state.WalletState;

/**
 * The card operation the reader screen runs: a sale of a cart, or the refund or annulment of a
 * past operation. The read card goes online through the payment processor (sale) or the refund
 * flow, the card gets the server's answer, and its final decision completes the operation.
 */
public class QposOperationPresenter extends MaterialPaymentWithQposPresenter {
    /**
     * Status text shown each time a step is sent to the server or the reader reports processing.
     */
    private static final String PROCESSING = "Procesando transacci\u00f3n";

    private final Installment2 paymentOption;
    private final HistoryOperation historyOperation;
    /**
     * Not final: a sale's amount is replaced by the chosen plan's total in
     * onMustOverrideTransactionWithNewAmount.
     */
    private MaterialMoney amount;
    private final boolean isAnnulment;
    private final Intent screenIntent;
    /**
     * Resolved on first use and then kept, so the screen results and the completion reach the same
     * instance that processed the card.
     */
    private PaymentProcessor paymentProcessor;
    /**
     * Same lazy rule as paymentProcessor, for refunds and annulments.
     */
    private RefundFlow refundFlow;
    /**
     * The last card handed to processInternalCardTransaction. Callbacks fall back to it when they
     * report a null card, and an expired transaction key sends it again.
     */
    private CardData currentCard;

    /**
     * A sale when historyOperation is null; otherwise a refund of amount, or an annulment of the
     * whole operation. screenIntent opens this same screen again (another reader was chosen).
     */
    public QposOperationPresenter(Context context, MaterialLoginData loginData, Handler handler, ReaderViewContract view, Facturator facturator, MaterialSaleCart saleCart, Installment2 paymentOption, HistoryOperation historyOperation, MaterialMoney amount, boolean isAnnulment, Intent screenIntent) {
        super(context, loginData, handler, view, facturator, saleCart);
        this.paymentOption = paymentOption;
        this.historyOperation = historyOperation;
        this.isAnnulment = isAnnulment;
        this.screenIntent = screenIntent;
        // The amount depends on the kind: a sale uses the facturator's cart base, an annulment the
        // past operation's whole total in the subsidiary's currency, and a refund the amount
        // passed in. Example: annulling an operation of 500 with 200 passed in still uses 500.
        if (historyOperation == null) {
            this.amount = facturator.calculateCartBase(saleCart);
        } else if (isAnnulment) {
            this.amount = new MaterialMoney(historyOperation.getTotal(), loginData.getSubsidiary().getCurrency());
        } else {
            this.amount = amount;
        }
    }

    private boolean isSale() {
        return historyOperation == null;
    }

    private PaymentProcessor getPaymentProcessor() {
        if (paymentProcessor == null) {
            // The payment request holds the cart, facturator and payment option as they are at
            // first use. It and the login data are the processor's construction parameters.
            OperationRequest.PaymentRequest request = new OperationRequest.PaymentRequest(saleCart, facturator, paymentOption, null);
            paymentProcessor = Injector.resolve(PaymentProcessor.class, null, () -> ValueFactory.of(request, getLoginData()));
        }
        return paymentProcessor;
    }

    private RefundFlow getRefundFlow() {
        if (refundFlow == null) {
            // An annulment request carries the past operation and the currency; a refund request
            // carries the past operation and the amount to return.
            OperationRequest.HistoryRequest request = isAnnulment
                    ? new OperationRequest.HistoryRequest.AnnulmentRequest(historyOperation, getLoginData().getSubsidiary().getCurrency())
                    : new OperationRequest.HistoryRequest.RefundRequest(historyOperation, amount);
            refundFlow = Injector.resolve(RefundFlow.class, null, () -> ValueFactory.of(request, getLoginData()));
        }
        return refundFlow;
    }

    // region The card online

    /** The read card takes its card state (chip, contactless), which accepts it and sends it online. */
    @Override
    protected void processInternalCardTransaction(CardData card) {
        currentCard = card;
        // The amount given to the base class is the current value of the amount field, through
        // getSaleRepository.
        processMoneyTransaction(getSaleRepository(), card);
    }

    @Override
    protected void processPaymentCard(boolean pin, CardData card, String orderId) {
        showStatus(PROCESSING);
        // Sale and refund send the card online through different objects, but both reach
        // onOnlineApproved through their callbacks.
        if (isSale()) {
            getPaymentProcessor().processCard(card, terminalDevice, transactionCallback);
        } else {
            getRefundFlow().processCardOnline(card, terminalDevice, refundCallback);
        }
    }

    /**
     * A chip or contactless card takes the server's answer and decides; any other card is
     * approved by the server alone.
     */
    private void onOnlineApproved(CardData card, TlvResponse response) {
        // Example: a card that is neither EMV nor NFC EMV is approved at once and completes with
        // no card decision. A chip card gets handleOnlineResult with an empty message and the
        // server's TLV.
        if (card.isEmv() || card.isNfcEmv()) {
            handleOnlineResult("", response);
        } else {
            onTransactionApproved(card);
        }
    }

    /**
     * The sale or refund is completed with the card's decision; for a declined one the server is
     * told to revert it.
     */
    private void completeOperation(boolean approved, CardData card, String serverMessage) {
        // For a sale, serverMessage is passed as the processor's externalReferenceNumber argument;
        // the refund flow's completion takes no message.
        if (isSale()) {
            showStatus(PROCESSING);
            getPaymentProcessor().completeOperation(approved, card, serverMessage, operationCallback);
        } else if (!isAnnulment) {
            showStatus(PROCESSING);
            getRefundFlow().completeOperation(approved, card, completionCallback);
        }
        // an annulment ends online: it has no completion step
    }

    /** The answer of a screen the flow asked for (payment option, debit account, extra data). */
    public void onFragmentResult(PaymentFragmentType fragmentType, Bundle args) {
        showStatus(PROCESSING);
        // The answer goes back to the same object that asked for the screen: the processor for a
        // sale, the refund flow otherwise.
        if (isSale()) {
            getPaymentProcessor().processCardPaymentCardFlow(terminalDevice, transactionCallback, fragmentType, args);
        } else {
            getRefundFlow().processCardOnlineAfterFlow(terminalDevice, refundCallback, fragmentType, args);
        }
    }

    /**
     * Every answer is posted to the handler, except the two that end the sale, which go straight
     * to the base class's delayed helpers.
     */
    private final TransactionCallback transactionCallback = new TransactionCallback() {
        @Override
        public void show(PaymentFragmentType dialog, Bundle args) {
            handler.post(() -> showFragment(dialog, args));
        }

        @Override
        public void onlineApprovedWith(CardData cardData, TlvResponse tlvFromServer) {
            handler.post(() -> onOnlineApproved(cardData != null ? cardData : currentCard, tlvFromServer));
        }

        @Override
        public void onProcessingRequestError(String message, TlvResponse response) {
            handler.post(() -> failTransaction(message));
        }

        @Override
        public void onPossibleDuplicateTransactionError(String message) {
            handler.post(() -> failTransaction(message));
        }

        @Override
        public void onMustOverrideTransactionWithNewAmount(MaterialMoney actualMoney, CardData cardData) {
            // The field, read by getSaleRepository, and the base class's amount are both set
            // before the transaction restarts.
            handler.post(() -> {
                // the chosen plan's total is the sale's amount from then on
                amount = actualMoney;
                setAmount(actualMoney);
                restartTransaction();
            });
        }

        @Override
        public void finishAndGoBackWithResultOk(Intent data, int resultCode) {
            finishWithResultDelayed(data, resultCode);
        }

        @Override
        public void continueAfterSuccessPaymentWith(Intent intent, int resultCode) {
            showIntentDelayed(intent, resultCode);
        }

        @Override
        public void onQuickPaymentRejected(String message, CardData cardData) {
            handler.post(() -> failTransaction(message));
        }

        @Override
        public void onLimitAmountReached(String title, String message) {
            handler.post(() -> showErrorMessage(title, message));
        }

        @Override
        public void onLocalizationError(String title, String message) {
            handler.post(() -> showErrorMessage(title, message));
        }

        @Override
        public void onPeiTokenRequired() {
            // A required PEI token ends this screen's transaction with an abort and no message.
            handler.post(() -> abortTransaction(null));
        }

        @Override
        public void onTransactionKeyExpired() {
            // An expired transaction key sends the last card through
            // processInternalCardTransaction again instead of failing.
            handler.post(() -> processInternalCardTransaction(currentCard));
        }

        @Override
        public void onSessionExpired() {
            handler.post(() -> expireSession());
        }
    };

    /**
     * Answers to PaymentProcessor.completeOperation; errors and expired sessions are posted to the
     * handler like the online ones.
     */
    private final OperationCallback operationCallback = new OperationCallback() {
        @Override
        public void continueAfterSuccessWith(Intent successData, int resultCode) {
            showIntentDelayed(successData, resultCode);
        }

        @Override
        public void onRequestError(String message) {
            handler.post(() -> failTransaction(message));
        }

        @Override
        public void onSessionExpired() {
            handler.post(() -> expireSession());
        }
    };

    /**
     * Answers of the refund flow's online step; they mirror transactionCallback for the cases a
     * refund can report.
     */
    private final RefundCallback refundCallback = new RefundCallback() {
        @Override
        public void show(PaymentFragmentType dialog, Bundle args) {
            handler.post(() -> showFragment(dialog, args));
        }

        @Override
        public void onlineApprovedWith(CardData cardData, TlvResponse tlvFromServer) {
            handler.post(() -> onOnlineApproved(cardData != null ? cardData : currentCard, tlvFromServer));
        }

        @Override
        public void onProcessingRequestError(String message, TlvResponse tlvResponse) {
            handler.post(() -> failTransaction(message));
        }

        @Override
        public void continueAfterSuccessRefundWith(Intent data, int resultCode) {
            showIntentDelayed(data, resultCode);
        }

        @Override
        public void finishAndGoBackWithResultOk(Intent data, int resultCode) {
            finishWithResultDelayed(data, resultCode);
        }

        @Override
        public void onTransactionKeyExpired() {
            handler.post(() -> processInternalCardTransaction(currentCard));
        }

        @Override
        public void onSessionExpired() {
            handler.post(() -> expireSession());
        }
    };

    /**
     * Answers to the refund flow's completion; an annulment never reaches it.
     */
    private final CompletionResultCallback completionCallback = new CompletionResultCallback() {
        @Override
        public void continueAfterSuccessWith(Intent data, int resultCode) {
            showIntentDelayed(data, resultCode);
        }

        @Override
        public void finishAndGoBackWithResult(Intent data, int resultCode) {
            finishWithResultDelayed(data, resultCode);
        }

        @Override
        public void onRequestError(String message) {
            handler.post(() -> failTransaction(message));
        }

        @Override
        public void onSessionExpired() {
            handler.post(() -> expireSession());
        }
    };

    // endregion

    // region What the reader reports

    @Override
    public void onTransactionApproved(CardData cardData) {
        // A null card from the reader falls back to the one read at the start, here and in
        // onReversal.
        completeOperation(true, cardData != null ? cardData : currentCard, null);
    }

    @Override
    public void onReversal(CardData cardData, String message) {
        // A reversal completes with approved false and passes the reader's message on.
        completeOperation(false, cardData != null ? cardData : currentCard, message);
    }

    @Override
    public void onReaderConfigured(boolean configured) {
        // The card flow starts once the reader reports it is configured; otherwise the reader
        // error is shown and the operation aborts.
        if (configured) {
            startCardFlow();
        } else {
            showReaderErrorAndAbort();
        }
    }

    @Override
    public void onReaderConnectionFailed(ConnectionState.ConnectionFailure reason) {
        view.showReaderError();
    }

    @Override
    public void onReaderDisconnected() {
        view.showDisconnected();
    }

    @Override
    public void onWaitingUser() {
        view.showInsertCard();
    }

    @Override
    public void onChipCardInserted() {
        view.showCardRead();
        // An inserted chip card is shown as read and confirmed at once, with no wait for the user.
        onConfirmRead();
    }

    @Override
    public void onUnexpectedCardInserted() {
        abortTransaction(null);
    }

    @Override
    public void onFallbackNotAvailable() {
        // Without fallback, the case is handled as a chip read error.
        onEmvReadError();
    }

    @Override
    public void onProcessing() {
        showStatus(PROCESSING);
    }

    @Override
    public void onCardNotAccepted() {
        denyTransaction(null);
    }

    @Override
    public void onTransactionError() {
        abortTransaction(null);
    }

    @Override
    public void onDeviceLost(BluetoothDevice device) {
        // Losing a Bluetooth device changes the view only when the presenter is no longer
        // connected.
        if (!isConnected()) {
            view.showDisconnected();
        }
    }

    // endregion

    // region The screen's options

    @Override
    protected Intent createResultIntent() {
        // A copy of screenIntent, so whatever is added to the result leaves the intent that
        // reopens this screen untouched.
        return new Intent(screenIntent);
    }

    @Override
    protected boolean isEmvEnabled() {
        return getReaderConfig().isChipAvailable();
    }

    @Override
    protected ReaderCapabilities getReaderConfig() {
        ReaderConfigurations configurations = getBalanceRepository();
        // Sales and refunds read separate capabilities for the reader model; isEmvEnabled and
        // isContactlessEnabled both come from this choice.
        return isSale() ? configurations.getPaymentCapabilities(getReaderModel()) : configurations.getRefundCapabilities(getReaderModel());
    }

    @Override
    protected boolean isContactlessEnabled() {
        return getReaderConfig().isNfcAvailable();
    }

    @Override
    protected ReaderConfigurations getBalanceRepository() {
        return getLoginData().getSubsidiary().getTerminalConfigurationGroup();
    }

    @Override
    protected WalletState.ActiveState getPaymentOptionFactory() {
        return WalletState.ActiveState.Suspended.INSTANCE;
    }

    @Override
    protected MaterialMoney getSaleRepository() {
        return amount;
    }

    @Override
    protected void onContactlessSelected() {
        // Contactless switches the reader to NFC before the view asks for a tap.
        reader.switchToNfc();
        view.showTapCard();
    }

    /**
     * QR, link, ID, manual entry and cash selections do nothing here, and their matching enabled
     * checks below all return false.
     */
    @Override
    protected void onRalmeVikSelected(RalmeVikConfig qrConfig) {
    }

    @Override
    protected void onLinkSelected() {
    }

    @Override
    protected void onIdSelected() {
    }

    @Override
    public void onManualEntrySelected() {
    }

    @Override
    public void onCashSelected() {
    }

    @Override
    public boolean isQrEnabled() {
        return false;
    }

    @Override
    public boolean isLinkEnabled() {
        return false;
    }

    @Override
    public boolean isIdEnabled() {
        return false;
    }

    @Override
    public boolean isCashEnabled() {
        return false;
    }

    @Override
    protected boolean isManualEntryEnabled() {
        // this screen takes the card through the reader only
        return false;
    }

    // endregion
}
