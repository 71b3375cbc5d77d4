/*
 * Drives a card payment through a Bluetooth card reader. It finds and connects the reader, reacts
 * to the reader's callbacks, and hands card data to subclasses, which do the actual payment. Most
 * reader events are forwarded to the current CardController state. setState swaps that state as
 * the flow moves through amount entry, card reading, transaction start and completion, and stops
 * changing it once the current state reports finished. The scanner service (readerProvider) is
 * created lazily. Each device it finds or that the user requests first passes a reader-update
 * check and then connects on a worker thread, and the address of the last connected device is
 * saved in preferences so a later scanner can target it. Errors go through showErrorAndReset,
 * which returns to a default state and resets or reconnects the reader, while counters end the
 * screen after repeated transaction errors or flag the reader after repeated read failures.
 */
package payment.qpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import checkout.Readers.bluetoothScanner.BluetoothNotOnException;

import app.payment.card.CardAid;
import app.payment.card.CardData;
import app.payment.tlv.TlvResponse;
import app.terminal.config.ReaderCapabilities;
import app.terminal.config.ReaderConfigurations;
import app.prefs.PreferencesFacade;
import app.nfc.NfcChecker;
import app.di.Injector;
import app.account3.UserService;
import app.bluetooth.scan.QposBluetoothScanner;
import app.sale.PaymentTypeOptionItem;
import app.diagnostics.MagicPosReader;
import bluetooth.BluetoothService2;
import bluetooth.ReaderActions;
import device.TerminalDevice;
import reader.ReadMode;
import reader.info.ReaderInfo2;
import reader.info.BatteryInfo2;
import reader.qpos.MaterialQposReader;
import ui.session.PaymentViewContract;
import ui.session.ReaderViewContract;
import wallet.state.WalletState;
import talneza.OperationLiveDataKt;
import talneza.OperationResult;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import org.koin.core.parameter.ParametersHolder;
import values.ValueFactory;
import payment.PaymentFragmentType;
import androidx.core.content.res.ResourcesCompat;
import app.bluetooth.device.DeviceUtils;
import readerselection.ReaderItem;
import cardstate.CardController;
import cardstate.FinishedCardState;
import cardstate.DefaultCardState;
import cardstate.MoneyAmountState;
import cardstate.AmountEntryState;
import cardstate.CardReadingState;
import cardstate.EmvCardState;
import cardstate.TransactionStartState;
import cardstate.NfcEmvCardState;
import connector.BluetoothConnector;

import com.ixvaza.featureReaderConfigPublic.ReaderUpdateStatusService;
import com.ixvaza.logger.context.LogContext;
import com.ixvaza.logger.context.LogContextFactory;
import com.ixvaza.logger.context.LogLevel;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.platformservices.location.LocationProvider;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;
import com.model.ixvaza.model.reader.ReaderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.MigrationExtensionsKt;

public abstract class MaterialPaymentWithQposPresenter implements BluetoothService2.BluetoothListener, PaymentViewContract, ReaderActions.ReaderResultHandler, CardController.Callback {
    private final String logTag = "MaterialPaymentWithQposPresenter";
    /**
     * Preference key under which saveLastUsedDevice stores the connected reader's Bluetooth
     * address and createReaderConnection reads it back. onConnectionError clears it after repeated
     * connection failures.
     */
    private final String lastUsedKey = "MaterialPaymentWithQposPresenter_lastUsed";
    /**
     * Current flow state, created lazily by getState. It is volatile so the worker threads started
     * here see the latest value, while getState and setState also synchronize on the presenter.
     */
    private volatile CardController state;
    protected final Handler handler;
    protected ReaderViewContract view;
    protected ReaderActions reader;
    private final Context context;
    private final MaterialLoginData loginData;
    protected MaterialSaleCart saleCart;
    /**
     * The scanner service is built by createReaderConnection on the first getValue call, so the
     * saved device address is read at that moment and not at construction.
     */
    private Lazy<BluetoothService2> readerProvider = LazyKt.lazy(() -> createReaderSession());

    /**
     * Counts errors reported to onConnectionError. It is only ever incremented: the first two
     * errors retry the connection and later ones give up.
     */
    private int reconnectCount = 0;
    private boolean scanning = false;
    protected LocationProvider locationProvider = Injector.get(LocationProvider.class);
    private final Lazy<AuthService> authServiceProvider = Injector.inject(AuthService.class);
    private final Lazy<UserService> sessionProvider = Injector.inject(UserService.class);
    protected Facturator facturator;
    protected AppConfiguration appConfiguration = Injector.inject(AppConfiguration.class).getValue();
    /**
     * The update-status service is resolved lazily, with the user's reader model supplied as its
     * parameter by createReaderStatus.
     */
    private final Lazy<ReaderUpdateStatusService> updateStatusProvider = Injector.injectLazy(ReaderUpdateStatusService.class, null, () -> createReaderStatus());
    protected LogContext logContext = Injector.inject(LogContextFactory.class).getValue().getLogContext(logTag, LogLevel.Debug, null);
    /**
     * Incremented by countError and compared there against the configured maximum number of
     * transaction errors.
     */
    private int errorCount = 0;
    /**
     * Counts read failures in onReadFailed. From the third failure on, the reader is reported as
     * not working.
     */
    private int fallbackCount = 0;
    /**
     * Set by onDeviceInfo and null until the reader reports its info. isReaderReady and
     * isNfcAvailable treat null as full EMV and NFC support.
     */
    protected TerminalDevice terminalDevice;
    /**
     * The emv and swipe flags come from onDeviceInfo. onReaderReady shows battery info only when
     * the emv flag is set, and passes the swipe flag to the view along with it.
     */
    private boolean cardReaderActive;
    private boolean manualEntryAllowed;
    protected NfcChecker dataStore = Injector.inject(NfcChecker.class).getValue();

    /**
     * Leaves facturator and saleCart null, so subclasses built through this constructor must not
     * rely on either.
     */
    protected MaterialPaymentWithQposPresenter(Context context, MaterialLoginData loginData, Handler handler, ReaderViewContract view) {
        this.context = context;
        this.loginData = loginData;
        this.view = view;
        this.handler = handler;
    }

    protected MaterialPaymentWithQposPresenter(Context context, MaterialLoginData loginData, Handler handler, ReaderViewContract view, Facturator facturator, MaterialSaleCart saleCart) {
        this(context, loginData, handler, view);
        this.facturator = facturator;
        this.saleCart = saleCart;
    }

    @Override
    public void createReader() {
        if (ReaderModel.GardazoMagicPos.equals(getLoginData().getUser().getReaderModel())) {
            this.reader = new MagicPosReader(getSaleRepository().getCurrency(), context, this.handler, getBalanceRepository(), this.isEmvEnabled(), loginData.getSubsidiary().getCardReaderSettings(), this);
        } else {
            this.reader = new MaterialQposReader(getSaleRepository().getCurrency(), getPaymentOptionFactory(), context, this.handler, getBalanceRepository(), this.isEmvEnabled(), loginData.getSubsidiary().getCardReaderSettings(), this);
        }
        view.showLoadingState();
    }

    @Override
    public void processCard(CardData card, String pin) {
        processPaymentCard(false, card, pin);
    }

    /**
     * Run on a worker thread by prepareReaderInBackground. It starts the scanner, then prompts the
     * user for the reader. resumeReaderSessionNow does the same for onLastUsedReset.
     */
    private void prepareReaderAndRetry() {
        startReaderConnection();
        view.showReaderPrompt();
    }

    /**
     * resetSession marks the session finished, stops scanning and finishes the reader before the
     * view shows the no-Bluetooth state. abort and abortSession both end up here.
     */
    private void endSession() {
        resetSession();
        view.showNoBluetooth();
    }

    private void resumeReaderSessionNow() {
        startReaderConnection();
        view.showReaderPrompt();
    }

    /**
     * The reader's real identity is unknown before connecting, so the update check gets a
     * provisional ReaderInfo2 holding only the Bluetooth name and the saved model. The check is
     * posted to handler instead of running inside the scanner callback.
     */
    private void connectToDevice(BluetoothDevice device, Boolean autoConnect) {
        ReaderInfo2 readerInfo = new ReaderInfo2("", DeviceUtils.getDeviceName(context, device), "0", "0", getLoginData().getUser().getReaderModel(), null);
        this.handler.post(() -> checkReaderUpdateThenConnect(readerInfo, autoConnect, device));
    }

    private void releaseReader() {
        disconnectReader();
    }

    /**
     * With no adapter the device has no Bluetooth, so the session ends. With Bluetooth switched
     * off the view asks to enable it. Otherwise startBluetoothScan lets the current state decide
     * how to scan.
     */
    private void checkBluetoothAndStart() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) {
                startBluetoothScan();
            } else {
                view.showBluetoothDisabled();
            }
        } else {
            endSession();
        }
    }

    /**
     * autoConnectDevice and reconnectDevice each run on a new thread, so the sleep and connect
     * calls they make do not block the thread that delivered the update result.
     */
    private void autoConnectInBackground(BluetoothDevice device) {
        new Thread(() -> autoConnectDevice(device)).start();
    }

    private void connectWhenReady(BluetoothDevice device) {
        new Thread(() -> reconnectDevice(device)).start();
    }

    /**
     * Ignores every change once the current state reports isFinished, so late reader callbacks
     * cannot move a session that resetSession has ended. getState runs under the same lock and may
     * first create the default state.
     */
    private synchronized void setState(CardController newState) {
        // once the session is finished the state no longer changes
        if (!getState().isFinished()) {
            state = newState;
        }
    }

    /**
     * On first use this creates a DefaultCardState holding the sale amount, so callers of this
     * method never get null.
     */
    protected synchronized CardController getState() {
        if (state == null) {
            state = new DefaultCardState(this, getSaleRepository());
        }
        return state;
    }

    private void showReaderSearch() {
        view.showReaderUpdate();
    }

    private void onImmediateUpdate() {
        showReaderSearch();
    }

    /**
     * These three builders back both getAvailableReaders and getDefaultReaderItem, which is what
     * lets selectReader compare a chosen item with the default one.
     */
    private ReaderItem createBluetoothReaderOption() {
        return new ReaderItem(getContext().getResources().getString(R.string.bluetooth_reader), R.drawable.ic_bluetooth_searching, ReaderModel.GardazoQposBt, ReaderModel.GardazoQposBt.getId());
    }

    private ReaderItem createMagicPosOption() {
        return new ReaderItem(getContext().getResources().getString(R.string.gardazo_magic_pos), R.drawable.ic_bluetooth_searching, ReaderModel.GardazoMagicPos, ReaderModel.GardazoMagicPos.getId());
    }

    private ReaderItem createMiniPinpadOption() {
        return new ReaderItem(getContext().getResources().getString(R.string.gardazo_mini_pinpad), R.drawable.ic_bluetooth_searching,
                ReaderModel.GardazoQposMini, ReaderModel.GardazoQposMini.getId());
    }

    /**
     * Shows the connecting state first, then starts the scanner, creating it if needed. If
     * Bluetooth is off, start throws and the view switches to the Bluetooth-disabled prompt
     * instead.
     */
    private void startReaderConnection() {
        this.view.showConnecting();
        try {
            this.readerProvider.getValue().start();
        } catch (BluetoothNotOnException e) {
            e.printStackTrace();
            view.showBluetoothDisabled();
        }
    }

    /**
     * Device-name prefix used to build the scanner and to check the saved device. It is "SR" for
     * the model that gets MagicPosReader and "MPOS" for every other model.
     */
    private String getReaderTypeCode() {
        if (getLoginData().getUser().getReaderModel().equals(ReaderModel.GardazoMagicPos)) {
            return "SR";
        }
        return "MPOS";
    }

    private void saveReaderModel(ReaderModel model) {
        getLoginData().getUser().setReaderModel(model);
    }

    /**
     * Runs on a worker thread from onReaderOptionSelected, so the 100 ms sleep does not block the
     * caller. Choosing the reader already in use only notifies the session service. Choosing
     * another one saves the model on the user, opens the next screen with
     * FLAG_ACTIVITY_FORWARD_RESULT so that screen's result goes to this screen's caller, and ends
     * this session before notifying the service.
     */
    private void selectReader(ReaderItem readerItem) {
        this.view.clearMessage();
        this.view.hideLoading();
        SystemClock.sleep(100);
        if (!readerItem.equals(getDefaultReaderItem())) {
            saveReaderModel(readerItem.model);
            Intent readerIntent = createResultIntent();
            readerIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            view.startNextScreen(readerIntent);
            resetSession();
        }
        this.sessionProvider.getValue().selectReader(readerItem.model, null);
    }

    /**
     * Handles a successful update check for a found device. An IMMEDIATE update shows the update
     * screen and skips connecting. Any other mode connects: through autoConnectDevice for scan
     * hits (autoConnect true), or through reconnectDevice for user requests. It returns Unit for
     * the Kotlin lambda.
     */
    private Unit handleReaderUpdateStatus(Boolean autoConnect, BluetoothDevice device, ReadMode mode) {
        if (mode == ReadMode.IMMEDIATE) {
            onImmediateUpdate();
        } else {
            if (autoConnect) {
                autoConnectInBackground(device);
            } else {
                connectWhenReady(device);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Only handleReaderUpdateStatus, passed to onEachSuccess, acts on the results. The observer
     * registered with view discards whatever it receives.
     */
    private void checkReaderUpdateThenConnect(ReaderInfo2 info, Boolean autoConnect, BluetoothDevice device) {
        OperationLiveDataKt.onEachSuccess(updateStatusProvider.getValue().existsReaderUpdateAvailable(info, false), mode -> handleReaderUpdateStatus(autoConnect, device, mode)).observe(view, result -> ignoreConnectUpdateResult(result));
    }

    private static void ignoreConnectUpdateResult(OperationResult result) {
    }

    private static void ignoreDeviceInfoUpdateResult(OperationResult result) {
    }

    /**
     * Run after a delay by showIntentDelayed: the view shows the intent first, then the session
     * ends.
     */
    private void resumeWithIntent(Intent intent) {
        view.showIntent(intent);
        resetSession();
    }

    /**
     * If no reader flow is shown and the reader is not yet connected, it connects to the device
     * the scan found. While the flow is active it does not connect, and only restarts the scanner.
     */
    private void autoConnectDevice(BluetoothDevice device) {
        Log.e("qposScanner", "autoconnect : " + DeviceUtils.getDeviceName(context, device));
        if (!view.isReaderFlowActive()) {
            if (!reader.isConnected()) {
                view.showConnectingTo(device);
                reader.connectTo(device);
            }
        } else {
            this.readerProvider.getValue().start();
        }
    }

    /**
     * Stops scanning and waits 100 ms before connecting. Connecting is skipped when the reader is
     * already connected to this same device or when isAvailable is true. Because || binds last,
     * isAvailable alone is enough to return.
     */
    private void reconnectDevice(BluetoothDevice device) {
        view.clearMessage();
        this.readerProvider.getValue().stop();
        SystemClock.sleep(100);
        if (reader.isConnected() && this.reader.getConnectedReaderDevice() != null && reader.getConnectedReaderDevice().equals(device) || reader.isAvailable()) {
            return;
        }
        view.showConnectingTo(device);
        this.reader.connectTo(device);
    }

    /**
     * retryWithIntent, finishWithOk and finishWithResult each hand the outcome to the view first
     * and then call resetSession, so the state becomes finished only after the view has been told.
     */
    private void retryWithIntent(Intent intent) {
        this.view.onResultIntent(intent);
        resetSession();
    }

    private void finishWithOk() {
        view.finishAndGoBackWithResultOk(null);
        resetSession();
    }

    private void finishWithResult(Intent intent) {
        view.finishAndGoBackWithResultOk(intent);
        resetSession();
    }

    /**
     * Run on a worker thread by onReaderReset, and resetReaderAfterDelay by onReadFailed. Both
     * wait 2 s before resetting the reader, so the caller's thread is never held by the sleep.
     */
    private void resetReaderDelayed() {
        SystemClock.sleep(2000);
        reader.reset();
    }

    /**
     * Subclass supplies the intent for the next screen that selectReader opens.
     */
    protected abstract Intent createResultIntent();

    protected void stopReaderSession() {
        this.readerProvider.getValue().stop();
    }

    /**
     * Installs FinishedCardState first, so setState refuses later changes if that state reports
     * isFinished. It then stops the scanner only when DeviceUtils.canScan allows it, which creates
     * the scanner if it did not exist yet. Finally it finishes the reader only when one exists and
     * DeviceUtils.canConnect allows it.
     */
    private void resetSession() {
        setState(new FinishedCardState(this));
        if (DeviceUtils.canScan(context)) {
            stopReaderSession();
        }
        if (this.reader != null && DeviceUtils.canConnect(context)) {
            this.reader.finish();
        }
    }

    /**
     * Lazy initializer for readerProvider. It passes this presenter as the listener to the
     * overridable createReaderConnection.
     */
    private BluetoothService2 createReaderSession() {
        return createReaderConnection(this);
    }

    protected void showStatus(String message) {
        view.showProcessing(message);
    }

    private void resetReaderAfterDelay() {
        SystemClock.sleep(2000);
        reader.reset();
    }

    /**
     * Parameters used to resolve the update-status service: the reader model saved on the user at
     * the moment the lazy service is resolved.
     */
    private ParametersHolder createReaderStatus() {
        return ValueFactory.of(getReaderModel());
    }

    private void prepareForReader() {
        view.showLoadingState();
    }

    /**
     * Handles the update check made with the real device info. An IMMEDIATE update shows the
     * update screen, and in every mode the current state is told the check is done so it can carry
     * on.
     */
    private Unit handleImmediateUpdate(ReadMode mode) {
        switch (mode) {
            case IMMEDIATE:
                showReaderSearch();
                break;
            default:
                break;
        }
        getState().onReaderUpdateChecked();
        return Unit.INSTANCE;
    }

    /**
     * postCardEvent, postTransactionEvent and postReadCardEvent all do the same thing: on the
     * handler thread, they hand the card to the subclass's processInternalCardTransaction.
     */
    private void postCardEvent(CardData card) {
        processInternalCardTransaction(card);
    }

    protected abstract void processPaymentCard(boolean pin, CardData card, String orderId);

    private void postTransactionEvent(CardData card) {
        processInternalCardTransaction(card);
    }

    private void postReadCardEvent(CardData card) {
        processInternalCardTransaction(card);
    }

    /**
     * Runs on a worker thread from saveDevice. With a connected device it stores the device's
     * address under lastUsedKey in a named preferences context, connects the scanner service to it
     * and shows it. Position info is requested from the reader in every case.
     */
    private void saveLastUsedDevice() {
        view.clearMessage();
        BluetoothDevice device = this.reader.getConnectedReaderDevice();
        if (device != null) {
            PreferencesFacade.putStringInNamedContext(this.lastUsedKey, device.getAddress(), "IxvaZa", getContext());
            this.readerProvider.getValue().connect(device);
            this.view.showDevice(device);
        }
        this.reader.getPosInfo();
    }

    protected abstract boolean isEmvEnabled();

    @Override
    public void startTransaction(CardData card) {
        setState(new TransactionStartState(this, getCurrentAmount()));
        this.view.showTransactionStart();
        CardAid aid = card.getEmvData().getCardAid();
        if (aid != null && !TextUtils.isEmpty(aid.getAppName()) && this.appConfiguration.getShowAppLabelWhenProcessingTransaction()) {
            this.view.showProcessing(aid.getAppName());
        } else {
            this.view.showProcessing("Procesando transacci\u00f3n");
        }
        this.handler.post(() -> postTransactionEvent(card));
    }

    @Override
    public void prepareReader() {
        reader.configureReader();
    }

    @Override
    public void sendOnlineResponse(String orderId, TlvResponse response) {
        reader.onOnlineResponse(orderId, response);
    }

    @Override
    public void onCardBlocked() {
        failTransaction(getContext().getString(R.string.cardBlocked));
    }

    @Override
    public void onBluetoothRequested() {
        checkBluetoothAndStart();
    }

    @Override
    public void onDeviceInfo(TerminalDevice terminalDevice, boolean emvAvailable, boolean swipeAvailable) {
        this.terminalDevice = terminalDevice;
        this.cardReaderActive = emvAvailable;
        this.manualEntryAllowed = swipeAvailable;
        ReaderInfo2 readerInfo = new ReaderInfo2(terminalDevice.getPosId(), terminalDevice.getSerial(),
                terminalDevice.getFirmwareVersion() == null ? "" : terminalDevice.getFirmwareVersion(), terminalDevice.getHardwareVersion() == null ? "" : terminalDevice.getHardwareVersion(), terminalDevice.getModel(),
                new BatteryInfo2(terminalDevice.getBatteryPercent(), swipeAvailable));
        OperationLiveDataKt.onEachSuccess(updateStatusProvider.getValue().existsReaderUpdateAvailable(readerInfo, true), mode -> handleImmediateUpdate(mode)).observe(view, result -> ignoreDeviceInfoUpdateResult(result));
    }

    @Override
    public void startBluetoothScan() {
        // The current state decides how to react to a scan request.
        getState().startScan();
    }

    @Override
    public void abortSession() {
        endSession();
    }

    @Override
    public void onRetryRequested() {
        this.getState().onRetry();
    }

    protected void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onCardRead(CardData card) {
        getState().onCardRead(card);
    }

    @Override
    public void onFallback() {
        getState().onFallback();
    }

    /**
     * After delay ms the view shows the intent and the session ends.
     */
    protected void showIntentDelayed(Intent intent, int delay) {
        handler.postDelayed(() -> resumeWithIntent(intent), delay);
    }

    @Override
    public void failTransaction(String message) {
        showErrorAndReset(null, message);
        countError();
    }

    @Override
    public void denyTransaction(String message) {
        failTransaction(message == null || message.isEmpty() ? this.getContext().getString(R.string.transaction_denied_title) : message);
    }

    public void onStateMessage(String message) {
        getState().onMessage(message);
    }

    @Override
    public void onCardLost() {
        getState().onCardLost();
    }

    protected void handleOnlineResult(String onlineResult, TlvResponse response) {
        getState().onOnlineResult(onlineResult, response);
    }

    @Override
    public void abortTransaction(String reason) {
        failTransaction(reason == null ? this.getContext().getString(R.string.transaction_aborted_title) : reason);
    }

    @Override
    public void onEmvNotSupported() {
        showErrorMessage(this.getContext().getString(R.string.emv_card_not_supported_title), this.getContext().getString(R.string.emv_card_not_supported));
    }

    /**
     * Dispatches on the card's data type string. For "emv", automatic application selection is
     * turned off, the reader is reconfigured and the transaction fails with the message, which
     * also counts an error. For "swipe" and "nfc_emv", the flow returns to a default state with
     * the current amount and the reader continues with a PIN check. Any other type does nothing.
     */
    protected void handleTransactionType(String message, CardData card) {
        switch (card.getCardDataType()) {
            case "emv":
                this.reader.setEmvAutoSelection(false);
                this.prepareReader();
                failTransaction(message);
                break;
            case "swipe":
            case "nfc_emv":
                this.setState(new DefaultCardState(this, getCurrentAmount()));
                this.reader.continueWithPinCheck(true, message, card);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReaderSelected(ReaderItem readerItem) {
        getState().selectReader(readerItem);
    }

    /**
     * Hands the result intent to the view after delay ms, then ends the session.
     */
    protected void resetSessionMessage(Intent result, int delay) {
        handler.postDelayed(() -> retryWithIntent(result), delay);
    }

    /**
     * Ends the reader session before the auth service expires the login.
     */
    protected void expireSession() {
        resetSession();
        authServiceProvider.getValue().expireSession();
    }

    @Override
    public void onMustFallback() {
        showErrorMessage(null, getContext().getString(R.string.mustMakeFallback));
    }

    abstract protected void processInternalCardTransaction(CardData card);

    @Override
    public void onFinishFlow(boolean success) {
        getState().onFinish();
    }

    /**
     * The last used device is preset only when its Bluetooth name starts with the current reader
     * type code. For example, a saved device named "MPOS-01" is reused when the code is "MPOS",
     * while "SR-01" is not. Any exception during the lookup, such as a missing or malformed saved
     * address, falls back to a scanner with no preset device.
     */
    protected BluetoothService2 createReaderConnection(BluetoothService2.BluetoothListener listener) {
        String address = PreferencesFacade.getStringFrom(lastUsedKey, "IxvaZa", context);
        QposBluetoothScanner scanner;
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            // reuse the last used reader only if it matches the current reader type
            if (device != null && DeviceUtils.getDeviceName(context, device) != null && DeviceUtils.getDeviceName(context, device).startsWith(getReaderTypeCode()))
                scanner = new QposBluetoothScanner(listener, context, getReaderTypeCode(), device);
            else
                scanner = new QposBluetoothScanner(listener, context, getReaderTypeCode());
        } catch (Exception e) {
            scanner = new QposBluetoothScanner(listener, context, getReaderTypeCode());
        }
        return scanner;
    }

    @Override
    public void onTransactionAbortedByUser() {
        failTransaction(context.getString(R.string.transaction_aborted_title));
    }

    @Override
    public void onLastUsedReset() {
        // Restarts the scanner and the reader prompt on a worker thread.
        new Thread(() -> resumeReaderSessionNow()).start();
    }

    /**
     * Manual entry is offered only when the user's capabilities allow charging.
     */
    protected boolean isManualEntryEnabled() {
        return this.loginData.getUser().getCapabilities().isCanCharge();
    }

    /**
     * Switches to the EMV or contactless EMV state for the given amount; any other card type keeps
     * the current state. The card then goes to onCardAccepted of whichever state is current, which
     * is still the old one if setState refused the change.
     */
    protected void processMoneyTransaction(MaterialMoney money, CardData card) {
        switch (card.getCardDataType()) {
            case "emv":
                setState(new EmvCardState(this, money));
                break;
            case "nfc_emv":
                setState(new NfcEmvCardState(this, money));
                break;
            default:
                break;
        }
        getState().onCardAccepted(card);
    }

    @Override
    public void onScanStarted() {
        Log.e("qposScanner", "noQposAvailable");
        if (isEnabled() && !view.isAnyDialogShown() && !view.isReaderConnecting()) {
            view.showReaderOptions(this.loginData.getUser().getReaderModel());
        }
        new Thread(() -> prepareForReader()).start();
    }

    @Override
    public void processPaymentCardWithPin(CardData card) {
        try {
            processPaymentCard(true, card, null);
        } catch (Exception e) {
            abort();
        }
    }

    protected void finishWithResultDelayed(Intent result, int delay) {
        handler.postDelayed(() -> finishWithResult(result), delay);
    }

    @Override
    public void restartTransaction() {
        setState(new TransactionStartState(this, getSaleRepository()));
        getState().onRetry();
        setState(new DefaultCardState(this, getSaleRepository()));
    }

    @Override
    public void onCardDataReceived(CardData cardData) {
        this.handler.post(() -> postCardEvent(cardData));
    }

    @Override
    public void onCardRetry() {
        getState().onCardRetry();
    }

    @Override
    public void resetCardFlow() {
        setState(new DefaultCardState(this, getSaleRepository()));
        view.hideCardPrompt();
        startCardFlow();
    }

    public void showFragment(PaymentFragmentType fragmentType, Bundle bundle) {
        view.show(fragmentType, bundle);
    }

    @Override
    public void prepareReaderInBackground() {
        new Thread(() -> prepareReaderAndRetry()).start();
    }

    @Override
    public void disconnectReader() {
        reader.disconnect();
        view.showDisconnected();
    }

    @Override
    public ArrayList<ReaderItem> getAvailableReaders() {
        ArrayList<ReaderItem> readers = new ArrayList<>(1);
        for (ReaderModel model : appConfiguration.getAvailableReaders()) {
            switch (model) {
                case Drd50:
                    readers.add(new ReaderItem(getContext().getString(R.string.audio_reader), R.drawable.icn_reader_drd_50, ReaderModel.Drd50, ReaderModel.Drd50.getId()));
                    break;
                case GardazoQposBt:
                    readers.add(createBluetoothReaderOption());
                    break;
                case GardazoQposMini:
                    readers.add(createMiniPinpadOption());
                    break;
                case GardazoMagicPos:
                    readers.add(createMagicPosOption());
                    break;
                default:
                    break;
            }
        }
        return readers;
    }

    @Override
    public void onNoSmartCard() {
        showErrorMessage(null, getContext().getString(R.string.noSmartCardDetected));
    }

    @Override
    public void onReaderReset() {
        view.showResetting();
        new Thread(() -> resetReaderDelayed()).start();
    }

    @Override
    public void onWaitingForReader() {
        view.runWhenReady(() -> releaseReader());
    }

    /**
     * Same as showErrorMessage, but the error also counts toward the maximum checked in
     * countError.
     */
    public void showErrorResetAndCount(String title, String message) {
        showErrorAndReset(title, message);
        countError();
    }

    public void showErrorMessage(String title, String message) {
        showErrorAndReset(title, message);
    }

    @Override
    public void onReaderBusy() {
        this.view.showBusy();
    }

    protected void showReaderErrorAndAbort() {
        view.showReaderError();
        abort();
    }

    @Override
    public void onReaderOptionSelected(ReaderItem readerItem) {
        new Thread(() -> selectReader(readerItem)).start();
    }

    @Override
    public void onReadFailed() {
        if (++fallbackCount >= 3) {
            view.showReaderNotWorking(terminalDevice.getModel());
        } else {
            view.showRetryRead();
        }
        new Thread(() -> resetReaderAfterDelay()).start();
    }

    @Override
    public void cancelTransaction() {
        resetCardFlow();
        view.showErrorDialog(null, getContext().getString(R.string.transaction_aborted_title));
    }

    @Override
    public void onStartCardFlow() {
        getState().onStart();
    }

    @Override
    public void onCardReaderBack() {
        getState().onBack();
    }

    /**
     * Ends the screen 2.4 s after the error count reaches the configured maximum. With a maximum
     * of 3, the third counted error schedules the finish, and every later error schedules another
     * one.
     */
    public void countError() {
        errorCount += 1;
        if (appConfiguration.getTransactionErrorMaxCount() <= errorCount) {
            finishWithResultDelayed(null, 2400);
        }
    }

    @Override
    public void onApplicationSelected(CardData card) {
        CardAid aid = card.getEmvData().getCardAid();
        if (aid != null && !TextUtils.isEmpty(aid.getAppName()) && this.appConfiguration.getShowAppLabelWhenProcessingTransaction()) {
            this.view.showProcessing(aid.getAppName());
        }
        getState().onApplicationSelected(card);
    }

    @Override
    public void showCardOptions(List<String> options) {
        view.setPaymentOptions(options);
    }

    @Override
    public void onOnlineResultReceived(String onlineResult) {
        getState().onOnlineResult(onlineResult, new TlvResponse("", "8A025A33"));
    }

    @Override
    public void onPinRequested(CardData card) {
        getState().onPinRequested(card);
    }

    @Override
    public MaterialMoney getCurrentAmount() {
        return getState().getAmount();
    }

    @Override
    public void onTransactionComplete() {
        showLoadingScreen();
        getState().complete();
    }

    @Override
    public void saveDevice() {
        new Thread(() -> saveLastUsedDevice()).start();
    }

    @Override
    public void onEmvReadError() {
        showErrorMessage(null, getContext().getString(R.string.emvReadError));
    }

    @Override
    public Drawable getReaderIcon() {
        if (getLoginData().getUser().getReaderModel().equals(ReaderModel.GardazoQposBt)) {
            return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.icn_gardazo, null);
        } else if (getLoginData().getUser().getReaderModel().equals(ReaderModel.GardazoMagicPos)) {
            return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.magicpos_26, null);
        } else {
            return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.icn_reader_qpos_mini, null);
        }

    }

    @Override
    public void connectOnRequest(BluetoothDevice device) {
        connectToDevice(device, false);
    }

    @Override
    public void onConnectionError(BluetoothConnector.ConnectResult request) {
        if (!getState().isFinished()) {
            ++reconnectCount;
            if (reconnectCount <= 2) {
                BluetoothDevice lastDevice = this.reader.getConnectedReaderDevice();
                if (lastDevice != null) {
                    this.reader.connectTo(lastDevice);
                } else {
                    abort();
                }
            } else {
                PreferencesFacade.putStringInNamedContext(lastUsedKey, null, "IxvaZa", getContext());
                this.readerProvider.getValue().disconnect();
                if (request instanceof BluetoothConnector.ConnectResult.ConnectRequest) {
                    BluetoothConnector.ConnectResult.ConnectRequest requestItem = (BluetoothConnector.ConnectResult.ConnectRequest) request;
                    view.showReaderName(requestItem.getDevice().getName());
                } else if (request instanceof BluetoothConnector.ConnectResult.Failure) {
                    view.showReaderOptions(this.loginData.getUser().getReaderModel());
                }
            }
        }
    }

    @Override
    public boolean isNotConnected() {
        return reader != null && !reader.isConnected();
    }

    @Override
    public void restart() {
        checkBluetoothAndStart();
    }

    @Override
    public void onReaderReady() {
        if (!getLoginData().getSubsidiary().getReaderPurchased()) {
            MigrationExtensionsKt.saveReaderWasPurchased(this.getLoginData().getSubsidiary(), true, getContext(), this.getLoginData().getUser().getUserId());
        }
        if (cardReaderActive) {
            view.showDeviceInfo(terminalDevice.getBatteryPercent(), manualEntryAllowed);
        }
        reader.startWaitingForCard();
    }

    @Override
    public void finishDelayed() {
        handler.postDelayed(() -> finishWithOk(), 2400L);
    }

    @Override
    public void onAmountEntered(MaterialMoney amount) {
        setState(new MoneyAmountState(this, amount));
    }

    @Override
    public CardController.CardRequirement getCardRequirement() {
        return getState().getRequirement();
    }

    @Override
    public boolean showPaymentOptions() {
        return appConfiguration.getHasPaymentOptionsOnReader() && !getPaymentOptions().isEmpty();
    }

    @Override
    public void onPinResult(CardData card, String pin) {
        state.onPinResult(card, pin);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        getState().onDeviceConnected(device);
    }

    @Override
    public void onTimeout() {
        getState().onTimeout();
    }

    @Override
    public ReaderItem getDefaultReaderItem() {
        if (getLoginData().getUser().getReaderModel().equals(ReaderModel.GardazoQposBt)) {
            return createBluetoothReaderOption();
        } else if (getLoginData().getUser().getReaderModel().equals(ReaderModel.GardazoMagicPos)) {
            return createMagicPosOption();
        } else {
            return createMiniPinpadOption();
        }

    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        connectToDevice(device, true);
    }

    @Override
    public void onScanResult(BluetoothDevice device) {
        Log.e("qposScanner", "deviceFound : " + DeviceUtils.getDeviceName(context, device));
        getState().onDeviceFound(device);
    }

    @Override
    public boolean isEnabled() {
        return !view.isReaderFlowActive() && !this.reader.isConnected() && !view.isReaderConnecting();
    }

    @Override
    public void onDeviceSelected(BluetoothDevice device) {
        view.showDeviceSelection(device);
    }

    @Override
    public MaterialLoginData getLoginData() {
        return this.loginData;
    }

    protected Context getContext() {
        return context;
    }

    protected ReaderModel getReaderModel() {
        return getLoginData().getUser().getReaderModel();
    }

    protected void showLoadingScreen() {
        view.hideLoading();
    }

    protected abstract void onRalmeVikSelected(RalmeVikConfig qrConfig);

    protected abstract void onLinkSelected();

    protected abstract void onIdSelected();

    protected abstract void onContactlessSelected();

    @Override
    public boolean isCardSessionActive() {
        return !getState().isFinished();
    }

    abstract protected ReaderCapabilities getReaderConfig();

    abstract protected boolean isContactlessEnabled();

    protected abstract ReaderConfigurations getBalanceRepository();

    protected abstract WalletState.ActiveState getPaymentOptionFactory();

    protected abstract MaterialMoney getSaleRepository();

    @Override
    public void abort() {
        endSession();
    }

    @Override
    public void onInsertCard() {
        view.showInsertCard();
    }

    @Override
    public void refreshView() {
        view.refreshView();
    }

    @Override
    public void refreshCardState() {
        view.setCardEnabled(!isReaderReady());
        getState().onSwipe();
    }

    @Override
    public void onSwipeFallback() {
        reader.switchToEmvSwipe();
        view.hideProcessing();
    }

    @Override
    public void onConfirmRead() {
        getState().onConfirm();
    }

    @Override
    public void onCardTap() {
        getState().onCardTap();
    }

    @Override
    public void onCardTapDone() {
        onCardTap();
    }

    @Override
    public void onPurchaseComplete() {
        MigrationExtensionsKt.saveReaderWasPurchased(this.loginData.getSubsidiary(), true, getContext(), this.loginData.getUser().getUserId());
        getState().onPurchase();
    }

    @Override
    public void onTransactionError(String message) {
        setState(new DefaultCardState(this, getSaleRepository()));
        view.showErrorDialog(null, message);
        view.hideProcessing();
        view.clearScreen();
        if (this.reader.isConnected()) {
            this.reader.reset();
        } else {
            this.startReaderConnection();
        }
    }

    @Override
    public void startReader() {
        startReaderConnection();
    }

    /**
     * Does nothing once the session is finished. Otherwise it returns to a default state with the
     * sale amount, shows the dialog and clears the screen. A connected reader is reset; a
     * disconnected one gets its connection restarted.
     */
    public void showErrorAndReset(String title, String message) {
        if (getState().isFinished()) {
            return;
        }
        setState(new DefaultCardState(this, getSaleRepository()));
        view.showErrorDialog(title, message);
        view.hideProcessing();
        view.clearScreen();
        if (this.reader.isConnected()) {
            this.reader.reset();
        } else {
            this.startReaderConnection();
        }
    }

    @Override
    public void onCardConfirmed(Boolean amountModified) {
        if (isReaderReady()) {
            if (amountModified)
                setState(new AmountEntryState(this, getCurrentAmount()));
            view.showSwipePrompt();
            reader.startEmvFlowWithInsertedCard();
        } else {
            this.reader.enableCardFlow(false);
            this.reader.reset();
            view.showFallbackPrompt();
        }
    }

    @Override
    public boolean isReaderReady() {
        TerminalDevice device = this.terminalDevice;
        boolean emvSupported = device == null || device.getSupportsEmv();
        return getReaderConfig().isChipAvailable() && emvSupported;
    }

    @Override
    public boolean isNfcAvailable() {
        TerminalDevice device = this.terminalDevice;
        boolean emvSupported = device == null || device.getSupportsEmv();
        TerminalDevice nfcDevice = this.terminalDevice;
        boolean nfcSupported = nfcDevice == null || nfcDevice.getSupportsNfc();
        MaterialMoney nfcLimit = getBalanceRepository().getConfiguration(getReaderModel()).getNfcConfiguration().getTransactionLimit();
        // the sale amount must not exceed the contactless limit
        boolean overLimit = nfcLimit != null && getSaleRepository().compareTo(nfcLimit) == 1;
        return getReaderConfig().isNfcAvailable() && !overLimit && emvSupported && nfcSupported;
    }

    @Override
    public void startCardFlow() {
        getState().startCardFlow();
    }

    @Override
    public void setAmount(MaterialMoney amount) {
        this.setState(new AmountEntryState(this, amount));
    }

    @Override
    public void abortWithMessage() {
        this.showErrorAndReset(null, this.getContext().getString(R.string.transaction_aborted_title));
    }

    @Override
    public void setTitle(String title) {
        view.setTitle(title);
    }

    @Override
    public void checkAllReady(Map<String, Boolean> methods) {
        boolean allReady = true;
        for (Boolean enabled : methods.values()) {
            allReady = allReady && enabled;
        }
        this.view.setButtonsEnabled(allReady);
    }

    @Override
    public void onChipCardSwiped() {
        showErrorResetAndCount(getContext().getString(R.string.chipCardSwipedTitle), getContext().getString(R.string.chipCardSwiped));
    }

    @Override
    public List<PaymentTypeOptionItem> getPaymentOptions() {
        List<PaymentTypeOptionItem> options = new ArrayList<>();
        if (isQrEnabled()) {
            for (RalmeVikConfig config : loginData.getSubsidiary().getTransactionalWalletConfigs()) {
                options.add(new PaymentTypeOptionItem(new WalletState.ConfiguredState(config), context.getString(R.string.qr_wallet_payment_title), R.drawable.qr_icon_16));
            }
        }
        if (isLinkEnabled())
            options.add(new PaymentTypeOptionItem(WalletState.Disabled.INSTANCE, context.getString(R.string.payment_option_link), R.drawable.link_icon_16));
        if (isIdEnabled())
            options.add(new PaymentTypeOptionItem(WalletState.Closed.INSTANCE, context.getString(R.string.payment_with_id), R.drawable.dni));
        if (isManualEntryEnabled())
            options.add(new PaymentTypeOptionItem(WalletState.Ready.INSTANCE, context.getString(R.string.button_manual_entry), R.drawable.efectivo_icon));
        if (isCashEnabled())
            options.add(new PaymentTypeOptionItem(WalletState.Idle.INSTANCE, context.getString(R.string.Efectivo), R.drawable.efectivo_icon));
        if (isContactlessEnabled())
            options.add(new PaymentTypeOptionItem(WalletState.Error.INSTANCE, context.getString(R.string.Contactless), R.drawable.nfc));
        return options;
    }

    @Override
    public void onSuccess(String message) {
        this.getState().onSuccess(message);
    }

    @Override
    public void onTapCard() {
        view.showTapCard();
    }

    @Override
    public void sendTlvResponse(CardData card, TlvResponse response) {
        reader.onOnlineResponse(null, response);
    }

    @Override
    public boolean isConnected() {
        return this.reader.isConnected();
    }

    @Override
    public void onReadingCard(CardData card) {
        setState(new CardReadingState(this, getCurrentAmount()));
        view.showCardRead();
        view.showProcessing("Leyendo tarjeta");
        this.handler.post(() -> postReadCardEvent(card));
    }

    @Override
    public void onPaymentOptionSelected(PaymentTypeOptionItem option) {
        WalletState walletState = option.getType();
        if (walletState instanceof WalletState.ConfiguredState)
            onRalmeVikSelected(((WalletState.ConfiguredState) walletState).getConfig());
        else if (walletState instanceof WalletState.Disabled)
            onLinkSelected();
        else if (walletState instanceof WalletState.Ready)
            onManualEntrySelected();
        else if (walletState instanceof WalletState.Idle)
            onCashSelected();
        else if (walletState instanceof WalletState.Error)
            onContactlessSelected();
        else if (walletState instanceof WalletState.Closed)
            onIdSelected();

    }

    @Override
    public void startEmvFlow(List<String> aids, int transactionType) {
        this.reader.continueEmvFlowWithApp(aids, transactionType);
    }
}
