/*
 * Shows the card reader flow of an operation and relays the user's answers to a
 * QposOperationPresenter built from the intent extras. onCreate builds the presenter, creates the
 * reader, listens for Bluetooth turning on and asks for the Bluetooth permissions; a grant starts
 * the presenter's Bluetooth request. The presenter calls back through ReaderViewContract, and each
 * view change goes through runOnUiThread, which runs it at once on the main thread and posts it
 * from any other. Screens the flow needs are shown in a shared container or as a dialog, all under
 * one tag. pendingFragment marks the open screen until its callback hands a result to the
 * presenter or ends the operation. Back cancels the transaction and destroy disconnects the
 * reader.
 */
package checkout.Readers.QPOS;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvaza.features.utils.permissions.PermissionChainer;
import com.ixvaza.features.utils.permissions.PermissionState;
import com.ixvaza.features.utils.permissions.model.PermissionGroup;
import com.ixvaza.legacy.paymentMethods.view.MaterialSelectPaymentOptionFragment;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.reader.ReaderModel;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;

import java.util.List;

import app.di.Injector;
import app.payment.additionaldata.PaymentAdditionalDataFragment;
import app.payment.method.PaymentMethod2;
import app.sale.PaymentTypeOptionItem;
import debitaccount.DebitAccountAdditionalDataFragment;
import fees.Installment2;
import payment.PaymentFragmentType;
import payment.qpos.QposOperationPresenter;
import ui.paymentinput.LastDigitsSelectionDialog;
import ui.session.ReaderViewContract;
import values.ValueFactory;
import wallet.state.WalletState;

/**
 * The card reader screen of a sale, a refund or an annulment (the boolean flag of the extras says
 * which). The presenter drives the Bluetooth reader and the card; this screen shows its prompts
 * and messages, opens the screens it asks for and hands the result back.
 */
public class MaterialPaymentWithQposReaderActivity extends AppCompatActivity implements ReaderViewContract,
        MaterialSelectPaymentOptionFragment.Callback, LastDigitsSelectionDialog.SelectionCallback,
        PaymentAdditionalDataFragment.PaymentAdditionalDataListener, DebitAccountAdditionalDataFragment.AdditionalDataListener {

    /**
     * One tag for every flow screen, container fragment or dialog alike, so closeFlowScreen finds
     * whichever is shown.
     */
    private static final String FLOW_SCREEN_TAG = "flowScreen";

    private TextView messageText;
    private TextView toolbarTitle;
    private TextView toolbarSubtitle;
    private ImageButton backButton;
    private View working;
    private View chipCard;
    private View swipeCard;
    private View contactlessButton;
    private View paymentOptions;
    private View flowScreenContainer;
    private QposOperationPresenter presenter;
    private AlertDialog dialog;
    /**
     * True from showConnecting or showConnectingTo until the next device, battery info, disconnect
     * or connection error report; the presenter reads it through isReaderConnecting.
     */
    private boolean connecting;
    /**
     * The flow screen the presenter asked for that has not answered yet; while it is non-null,
     * isReaderFlowActive can be true.
     */
    private PaymentFragmentType pendingFragment;
    private PermissionChainer permissionChainer;
    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the activity starts. A result counts as granted only when at least one permission came back
     * and none was refused, so an empty map, as on an interrupted request, counts as refused.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            granted -> permissionChainer.onPermissionResult(!granted.isEmpty() && !granted.containsValue(false)));

    /** Bluetooth turned on (in the settings the screen sent the user to) lets the reader search start. */
    private final BroadcastReceiver bluetoothState = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ERROR is the fallback when the extra is missing, so only an explicit STATE_ON
            // restarts the presenter.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                // Drops the settings shortcut that showBluetoothDisabled put on the message, since
                // Bluetooth is now on.
                messageText.setOnClickListener(null);
                messageText.setClickable(false);
                presenter.restart();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_qpos_reader_activity);
        messageText = findViewById(R.id.messageText);
        toolbarTitle = findViewById(R.id.tv_toolbarTitle);
        toolbarSubtitle = findViewById(R.id.tv_toolbarSubtitle);
        backButton = findViewById(R.id.ib_backButtom);
        working = findViewById(R.id.working);
        chipCard = findViewById(R.id.chipCard);
        swipeCard = findViewById(R.id.swipe_card);
        contactlessButton = findViewById(R.id.goContactlessButton);
        paymentOptions = findViewById(R.id.fl_paymentOptionsContainer);
        flowScreenContainer = findViewById(R.id.fragmentContainer);

        // A missing extras bundle becomes an empty one, so every lookup below yields false or null
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        MaterialLoginData loginData = (MaterialLoginData) extras.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        // A payment carries no history operation even if the extras hold one; a refund or
        // annulment takes it from KEY_HISTORY_OPERATION. Null here later selects the sale title.
        HistoryOperation historyOperation = extras.getBoolean(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, false) ? null : (HistoryOperation) extras.getSerializable(IxvazaConstants.KEY_HISTORY_OPERATION);
        boolean isAnnulment = extras.getBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, false);
        // The last argument is a copy of the launching Intent made with the Intent copy
        // constructor, so the presenter works on its own instance.
        presenter = new QposOperationPresenter(this, loginData, new Handler(Looper.getMainLooper()), this,
                (Facturator) extras.getSerializable(IxvazaConstants.KEY_FACTURATOR),
                (MaterialSaleCart) extras.getSerializable(IxvazaConstants.SALE_CART_KEY),
                (Installment2) extras.getSerializable(IxvazaConstants.KEY_PAYMENT_OPTION),
                historyOperation,
                (MaterialMoney) extras.getSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT),
                isAnnulment,
                new Intent(getIntent()));

        // With no history operation it is a sale; otherwise the annulment flag picks between the
        // annulment and refund titles.
        toolbarTitle.setText(historyOperation == null ? R.string.payment_option_reader : (isAnnulment ? R.string.qpos_screen_annulment_reader_title : R.string.qpos_screen_refund_reader_title));
        backButton.setOnClickListener(v -> onBackPressed());
        // The visibility is set from the options known now, while each tap looks the option up
        // again from the presenter.
        contactlessButton.setVisibility(contactlessOption() == null ? View.GONE : View.VISIBLE);
        contactlessButton.setOnClickListener(v -> presenter.onPaymentOptionSelected(contactlessOption()));
        // The reader exists before the Bluetooth receiver or the permission result can call
        // presenter.restart or onBluetoothRequested.
        presenter.createReader();
        registerReceiver(bluetoothState, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Scanning and connecting need the Bluetooth permissions, asked as the reader lookup asks them.
        permissionChainer = Injector.resolve(PermissionChainer.class, null, () -> ValueFactory.of(this, permissionLauncher));
        // HasPermissions starts the presenter's Bluetooth request and CantContinue closes the
        // screen; any other state leaves the screen as it is.
        permissionChainer.chain(PermissionGroup.Bluetooth.INSTANCE).requestPermissions().observe(this, state -> {
            if (state == PermissionState.HasPermissions.INSTANCE) {
                presenter.onBluetoothRequested();
            } else if (state == PermissionState.CantContinue.INSTANCE) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The presenter cancels before the default back handling finishes the activity.
        presenter.cancelTransaction();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Paired with registerReceiver in onCreate. The reader is disconnected on each destroy,
        // configuration changes included.
        unregisterReceiver(bluetoothState);
        presenter.disconnectReader();
        super.onDestroy();
    }

    /**
     * The answer of a screen the flow opened (payment option, debit account, extra data) goes back
     * to the presenter, which continues the operation with it.
     */
    private void onFlowScreenResult(PaymentFragmentType fragmentType, Bundle result) {
        // Cleared first, so isReaderFlowActive is already false while the presenter handles the
        // result.
        pendingFragment = null;
        closeFlowScreen();
        presenter.onFragmentResult(fragmentType, result);
    }

    /** The user left a screen the flow opened without answering it: the operation ends. */
    private void onFlowScreenCancelled() {
        pendingFragment = null;
        closeFlowScreen();
        presenter.abortTransaction(null);
    }

    /** The reader's contactless option, when the reader takes cards by contactless. */
    private PaymentTypeOptionItem contactlessOption() {
        // Scans the presenter's current options in order and returns the first whose type is a
        // WalletState.Error, or null when none is.
        for (PaymentTypeOptionItem option : presenter.getPaymentOptions()) {
            if (option.getType() instanceof WalletState.Error) {
                return option;
            }
        }
        return null;
    }

    private void showFlowScreen(Fragment screen) {
        // replace swaps out any flow screen already in the container. commit is asynchronous, so
        // the fragment appears on a later pass of the main thread, while the container is shown at
        // once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, screen, FLOW_SCREEN_TAG).commit();
        flowScreenContainer.setVisibility(View.VISIBLE);
    }

    private void closeFlowScreen() {
        // Finds either a container fragment or the last digits dialog, since both are added under
        // FLOW_SCREEN_TAG.
        Fragment screen = getSupportFragmentManager().findFragmentByTag(FLOW_SCREEN_TAG);
        if (screen != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw. The container is hidden either way.
            getSupportFragmentManager().beginTransaction().remove(screen).commitAllowingStateLoss();
        }
        flowScreenContainer.setVisibility(View.GONE);
    }

    private void showText(String text) {
        // Every message goes through here onto the main thread and also makes messageText visible.
        runOnUiThread(() -> {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(text);
        });
    }

    private void showText(int textId) {
        showText(getString(textId));
    }

    // region ReaderViewContract

    @Override
    public void showLoadingState() {
        runOnUiThread(() -> working.setVisibility(View.VISIBLE));
    }

    @Override
    public void showReaderPrompt() {
        showText(R.string.qpos_screen_reader_turn_on_prompt);
    }

    @Override
    public void showNoBluetooth() {
        showText(R.string.qpos_screen_reader_no_bluetooth);
    }

    @Override
    public void showBluetoothDisabled() {
        showText(R.string.go_to_bluetooth_configuration);
        // The click listener stays set until the Bluetooth receiver sees STATE_ON and clears it.
        runOnUiThread(() -> messageText.setOnClickListener(v -> ActivityExtensionsKt.openBluetoothSettings(this)));
    }

    @Override
    public void showReaderUpdate() {
        showText(R.string.qpos_screen_reader_update_required);
    }

    @Override
    public void showConnecting() {
        connecting = true;
        showText(R.string.qpos_screen_reader_searching);
    }

    @Override
    public void showConnectingTo(BluetoothDevice device) {
        connecting = true;
        // String.valueOf gives the text null for a device without a name.
        showText(getString(R.string.qpos_screen_reader_connecting_to, String.valueOf(device.getName())));
    }

    @Override
    public void showDevice(BluetoothDevice device) {
        connecting = false;
        showText(getString(R.string.qpos_screen_reader_connected_to, String.valueOf(device.getName())));
    }

    @Override
    public void showDeviceSelection(BluetoothDevice device) {
        // Selecting a device shows the same connecting text and sets connecting, just as
        // showConnectingTo does.
        showConnectingTo(device);
    }

    @Override
    public void showDeviceInfo(double batteryCharge, boolean manualEntryAllowed) {
        connecting = false;
        // The charge is cut to a whole number for the format, so 87.9 shows as 87.
        showText(getString(R.string.qpos_screen_reader_battery, (int) batteryCharge));
    }

    @Override
    public void showDisconnected() {
        connecting = false;
        showText(R.string.qpos_screen_reader_disconnected);
    }

    @Override
    public void showReaderName(String name) {
        runOnUiThread(() -> toolbarSubtitle.setText(name));
    }

    @Override
    public void showReaderOptions(ReaderModel readerModel) {
        showText(R.string.qpos_screen_reader_searching);
    }

    @Override
    public void showReaderError() {
        connecting = false;
        showText(R.string.qpos_screen_reader_connection_error);
    }

    @Override
    public void showReaderNotWorking(ReaderModel readerModel) {
        showText(R.string.qpos_screen_reader_connection_error);
    }

    @Override
    public void showResetting() {
        showText(R.string.qpos_screen_reader_resetting);
    }

    @Override
    public void showRetryRead() {
        showText(R.string.qpos_screen_reader_retry_read);
    }

    @Override
    public void showBusy() {
        showText(R.string.qpos_screen_reader_busy);
    }

    @Override
    public void showInsertCard() {
        showText(R.string.qpos_screen_reader_insert_card);
        // The chip picture stays visible until hideCardPrompt runs; showCardRead,
        // showTransactionStart and clearScreen all call it.
        runOnUiThread(() -> chipCard.setVisibility(View.VISIBLE));
    }

    @Override
    public void showSwipePrompt() {
        showText(R.string.qpos_screen_reader_swipe_card);
        runOnUiThread(() -> swipeCard.setVisibility(View.VISIBLE));
    }

    @Override
    public void showFallbackPrompt() {
        showText(R.string.mustMakeFallback);
    }

    @Override
    public void showTapCard() {
        showText(R.string.qpos_screen_reader_tap_card);
    }

    @Override
    public void hideCardPrompt() {
        runOnUiThread(() -> {
            chipCard.setVisibility(View.GONE);
            swipeCard.setVisibility(View.GONE);
        });
    }

    @Override
    public void setCardEnabled(boolean enabled) {
        runOnUiThread(() -> contactlessButton.setEnabled(enabled));
    }

    @Override
    public void showCardRead() {
        // Hides both card prompts before the reading text replaces the message.
        hideCardPrompt();
        showText(R.string.qpos_screen_reader_reading_card);
    }

    @Override
    public void showTransactionStart() {
        hideCardPrompt();
    }

    @Override
    public void showProcessing(String message) {
        showLoadingState();
        showText(message);
    }

    @Override
    public void hideProcessing() {
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        showText(message);
    }

    @Override
    public void clearMessage() {
        // An empty message leaves messageText visible but blank.
        showText("");
    }

    @Override
    public void showErrorDialog(String title, String message) {
        runOnUiThread(() -> {
            // The check runs on the main thread, just before the dialog would be built, so a
            // screen already finishing gets no dialog.
            if (isFinishing()) {
                return;
            }
            hideLoading();
            // The message also stays in messageText after the dialog is dismissed.
            messageText.setText(message);
            // The OK button asks the presenter to retry, and a null title falls back to the
            // aborted-transaction title. The field keeps only the latest dialog for
            // isAnyDialogShown.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(title == null ? getString(R.string.transaction_aborted_title) : title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (d, which) -> presenter.onRetryRequested())
                    .show();
        });
    }

    @Override
    public void clearScreen() {
        hideCardPrompt();
        clearMessage();
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> working.setVisibility(View.GONE));
    }

    @Override
    public void refreshView() {
        // Invalidates the whole window so its views are drawn again.
        runOnUiThread(() -> getWindow().getDecorView().invalidate());
    }

    @Override
    public void setTitle(String title) {
        runOnUiThread(() -> toolbarTitle.setText(title));
    }

    @Override
    public void setPaymentOptions(List<String> options) {
        // Only the container's visibility follows the list: an empty list hides it and any other
        // shows it.
        runOnUiThread(() -> paymentOptions.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE));
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // Only the back button changes here; the contactless button is switched through
        // setCardEnabled.
        runOnUiThread(() -> backButton.setEnabled(enabled));
    }

    @Override
    public void show(PaymentFragmentType fragmentType, Bundle extras) {
        // Set before the switch, so isReaderFlowActive is true as soon as a screen is requested;
        // the default branch clears it again.
        pendingFragment = fragmentType;
        switch (fragmentType) {
            case SelectPaymentOptionDialogFragment:
                showFlowScreen(MaterialSelectPaymentOptionFragment.newInstance(extras));
                break;
            case SelectDebitAccountFragment:
                showFlowScreen(DebitAccountAdditionalDataFragment.Companion.newInstance(extras));
                break;
            case PaymentAdditionalDataFragment:
                showFlowScreen(PaymentAdditionalDataFragment.FragmentFactory.newInstance(extras));
                break;
            case LastDigitsAndInstallmentSelectionDialog:
                LastDigitsSelectionDialog lastDigits = LastDigitsSelectionDialog.newInstance(extras);
                // On phones the dialog is full screen; tablets keep the default dialog style.
                if (!getResources().getBoolean(R.bool.isTablet)) {
                    lastDigits.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
                }
                // Shown as a dialog rather than in the container, so flowScreenContainer stays
                // hidden. It still uses FLOW_SCREEN_TAG, so closeFlowScreen removes it too.
                lastDigits.show(getSupportFragmentManager(), FLOW_SCREEN_TAG);
                break;
            default:
                // None: no screen answers it: the operation ends
                pendingFragment = null;
                presenter.abortTransaction(null);
                break;
        }
    }

    @Override
    public boolean isAnyDialogShown() {
        // True only while the last error dialog built is on screen.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public boolean isReaderConnecting() {
        return connecting;
    }

    @Override
    public boolean isReaderFlowActive() {
        // A pending flow screen counts as active only while the activity is not finishing.
        return !isFinishing() && pendingFragment != null;
    }

    @Override
    public void runWhenReady(Runnable action) {
        // Runs the action on the main thread: at once when called there, posted otherwise.
        runOnUiThread(action);
    }

    @Override
    public void startNextScreen(Intent intent) {
        // The next screen starts and this one finishes without setting a result, unlike
        // showIntent.
        runOnUiThread(() -> {
            startActivity(intent);
            finish();
        });
    }

    /** The screen that follows the operation (receipt, signature) takes this one's place. */
    @Override
    public void showIntent(Intent intent) {
        runOnUiThread(() -> {
            // FLAG_ACTIVITY_FORWARD_RESULT passes the caller waiting on this screen's result over
            // to the started screen, so that screen's result reaches that caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    @Override
    public void onResultIntent(Intent intent) {
        runOnUiThread(() -> {
            // Ends with RESULT_CANCELED but still passes the presenter's intent, so the caller
            // gets its extras even on a cancel.
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        });
    }

    @Override
    public void finishAndGoBackWithResultOk(Intent intent) {
        runOnUiThread(() -> {
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    // endregion

    // region The flow's screens: their answers go back to the flow

    @Override
    public void onPaymentMethodAndOptionOptionChosen(PaymentMethod2 paymentMethod, Installment2 installment) {
        // The chosen installment and method go back in a new bundle under KEY_PAYMENT_OPTION and
        // KEY_PAYMENT_METHOD_KEY.
        Bundle result = new Bundle();
        result.putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, installment);
        result.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentMethod);
        onFlowScreenResult(PaymentFragmentType.SelectPaymentOptionDialogFragment, result);
    }

    @Override
    public void onCancelPaymentOptionSelection() {
        onFlowScreenCancelled();
    }

    @Override
    public void goToInputIntallmentView() {
        // not used by this screen
    }

    @Override
    public void onSuccessLastDigitsAndInstallementSelection(String viewTag, Bundle result) {
        // The dialog's own result bundle is passed on unchanged.
        onFlowScreenResult(PaymentFragmentType.LastDigitsAndInstallmentSelectionDialog, result);
    }

    @Override
    public void onCancelLastDigitsAndInstallementSelection(String viewTag) {
        // Cancelling, quitting and running out of attempts all end the operation the same way.
        onFlowScreenCancelled();
    }

    @Override
    public void onQuitLastDigitsAndInstallementSelection(String viewTag) {
        onFlowScreenCancelled();
    }

    @Override
    public void onCancelLastDigitsAndInstallementSelectionByErrorsReached(String errorMessage) {
        onFlowScreenCancelled();
    }

    @Override
    public void onDataReady(String personalIdentification, String cvvNumber, Bundle resultBunde) {
        // The identification and CVV are added to the bundle the screen returned, then handed on
        // with the rest of its contents.
        resultBunde.putSerializable(IxvazaConstants.KEY_DNI, personalIdentification);
        resultBunde.putSerializable(IxvazaConstants.KEY_CVV, cvvNumber);
        onFlowScreenResult(PaymentFragmentType.PaymentAdditionalDataFragment, resultBunde);
    }

    @Override
    public void onClose() {
        // Closing the extra data screen ends the operation like any other cancel.
        onFlowScreenCancelled();
    }

    @Override
    public void onAdditionalData(String accountType, Bundle args) {
        // The chosen account type joins the screen's own arguments under CARD_ACCOUNT_TYPE.
        args.putSerializable(IxvazaConstants.CARD_ACCOUNT_TYPE, accountType);
        onFlowScreenResult(PaymentFragmentType.SelectDebitAccountFragment, args);
    }

    // endregion
}
