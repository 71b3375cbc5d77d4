/*
 * Declares what a reader screen exposes: scanning and Bluetooth device events, NFC and swipe
 * toggles, pairing and connection states, messages and dialogs, navigation and result handling.
 * Extending LifecycleOwner means every implementer also provides a Lifecycle that lifecycle-aware
 * components can observe.
 */
package ui.session;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.model.ixvaza.model.reader.ReaderModel;

import java.util.List;

import payment.PaymentFragmentType;

public interface ReaderScreen extends LifecycleOwner {
    void stopScan();

    void finishAndGoBackWithResultOk(Intent intent);

    void startScan();

    void handleIntent(Intent intent);

    void showSuccess();

    /**
     * Same PaymentFragmentType and Bundle pair as PaymentController.navigateTo.
     */
    void show(PaymentFragmentType fragmentType, Bundle extras);

    void disableNfc();

    void requestPermissions(List<String> permissions);

    void handleResult(Intent data);

    void onDeviceFound(BluetoothDevice device);

    void showFailure();

    void showDialog(String title, String message);

    boolean isBluetoothOn();

    void showDeviceList();

    /**
     * The amount arrives as a double, unlike the String amount in PaymentController.
     */
    void showAmount(double amount, boolean dialogMode);

    void enableNfc();

    void closeScreen();

    /**
     * Takes a Runnable and returns nothing, so callers hand work over instead of waiting for a
     * result.
     */
    void postOnMainThread(Runnable runnable);

    void promptEnableBluetooth();

    void showConnectionLost();

    void setScanEnabled(boolean enabled);

    void setSwipeEnabled(boolean value);

    void hideLoading();

    void showSerial(String serial);

    void clearDevices();

    void onDeviceConnecting(BluetoothDevice device);

    void startPairing();

    /**
     * The only action here that returns a boolean; the other boolean members are queries.
     */
    boolean disconnectReader();

    void onReaderSelected(ReaderModel reader);

    void showAlert(String message);

    void showConnected();

    void resetReader();

    void onRetry();

    void showConnecting();

    void showWarning(String message);

    void onReaderConnected();

    void onDeviceDisconnected(BluetoothDevice device);

    void launchIntent(Intent intent);

    void onCancel();

    void showReaderError();

    void showEmptyState();

    void stopReading();

    void showStatus(String status);

    void showReaderDetail(ReaderModel selectedReader);

    void goToSettings();

    void updateView();

    boolean isReaderReady();
}
