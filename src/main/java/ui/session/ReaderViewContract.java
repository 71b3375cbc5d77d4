package ui.session;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.model.ixvaza.model.reader.ReaderModel;

import java.util.List;

import payment.PaymentFragmentType;

/**
 * The card reader screen as the card payment presenter drives it: the reader's connection, the
 * card prompts, the processing messages and the screen's results.
 */
public interface ReaderViewContract extends LifecycleOwner {
    void showLoadingState();

    void showReaderPrompt();

    void showNoBluetooth();

    void showBluetoothDisabled();

    void showReaderUpdate();

    void showConnecting();

    void showConnectingTo(BluetoothDevice device);

    void showDevice(BluetoothDevice device);

    void showDeviceSelection(BluetoothDevice device);

    void showDeviceInfo(double batteryCharge, boolean manualEntryAllowed);

    void showDisconnected();

    void showReaderName(String name);

    void showReaderOptions(ReaderModel readerModel);

    void showReaderError();

    void showReaderNotWorking(ReaderModel readerModel);

    void showResetting();

    void showRetryRead();

    void showBusy();

    void showInsertCard();

    void showSwipePrompt();

    void showFallbackPrompt();

    void showTapCard();

    void hideCardPrompt();

    void setCardEnabled(boolean enabled);

    void showCardRead();

    void showTransactionStart();

    void showProcessing(String message);

    void hideProcessing();

    void showMessage(String message);

    void clearMessage();

    void showErrorDialog(String title, String message);

    void clearScreen();

    void hideLoading();

    void refreshView();

    void setTitle(String title);

    void setPaymentOptions(List<String> options);

    void setButtonsEnabled(boolean enabled);

    void show(PaymentFragmentType fragmentType, Bundle extras);

    boolean isAnyDialogShown();

    boolean isReaderConnecting();

    boolean isReaderFlowActive();

    void runWhenReady(Runnable action);

    void startNextScreen(Intent intent);

    void showIntent(Intent intent);

    void onResultIntent(Intent intent);

    void finishAndGoBackWithResultOk(Intent intent);
}
