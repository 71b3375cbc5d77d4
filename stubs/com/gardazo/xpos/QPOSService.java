// STAND-IN: the Bluetooth card reader's SDK (QPOS) is not available, so this file stands in for its
// QPOSService with only the members the app calls. It behaves as a connected reader would for the
// card handed to it with presentCard(...): it reads the card in the mode allowed by
// setCardTradeMode, runs the EMV steps (application choice, time, PIN, online request, issuer
// answer) and reports every result through QPOSServiceListener. It holds no keys: the card's
// sensitive tags go out unencrypted in C2 and the PIN block is the clear ISO 9564 format 0 block.
// A firmware update makes it report the version that the written image carries.
package com.gardazo.xpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.gardazo.xpos.utils.TlvNode;
import com.gardazo.xpos.utils.TlvParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class QPOSService {

    public enum CommunicationMode { BLUETOOTH }

    public enum CardTradeMode {
        ONLY_INSERT_CARD, ONLY_SWIPE_CARD, ONLY_TAP_CARD, SWIPE_INSERT_CARD, SWIPE_TAP_INSERT_CARD, TAP_INSERT_CARD
    }

    public enum DoTradeResult {
        NONE, MCR, ICC, NOT_ICC, BAD_SWIPE, NO_RESPONSE, NFC_ONLINE, NFC_OFFLINE, NFC_DECLINED,
        NO_UPDATE_WORK_KEY, TRY_ANOTHER_INTERFACE, CARD_NOT_SUPPORT, PLS_SEE_PHONE
    }

    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCEL, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR,
        CARD_NOT_SUPPORTED, MISSING_MANDATORY_DATA, CARD_BLOCKED_OR_NO_EMV_APPS, INVALID_ICC_DATA, FALLBACK,
        NFC_TERMINATED, CARD_REMOVED, TRADE_LOG_FULL, TRANSACTION_NOT_ALLOWED_AMOUNT_EXCEED,
        CONTACTLESS_TRANSACTION_NOT_ALLOW, TRANS_TOKEN_INVALID, CARD_BLOCKED, APP_BLOCKED, MULTIPLE_CARDS
    }

    public enum TransactionType {
        GOODS, SERVICES, CASH, CASHBACK, INQUIRY, TRANSFER, ADMIN, CASHDEPOSIT, PAYMENT, PBOCLOG, SALE, PREAUTH,
        ECQ_DESIGNATED_LOAD, ECQ_UNDESIGNATED_LOAD, ECQ_CASH_LOAD, ECQ_CASH_LOAD_VOID, ECQ_INQUIRE_LOG, REFUND, UPDATE_PIN
    }

    public enum EmvOption { START }

    public enum EMVDataOperation { update }

    public enum Display {
        TRY_ANOTHER_INTERFACE, PROCESSING, INPUT_PIN_ING, CARD_REMOVED
    }

    public enum Error {
        TIMEOUT, CMD_TIMEOUT, CMD_NOT_AVAILABLE, DEVICE_RESET, UNKNOWN, DEVICE_BUSY, INPUT_INVALID_FORMAT, COMM_ERROR
    }

    public enum UpdateInformationResult {
        UPDATE_SUCCESS, UPDATE_FAIL, UPDATING, UPDATE_LOWPOWER, UPDATE_PACKET_LEN_ERROR, UPDATE_PACKET_VEFIRY_ERROR,
        USB_RECONNECTING
    }

    public enum FelicaStatusCode { SUCCESS, FAIL }

    public enum FirmwareStatus { SUCCESS, FAIL }

    public enum QposStatus { CONNECTED, DISCONNECTED }

    public interface QPOSServiceListener {
        default void onRequestQposConnected() {
        }

        default void onRequestQposDisconnected() {
        }

        default void onRequestNoQposDetected() {
        }

        default void onRequestNoQposDetectedUnbond() {
        }

        default void onError(Error error) {
        }

        default void onRequestDisplay(Display display) {
        }

        default void onRequestWaitingUser() {
        }

        default void onDoTradeResult(DoTradeResult doTradeResult, Hashtable<String, String> hashtable) {
        }

        default void onRequestFinalConfirm() {
        }

        default void onRequestUpdateKey(String s) {
        }

        default void onRequestOnlineProcess(String tlvString) {
        }

        default void onQposRequestPinResult(List<String> emvData, int emvResult) {
        }

        default void onQposIsCardExistInOnlineProcess(boolean result) {
        }

        default void onRequestTransactionLog(String s) {
        }

        default void onQposDoGetTradeLog(String s, String s1) {
        }

        default void onQposDoTradeLog(boolean result) {
        }

        default void onQposRequestPinStartResult(List<String> emvData) {
        }

        default void onQposIsCardExist(boolean result) {
        }

        default void onRequestSetAmount() {
        }

        default void onQposKsnResult(Hashtable<String, String> hashtable) {
        }

        default void onGetInputAmountResult(boolean result, String s) {
        }

        default void onRequestTime() {
        }

        default void onRequestBatchData(String tlvString) {
        }

        default void onQposInfoResult(Hashtable<String, String> hashtable) {
        }

        default void onQposPinMapSyncResult(boolean succeeded, boolean result) {
        }

        default void onConfirmAmountResult(boolean result) {
        }

        default void onQposGenerateSessionKeysResult(Hashtable<String, String> hashtable) {
        }

        default void onReturnAnalyseDigEnvelop(String s) {
        }

        default void onReturnApduResult(boolean result, String s, int code) {
        }

        default void onReturnPowerOnIccResult(boolean result, String s, String s1, int code) {
        }

        default void onReturnPowerOffIccResult(boolean result) {
        }

        default void onReturnSignature(boolean result, String s) {
        }

        default void onQposTestResult(Hashtable<String, String> hashtable) {
        }

        default void onQposTestCommandResult(boolean result, String s) {
        }

        default void onRequestDeviceScanFinished() {
        }

        default void onQposDoSetRsaPublicKey(boolean result) {
        }

        default void onQposDoGetTradeLogNum(String s) {
        }

        default void onRequestDevice() {
        }

        default void onSearchMifareCardResult(Hashtable<String, String> hashtable) {
        }

        default void onBatchReadMifareCardResult(String s, Hashtable<String, List<String>> hashtable) {
        }

        default void onBatchWriteMifareCardResult(String s, Hashtable<String, List<String>> hashtable) {
        }

        default void onSetManagementKey(boolean result) {
        }

        default void onReturnSetMasterKeyResult(boolean result) {
        }

        default void onQposIdResult(Hashtable<String, String> posIdTable) {
        }

        default void transferMifareData(String s) {
        }

        default void onGetPosComm(int code, String s, String s1) {
        }

        default void onPinKey_TDES_Result(String s) {
        }

        default void onUpdateMasterKeyResult(boolean result, Hashtable<String, String> hashtable) {
        }

        default void onEncryptData(Hashtable<String, String> hashtable) {
        }

        default void onRequestIsServerConnected() {
        }

        default void onQposInitModeResult(boolean result) {
        }

        default void onSetSleepModeTime(boolean result) {
        }

        default void onReturnGetPinInputResult(int num) {
        }

        default void onGetShutDownTime(String s) {
        }

        default void onGetSleepModeTime(String s) {
        }

        default void onGetCardNoResult(String s) {
        }

        default void onGetDeviceTestResult(boolean testResult) {
        }

        default void onGetBuzzerStatusResult(String s) {
        }

        default void onGetKeyCheckValue(List<String> checkValue) {
        }

        default void onBluetoothBoardStateResult(boolean result) {
        }

        default void onDeviceFound(BluetoothDevice bluetoothDevice) {
        }

        default void onReturnGetKeyBoardInputResult(String s) {
        }

        default void onCbcMacResult(String s) {
        }

        default void onRequestSetPin() {
        }

        default void onLcdShowCustomDisplay(boolean result) {
        }

        default void onUpdatePosFirmwareResult(UpdateInformationResult result) {
        }

        default void onReadBusinessCardResult(boolean result, String s) {
        }

        default void onWriteBusinessCardResult(boolean result) {
        }

        default void onSetPosBluConfig(boolean result) {
        }

        default void onSetBuzzerTimeResult(boolean result) {
        }

        default void onReturnGetEMVListResult(String s) {
        }

        default void onReturnSetSleepTimeResult(boolean result) {
        }

        default void onReadGasCardResult(boolean result, String s) {
        }

        default void onGetDevicePubKey(String s) {
        }

        default void onWriteGasCardResult(boolean result) {
        }

        default void onReturnUpdateEMVResult(boolean result) {
        }

        default void onReturnUpdateEMVRIDResult(boolean result) {
        }

        default void onRequestCalculateMac(String s) {
        }

        default void onReturnSyncVersionInfo(FirmwareStatus firmwareStatus, String versionInfo, QposStatus qposStatus) {
        }

        default void onEmvICCExceptionData(String s) {
        }

        default void verifyMifareULData(Hashtable<String, String> hashtable) {
        }

        default void getMifareCardVersion(Hashtable<String, String> hashtable) {
        }

        default void writeMifareULData(String s) {
        }

        default void onQposCertificateInfoResult(List<String> certificates) {
        }

        default void onReturnRSAResult(String s) {
        }

        default void onReturnCustomConfigResult(boolean result, String s) {
        }

        default void onReturnSetConnectedShutDownTimeResult(boolean result) {
        }

        default void onReturnDownloadRsaPublicKey(HashMap<String, String> hashMap) {
        }

        default void onWriteMifareCardResult(boolean result) {
        }

        default void getMifareFastReadData(Hashtable<String, String> hashtable) {
        }

        default void onReturnPowerOnNFCResult(boolean result, String s, String s1, int code) {
        }

        default void onRequestSignatureResult(byte[] bytes) {
        }

        default void onReturnMPUCardInfo(Hashtable<String, String> hashtable) {
        }

        default void onReturnSetAESResult(boolean result, String s) {
        }

        default void onReturnGetConnectedShutDownTimeResult(String s) {
        }

        default void onReturnReversalData(String tlv) {
        }

        default void onReturnDeviceSigningCertResult(String s, String s1) {
        }

        default void onReturnDeviceCSRResult(String s) {
        }

        default void onReturnGetPinResult(Hashtable<String, String> result) {
        }

        default void onQposTestSelfCommandResult(boolean result, String s) {
        }

        default void onRequestSelectEmvApp(ArrayList<String> apps) {
        }

        default void onReturnBatchSendAPDUResult(LinkedHashMap<Integer, String> linkedHashMap) {
        }

        default void onWaitingforData(String s) {
        }

        default void onTradeCancelled() {
        }

        default void getMifareReadData(Hashtable<String, String> hashtable) {
        }

        default void onBluetoothBondFailed() {
        }

        default void onSetBuzzerStatusResult(boolean result) {
        }

        default void onReturnStoreCertificatesResult(boolean result) {
        }

        default void onRequestGenerateTransportKey(Hashtable<?, ?> map) {
        }

        default void onReadMifareCardResult(Hashtable<String, String> hashtable) {
        }

        default void onBluetoothBonding() {
        }

        default void onRetuenGetTR31Token(String s) {
        }

        default void onBluetoothBonded() {
        }

        default void onBluetoothBondTimeout() {
        }

        default void onReturnNFCApduResult(boolean result, String s, int code) {
        }

        default void onFinishMifareCardResult(boolean result) {
        }

        default void onVerifyMifareCardResult(boolean result) {
        }

        default void onReturnPowerOffNFCResult(boolean result) {
        }

        default void onReturniccCashBack(Hashtable<String, String> hashtable) {
        }

        default void onReturnSpLogResult(String s) {
        }

        default void onReturnSendApduFelicaResult(FelicaStatusCode code, String s, String s1) {
        }

        default void onSetBuzzerResult(boolean result) {
        }

        default void onReturnUpdateIPEKResult(boolean result) {
        }

        default void onReturnD20SleepTimeResult(boolean result) {
        }

        default void onAddKey(boolean result) {
        }

        default void onRequestSendTR31KeyResult(boolean result) {
        }

        default void onReturnPowerOnFelicaResult(FelicaStatusCode code) {
        }

        default void onRequestTransactionResult(TransactionResult transactionResult) {
        }

        default void onReturnPowerOffFelicaResult(FelicaStatusCode code) {
        }

        default void onReturnAESTransmissonKeyResult(boolean result, String data) {
        }

        default void onReturnServerCertResult(String s, String s1) {
        }

        default void onSetParamsResult(boolean result, Hashtable<String, Object> hashtable) {
        }

        default void onRequestNFCBatchData(TransactionResult map, String s) {
        }

        default void onReturnConverEncryptedBlockFormat(String s) {
        }

        default void onSetVendorIDResult(boolean result, Hashtable<String, Object> hashtable) {
        }

        default void onReturnGetCustomEMVListResult(Map<String, String> map) {
        }

        default void onRequestUpdateWorkKeyResult(UpdateInformationResult updateInformationResult) {
        }

        default void onReturnRsaResult(String s) {
        }

        default void onReturnupdateKeyByTR_31Result(boolean result, String s) {
        }

        default void onReturnSignatureAndCertificatesResult(String s, String s1, String s2) {
        }

        default void onReturnDoInputCustomStr(boolean result, String s, String s1) {
        }

        default void onReturnDisplayQRCodeResult(boolean result) {
        }

        default void onD20StatusResult(String s) {
        }

        default void onOperateMifareCardResult(Hashtable<String, String> hashtable) {
        }

        default void onReturnGetQuickEmvResult(boolean result) {
        }

    }

    private enum EmvStep { NONE, SELECT_APP, TIME, ONLINE }

    private static QPOSService instance;

    private Context context;
    private Handler handler;
    private QPOSServiceListener listener;
    private String address;
    private boolean connected;
    private String formatId = "0000";
    private String amount;
    private String cashbackAmount;
    private String currencyCode;
    private TransactionType transactionType = TransactionType.GOODS;
    private String amountIcon;
    private boolean amountPoint;
    private CardTradeMode cardTradeMode = CardTradeMode.SWIPE_TAP_INSERT_CARD;
    private boolean serverConnected = true;
    private boolean finalConfirm = true;
    private int shutDownTime;
    private int sleepModeTime;
    private int updateProgress;
    // The firmware's version: the one an update's image carries once written.
    private String firmwareVersion = "1.0.0";
    private int ksnCounter;
    private final Map<String, String> emvConfig = new LinkedHashMap<>();
    private Hashtable<String, String> nfcBatchData = new Hashtable<>();

    // The card in front of the reader: how it is presented, its tags and the PIN its holder types.
    private CardTradeMode cardEntry;
    private List<TlvNode> card;
    private String cardPin;

    private boolean waitingForCard;
    private int pendingCheckTimeout = -1;
    private Runnable cardTimeout;
    private EmvStep emvStep = EmvStep.NONE;
    private List<TlvNode> selectableApps = new ArrayList<>();
    private String selectedAid;

    public static synchronized QPOSService getInstance(CommunicationMode mode) {
        if (instance == null) {
            instance = new QPOSService();
        }
        return instance;
    }

    // ---------------------------------------------------------------------------------------------
    // The card holder's side: a card is swiped, inserted or tapped, or taken away.

    /**
     * Presents a card: entry is ONLY_SWIPE_CARD, ONLY_INSERT_CARD or ONLY_TAP_CARD, emvTlv holds
     * its tags as hex (5A PAN, 57 track 2, 5F20 name, 5F24 expiry, 5F30 service code, 4F AID per
     * application, 50 label, 9F12 name...), pin is what the holder types when asked (null: none).
     */
    public synchronized void presentCard(CardTradeMode entry, String emvTlv, String pin) {
        List<TlvNode> nodes = TlvParser.parse(emvTlv);
        cardEntry = entry;
        card = nodes == null ? new ArrayList<TlvNode>() : new ArrayList<>(nodes);
        cardPin = pin;
        if (waitingForCard && accepts(entry)) {
            readCard();
        }
    }

    public synchronized void removeCard() {
        boolean inEmv = emvStep != EmvStep.NONE && cardEntry == CardTradeMode.ONLY_INSERT_CARD;
        card = null;
        cardEntry = null;
        cardPin = null;
        if (inEmv) {
            emvStep = EmvStep.NONE;
            post(() -> {
                listener.onRequestDisplay(Display.CARD_REMOVED);
                listener.onRequestTransactionResult(TransactionResult.CARD_REMOVED);
            });
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Connection

    public void setConext(Context context) {
        this.context = context;
    }

    public void initListener(Handler handler, QPOSServiceListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void initListener(QPOSServiceListener listener) {
        this.listener = listener;
    }

    public QPOSServiceListener getListener() {
        return listener;
    }

    /** Nothing is buffered between calls, so there is nothing to drop. */
    public void clearBluetoothBuffer() {
    }

    /**
     * No Bluetooth link is opened here: it only checks that the phone's adapter is on and the
     * address is well formed, then reports the reader as connected, with autoConnect and timeout
     * ignored, unlike the reader's SDK, which connects to the device over Bluetooth.
     */
    public void connectBluetoothDevice(boolean autoConnect, int timeout, String blueToothAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(blueToothAddress)) {
            post(() -> listener.onRequestNoQposDetected());
            return;
        }
        address = blueToothAddress;
        connected = true;
        post(() -> listener.onRequestQposConnected());
    }

    public void connectBluetoothDevice(boolean autoConnect, int timeout, int retries, String blueToothAddress) {
        connectBluetoothDevice(autoConnect, timeout, blueToothAddress);
    }

    public void disconnectBT() {
        boolean was = connected;
        connected = false;
        synchronized (this) {
            cancelTrade();
        }
        if (was) {
            post(() -> listener.onRequestQposDisconnected());
        }
    }

    public boolean resetPosStatus() {
        synchronized (this) {
            cancelTrade();
        }
        return true;
    }

    public boolean resetQPosStatus() {
        return resetPosStatus();
    }

    public void getQposId() {
        if (!checkConnected()) return;
        Hashtable<String, String> table = new Hashtable<>();
        table.put("posId", address.replace(":", ""));
        post(() -> listener.onQposIdResult(table));
    }

    /**
     * Apart from the firmware version, every value here is fixed (hardware and bootloader
     * versions, not charging, battery at 100%), whereas a real reader reports its own state.
     */
    public void getQposInfo() {
        if (!checkConnected()) return;
        Hashtable<String, String> table = new Hashtable<>();
        table.put("firmwareVersion", firmwareVersion);
        table.put("hardwareVersion", "1.0");
        table.put("bootloaderVersion", "1.0.0");
        table.put("isCharging", "false");
        table.put("batteryPercentage", "100%");
        post(() -> listener.onQposInfoResult(table));
    }

    public void setSleepModeTime(int seconds) {
        sleepModeTime = seconds;
        post(() -> listener.onSetSleepModeTime(seconds > 0));
    }

    public void setShutDownTime(int seconds) {
        shutDownTime = seconds;
        post(() -> listener.onReturnSetSleepTimeResult(seconds > 0));
    }

    // ---------------------------------------------------------------------------------------------
    // Trade settings

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType transactionType) {
        this.amount = amount;
        this.cashbackAmount = cashbackAmount;
        this.currencyCode = currencyCode;
        this.transactionType = transactionType;
        if (pendingCheckTimeout >= 0) {
            doCheckCard(pendingCheckTimeout);
        }
    }

    public void setAmountIcon(String amountIcon) {
        this.amountIcon = amountIcon;
    }

    public void setAmountPoint(boolean amountPoint) {
        this.amountPoint = amountPoint;
    }

    public void setCardTradeMode(CardTradeMode cardTradeMode) {
        this.cardTradeMode = cardTradeMode;
    }

    public void isServerConnected(boolean connected) {
        serverConnected = connected;
    }

    public void finalConfirm(boolean confirm) {
        finalConfirm = confirm;
    }

    // ---------------------------------------------------------------------------------------------
    // Reading a card

    /** Waits up to timeout seconds for a card that the trade mode accepts. */
    public synchronized void doCheckCard(int timeout) {
        if (!checkConnected()) return;
        if (amount == null) {
            // The check goes on once the app answers with setAmount.
            pendingCheckTimeout = timeout;
            post(() -> listener.onRequestSetAmount());
            return;
        }
        pendingCheckTimeout = -1;
        cancelTrade();
        if (card != null && accepts(cardEntry)) {
            readCard();
            return;
        }
        waitingForCard = true;
        cardTimeout = () -> {
            synchronized (QPOSService.this) {
                if (!waitingForCard) return;
                waitingForCard = false;
            }
            listener.onError(Error.TIMEOUT);
        };
        handler().postDelayed(cardTimeout, timeout * 1000L);
    }

    public synchronized boolean isCardExist(int timeout) {
        return card != null;
    }

    private boolean accepts(CardTradeMode entry) {
        if (entry == null) return false;
        String mode = cardTradeMode.name();
        switch (entry) {
            case ONLY_SWIPE_CARD: return mode.contains("SWIPE");
            case ONLY_INSERT_CARD: return mode.contains("INSERT");
            case ONLY_TAP_CARD: return mode.contains("TAP");
            default: return false;
        }
    }

    private void readCard() {
        waitingForCard = false;
        if (cardTimeout != null) handler().removeCallbacks(cardTimeout);
        if (cardEntry == CardTradeMode.ONLY_INSERT_CARD) {
            post(() -> listener.onDoTradeResult(DoTradeResult.ICC, null));
            return;
        }
        if (tag("5A") == null && tag("57") == null) {
            DoTradeResult bad = cardEntry == CardTradeMode.ONLY_SWIPE_CARD ? DoTradeResult.BAD_SWIPE : DoTradeResult.NO_RESPONSE;
            post(() -> listener.onDoTradeResult(bad, null));
            return;
        }
        Hashtable<String, String> decodeData = decodeCard();
        if (cardEntry == CardTradeMode.ONLY_SWIPE_CARD) {
            String track2 = tag("57");
            if (track2 != null) {
                decodeData.put("encTrack2", track2);
                decodeData.put("trackksn", nextKsn());
            }
            post(() -> listener.onDoTradeResult(DoTradeResult.MCR, decodeData));
        } else {
            Hashtable<String, String> batch = new Hashtable<>();
            // Like the online request, the batch carries the data KSN (C0) and the card's
            // sensitive tags (C2).
            String ksn = nextKsn();
            batch.put("tlv", cardTlv() + amountTlv() + (tlv("C0", ksn) + tlv("C2", sensitiveTlv())).toUpperCase(Locale.ROOT));
            nfcBatchData = batch;
            post(() -> listener.onDoTradeResult(DoTradeResult.NFC_ONLINE, decodeData));
        }
    }

    private Hashtable<String, String> decodeCard() {
        Hashtable<String, String> data = new Hashtable<>();
        String pan = pan();
        if (pan != null) data.put("maskedPAN", maskPan(pan, 'X'));
        String name = tag("5F20");
        if (name != null) data.put("cardholderName", ascii(name).trim());
        String serviceCode = tag("5F30");
        if (serviceCode != null) data.put("serviceCode", serviceCode.substring(serviceCode.length() - 3));
        String expiry = tag("5F24");
        if (expiry != null) data.put("expiryDate", expiry.substring(0, 4));
        return data;
    }


    public Hashtable<String, String> getNFCBatchData() {
        return nfcBatchData;
    }

    /** Returns, under "tlv", those of the asked tags that the card or the trade holds. */
    public synchronized Hashtable<String, String> getICCTag(int cardType, int tagCount, String tagArrStr) {
        StringBuilder tlv = new StringBuilder();
        List<TlvNode> known = new ArrayList<>();
        if (card != null) known.addAll(card);
        List<TlvNode> trade = TlvParser.parse(amountTlv());
        if (trade != null) known.addAll(new ArrayList<>(trade));
        int index = 0;
        for (int i = 0; i < tagCount && index < tagArrStr.length(); i++) {
            int length = (Integer.parseInt(tagArrStr.substring(index, index + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
            String wanted = tagArrStr.substring(index, index + length);
            index += length;
            TlvNode node = TlvParser.findByTag(known, wanted);
            if (node != null) tlv.append(tlv(wanted, node.value));
        }
        Hashtable<String, String> result = new Hashtable<>();
        result.put("tlv", tlv.toString().toUpperCase(Locale.ROOT));
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // EMV

    public synchronized void doEmvApp(EmvOption option) {
        if (card == null || cardEntry != CardTradeMode.ONLY_INSERT_CARD) {
            post(() -> listener.onRequestTransactionResult(TransactionResult.NOT_ICC));
            return;
        }
        selectableApps = new ArrayList<>();
        for (TlvNode node : card) {
            if (node.tag.equalsIgnoreCase("4F")) selectableApps.add(node);
        }
        if (selectableApps.isEmpty()) {
            post(() -> listener.onRequestTransactionResult(TransactionResult.CARD_BLOCKED_OR_NO_EMV_APPS));
            return;
        }
        if (selectableApps.size() > 1) {
            ArrayList<String> labels = new ArrayList<>();
            for (TlvNode app : selectableApps) labels.add(app.value.toUpperCase(Locale.ROOT));
            emvStep = EmvStep.SELECT_APP;
            post(() -> listener.onRequestSelectEmvApp(labels));
            return;
        }
        selectedAid = selectableApps.get(0).value;
        askTime();
    }

    public synchronized void selectEmvApp(int index) {
        if (emvStep != EmvStep.SELECT_APP) return;
        if (index < 0 || index >= selectableApps.size()) {
            emvStep = EmvStep.NONE;
            post(() -> listener.onRequestTransactionResult(TransactionResult.SELECT_APP_FAIL));
            return;
        }
        selectedAid = selectableApps.get(index).value;
        askTime();
    }

    private void askTime() {
        emvStep = EmvStep.TIME;
        post(() -> listener.onRequestTime());
    }

    public synchronized void sendTime(String terminalTime) {
        if (emvStep != EmvStep.TIME) return;
        emvStep = EmvStep.ONLINE;
        StringBuilder online = new StringBuilder(cardTlvWithout("5A", "57", "4F"));
        online.append(tlv("4F", selectedAid));
        online.append(amountTlv());
        online.append(tlv("9A", terminalTime.substring(2, 8)));
        online.append(tlv("9F21", terminalTime.substring(8, 14)));
        String pan = pan();
        if (pan != null) online.append(tlv("C4", maskPan(pan, 'F')));
        String ksn = nextKsn();
        online.append(tlv("C0", ksn));
        online.append(tlv("C2", sensitiveTlv()));
        if (cardPin != null && pan != null) {
            online.append(tlv("C1", ksn));
            online.append(tlv("C7", pinBlock(cardPin, pan)));
        }
        String request = online.toString().toUpperCase(Locale.ROOT);
        post(() -> {
            if (cardPin != null) listener.onRequestDisplay(Display.INPUT_PIN_ING);
            listener.onRequestDisplay(Display.PROCESSING);
            listener.onRequestOnlineProcess(request);
        });
    }

    /** The issuer's answer: tag 8A "3030" ("00") approves, anything else declines. */
    public synchronized void sendOnlineProcessResult(String tlv) {
        if (emvStep != EmvStep.ONLINE) return;
        emvStep = EmvStep.NONE;
        List<TlvNode> answer = TlvParser.parse(tlv);
        TlvNode code = answer == null ? null : TlvParser.findByTag(new ArrayList<>(answer), "8A");
        TransactionResult result = code != null && code.value.equals("3030") ? TransactionResult.APPROVED : TransactionResult.DECLINED;
        post(() -> listener.onRequestTransactionResult(result));
    }

    // ---------------------------------------------------------------------------------------------
    // PIN

    public synchronized void getPin(int encryptType, int keyIndex, int maxLen, String typeFace, String cardNo, String data, int timeout) {
        // No PIN is asked for on a keypad: the answer comes at once from the PIN given to
        // presentCard, a missing or too long PIN gives TIMEOUT, and encryptType, keyIndex,
        // typeFace, data and timeout are ignored, unlike the reader's SDK, which waits for the
        // holder to type the PIN on the reader.
        if (cardPin == null || cardPin.length() > maxLen) {
            post(() -> listener.onError(Error.TIMEOUT));
            return;
        }
        Hashtable<String, String> result = new Hashtable<>();
        result.put("pinBlock", pinBlock(cardPin, cardNo));
        result.put("pinKsn", nextKsn());
        post(() -> listener.onReturnGetPinResult(result));
    }

    // ---------------------------------------------------------------------------------------------
    // Configuration and firmware

    public void updateEmvAPP(EMVDataOperation operation, ArrayList<String> tags) {
        boolean valid = true;
        for (String tag : tags) valid &= storeConfig(tag);
        boolean ok = valid;
        post(() -> listener.onReturnUpdateEMVResult(ok));
    }

    public void updateEmvAPPByTlv(EMVDataOperation operation, String appTlv) {
        boolean ok = storeConfig(appTlv);
        post(() -> listener.onReturnUpdateEMVResult(ok));
    }

    private boolean storeConfig(String tlv) {
        if (tlv == null || tlv.isEmpty() || !TlvParser.isCompleteTlv(tlv)) return false;
        List<TlvNode> nodes = TlvParser.parse(tlv);
        if (nodes == null) return false;
        for (TlvNode node : nodes) emvConfig.put(node.tag.toUpperCase(Locale.ROOT), node.value);
        return true;
    }

    public void updateEmvConfig(String emvAppCfg, String emvCapkCfg) {
        // Both strings are only checked to be even-length hex and nothing is stored or sent, while
        // the reader's SDK writes the configuration into the reader.
        boolean ok = isHex(emvAppCfg) && isHex(emvCapkCfg);
        post(() -> listener.onReturnCustomConfigResult(ok, ok ? "" : "config error"));
    }

    public void updateEMVConfigByXml(String xml) {
        boolean ok;
        try {
            // The XML is only checked to parse and none of it is applied, unlike the reader's SDK,
            // which loads the configuration into the reader.
            DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        boolean result = ok;
        post(() -> listener.onReturnCustomConfigResult(result, result ? "" : "xml error"));
    }

    /** 0 when the image is taken; the reader then restarts, as it does after an update. */
    public int updatePosFirmware(byte[] data, String address) {
        // No image is sent to a reader: progress jumps straight to 100 and success is reported in
        // one step, whereas the reader's SDK transfers the image in packets while
        // getUpdateProgress climbs.
        if (!connected || data == null || data.length == 0) return -1;
        updateProgress = 100;
        firmwareVersion = versionOf(data, firmwareVersion);
        post(() -> {
            listener.onUpdatePosFirmwareResult(UpdateInformationResult.UPDATE_SUCCESS);
            connected = false;
            // The app may have let go of the reader on hearing the result.
            if (listener != null) listener.onRequestQposDisconnected();
        });
        return 0;
    }

    public int getUpdateProgress() {
        return updateProgress;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The version a firmware image carries: the first text in it that reads as one (digits and
     * dots, e.g. 5.80.4.06); an image without one leaves the version as it was.
     */
    private static String versionOf(byte[] image, String current) {
        java.util.regex.Matcher version = java.util.regex.Pattern.compile("\\d+(\\.[0-9A-Za-z]+)+")
                .matcher(new String(image, StandardCharsets.ISO_8859_1));
        return version.find() ? version.group() : current;
    }

    private boolean checkConnected() {
        if (!connected) {
            post(() -> listener.onError(Error.COMM_ERROR));
        }
        return connected;
    }

    private void cancelTrade() {
        waitingForCard = false;
        emvStep = EmvStep.NONE;
        if (cardTimeout != null) handler().removeCallbacks(cardTimeout);
        cardTimeout = null;
    }

    private Handler handler() {
        if (handler == null) handler = new Handler(android.os.Looper.getMainLooper());
        return handler;
    }

    private void post(Runnable event) {
        handler().post(() -> {
            if (listener != null) event.run();
        });
    }

    private String tag(String name) {
        if (card == null) return null;
        TlvNode node = TlvParser.findByTag(card, name);
        return node == null ? null : node.value.toUpperCase(Locale.ROOT);
    }

    private String pan() {
        String pan = tag("5A");
        if (pan == null) {
            String track2 = tag("57");
            if (track2 == null) return null;
            pan = track2.substring(0, track2.indexOf('D') < 0 ? track2.length() : track2.indexOf('D'));
        }
        return pan.replace("F", "");
    }

    private static String maskPan(String pan, char mask) {
        StringBuilder masked = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) masked.append(mask);
        return masked.append(pan.substring(pan.length() - 4)).toString();
    }

    private String cardTlv() {
        return cardTlvWithout();
    }

    private String cardTlvWithout(String... left) {
        StringBuilder out = new StringBuilder();
        outer:
        for (TlvNode node : card) {
            for (String l : left) if (node.tag.equalsIgnoreCase(l)) continue outer;
            out.append(tlv(node.tag, node.value));
        }
        return out.toString().toUpperCase(Locale.ROOT);
    }

    private String sensitiveTlv() {
        StringBuilder out = new StringBuilder();
        for (TlvNode node : card) {
            if (node.tag.equalsIgnoreCase("5A") || node.tag.equalsIgnoreCase("57")) out.append(tlv(node.tag, node.value));
        }
        return out.toString();
    }

    /** Amount (9F02), other amount (9F03), currency (5F2A) and transaction type (9C) of the trade. */
    private String amountTlv() {
        if (amount == null) return "";
        StringBuilder out = new StringBuilder();
        out.append(tlv("9F02", leftPad(amount.replaceAll("[^0-9]", ""), 12)));
        out.append(tlv("9F03", leftPad(cashbackAmount == null ? "0" : cashbackAmount.replaceAll("[^0-9]", ""), 12)));
        if (currencyCode != null && currencyCode.matches("[0-9]+")) out.append(tlv("5F2A", leftPad(currencyCode, 4)));
        out.append(tlv("9C", transactionType == TransactionType.REFUND ? "20" : "00"));
        return out.toString();
    }

    private String nextKsn() {
        ksnCounter++;
        String serial = address == null ? "0" : address.replace(":", "");
        return leftPad(serial, 14) + leftPad(Integer.toHexString(ksnCounter).toUpperCase(Locale.ROOT), 6);
    }

    /** ISO 9564 format 0: 0L + PIN padded with F, XOR 0000 + the 12 PAN digits before the check digit. */
    private static String pinBlock(String pin, String pan) {
        String pinField = ("0" + pin.length() + pin + "FFFFFFFFFFFFFF").substring(0, 16);
        String digits = pan.replaceAll("[^0-9]", "");
        String panField = "0000" + leftPad(digits.substring(Math.max(0, digits.length() - 13), digits.length() - 1), 12);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int value = Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16);
            block.append(Character.toUpperCase(Character.forDigit(value, 16)));
        }
        return block.toString();
    }

    private static String tlv(String tag, String value) {
        int length = value.length() / 2;
        String len = length < 0x80 ? String.format("%02X", length) : length < 0x100 ? String.format("81%02X", length) : String.format("82%04X", length);
        return tag + len + value;
    }

    private static String leftPad(String value, int length) {
        StringBuilder out = new StringBuilder();
        for (int i = value.length(); i < length; i++) out.append('0');
        return out.append(value.length() > length ? value.substring(value.length() - length) : value).toString();
    }

    private static String ascii(String hex) {
        byte[] bytes = TlvParser.hexToBytes(hex);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    private static boolean isHex(String value) {
        return value != null && !value.isEmpty() && value.length() % 2 == 0 && value.matches("[0-9A-Fa-f]+");
    }
}
