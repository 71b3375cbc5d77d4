/*
 * Declares what a payment screen's controller offers: navigation and closing, card reader
 * selection and reading, NFC and permission handling, loading, error and dialog display, and read
 * access to the amount, login data, cards and transactions.
 */
package ui.session;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.model.ixvaza.model.MaterialLoginData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.sale.PaymentTypeOptionItem;
import readerselection.ReaderItem;
import payment.PaymentFragmentType;

public interface PaymentController {

    String getToolbarTitle();

    void goBack();

    void close();

    void selectCard(ReaderItem reader);

    boolean isRetryAllowed();

    void startNfc();

    boolean hasCards();

    boolean isWaitingResult();

    /**
     * Takes the same pair of arguments as ReaderScreen.show.
     */
    void navigateTo(PaymentFragmentType type, Bundle args);

    void onPermissionsResult(Map<String, Boolean> result);

    boolean isNfcAvailable();

    /**
     * Unlike ReaderScreen.requestPermissions, this passes a request code with the list.
     */
    void requestPermissions(List<String> permissions, int requestCode);

    void clearScreen();

    boolean isDeviceSupported();

    void refresh();

    String getAmount();

    void finish();

    void startCardReading();

    void cancelReading();

    MaterialLoginData getLoginData();

    /**
     * The amount travels as a String here, while ReaderScreen.showAmount takes a double.
     */
    void setAmount(String amount);

    void showErrorMessage(String errorMessage);

    void showTimeout();

    void showPinDialog();

    void showNfcMessage();

    void showCardReader();

    void dismissDialogs();

    ArrayList<ReaderItem> getCards();

    void showLoading();

    void hideLoading();

    ReaderItem getSelectedCard();

    void showTransaction(PaymentTypeOptionItem item);

    List<PaymentTypeOptionItem> getTransactions();

    boolean isLoggedIn();

    boolean isCardPresent();

    boolean isReading();

    boolean isOnline();

    void onDeviceConnected(BluetoothDevice device);

    boolean isSwipeEnabled();

    String getCardNumber();

    Drawable getIcon();

}
