package ui.session;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.Drawable;

import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.payment.card.CardData;
import app.payment.tlv.TlvResponse;
import app.sale.PaymentTypeOptionItem;
import connector.BluetoothConnector;
import readerselection.ReaderItem;

/**
 * The card payment as the reader screen and its fragments drive it: the reader's choice and
 * connection, the card flow, the amount and the other payment options the screen offers.
 */
public interface PaymentViewContract {
    void createReader();

    void onBluetoothRequested();

    void startBluetoothScan();

    void abortSession();

    void onRetryRequested();

    void onCardRead(CardData card);

    void failTransaction(String message);

    void onCardLost();

    void onReaderSelected(ReaderItem readerItem);

    void onMustFallback();

    void onFinishFlow(boolean success);

    void onLastUsedReset();

    void restartTransaction();

    void onCardRetry();

    void prepareReaderInBackground();

    void disconnectReader();

    ArrayList<ReaderItem> getAvailableReaders();

    void onNoSmartCard();

    void onWaitingForReader();

    void onReaderBusy();

    void cancelTransaction();

    void onStartCardFlow();

    void onCardReaderBack();

    void onApplicationSelected(CardData card);

    void onOnlineResultReceived(String onlineResult);

    MaterialMoney getCurrentAmount();

    void onEmvReadError();

    Drawable getReaderIcon();

    void onConnectionError(BluetoothConnector.ConnectResult request);

    boolean isNotConnected();

    void restart();

    void onAmountEntered(MaterialMoney amount);

    boolean showPaymentOptions();

    void onPinResult(CardData card, String pin);

    void onDeviceConnected(BluetoothDevice device);

    void onTimeout();

    ReaderItem getDefaultReaderItem();

    void onScanResult(BluetoothDevice device);

    void onDeviceSelected(BluetoothDevice device);

    MaterialLoginData getLoginData();

    boolean isCardSessionActive();

    void refreshView();

    void refreshCardState();

    void onConfirmRead();

    void onCardTap();

    void onCardTapDone();

    void onPurchaseComplete();

    boolean isReaderReady();

    boolean isNfcAvailable();

    void startCardFlow();

    void setAmount(MaterialMoney amount);

    void checkAllReady(Map<String, Boolean> methods);

    List<PaymentTypeOptionItem> getPaymentOptions();

    void onSuccess(String message);

    void sendTlvResponse(CardData card, TlvResponse response);

    void onPaymentOptionSelected(PaymentTypeOptionItem option);

    void startEmvFlow(List<String> aids, int transactionType);

    void onTransactionError(String message);

    boolean isConnected();

    boolean isQrEnabled();

    boolean isLinkEnabled();

    boolean isIdEnabled();

    boolean isCashEnabled();

    void onManualEntrySelected();

    void onCashSelected();
}
