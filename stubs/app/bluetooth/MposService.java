// STAND-IN: the MagicPos Bluetooth card reader's SDK is not available (the tree holds only some of
// its inner parts), so this file stands in for its MposService with only the members the app's
// MagicPos wrapper calls. It behaves as a connected reader would for the card handed to it with
// presentCard(...): it reads the card in the input mode set by setCardMode, runs the EMV steps
// (application choice, PIN, online request, issuer answer) and reports every result through
// MposListener. It holds no keys: track 2 goes out unencrypted in C2 and the PIN block is the clear
// ISO 9564 format 0 block. TLV text is decoded with the reader SDK's TlvParser. A firmware update
// makes it report the version that the written image carries; setCharging(true) plugs it into a
// charger, which its info then reports.
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardazo.xpos.utils.TlvNode;
import com.gardazo.xpos.utils.TlvParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MposService {

    public enum CommunicationMode { BLUETOOTH }

    public enum CardInputMode { ONLY_INSERT_CARD, ONLY_SWIPE_CARD, ONLY_TAP_CARD, SWIPE_INSERT_CARD, SWIPE_TAP_INSERT_CARD }

    public enum CardPollResult {
        NONE, MCR, ICC, NOT_ICC, BAD_SWIPE, NO_RESPONSE, NFC_ONLINE, NFC_OFFLINE, NFC_DECLINED, NO_UPDATE_WORK_KEY,
        TRY_ANOTHER_CARD, TRY_ANOTHER_INTERFACE, PLEASE_SEE_PHONE, PLEASE_TRY_AGAIN, TERMINATED
    }

    public enum ConfigOperation { Add, Delete, Clear }

    public enum DisplayMessage { PLEASE_WAIT, READING_CARD, PROCESSING, INPUT_PIN, PIN_OK, CARD_REMOVED }

    public enum ErrorCode {
        TIMEOUT, CMD_TIMEOUT, CMD_NOT_AVAILABLE, DEVICE_RESET, DEVICE_BUSY, INPUT_INVALID_FORMAT, COMM_ERROR,
        ICC_ONLINE_TIMEOUT, UNKNOWN
    }

    public enum FirmwareUpdateResult {
        UPDATE_SUCCESS, UPDATE_FAIL, UPDATING, UPDATE_LOWPOWER, UPDATE_PACKET_LEN_ERROR, UPDATE_PACKET_VEFIRY_ERROR,
        USB_RECONNECTING
    }

    public enum StartMode { START }

    public enum TradeType {
        GOODS, SERVICES, CASH, CASHBACK, INQUIRY, TRANSFER, ADMIN, CASHDEPOSIT, PAYMENT, PBOCLOG, SALE, PREAUTH,
        ECQ_DESIGNATED_LOAD, ECQ_UNDESIGNATED_LOAD, ECQ_CASH_LOAD, ECQ_CASH_LOAD_VOID, ECQ_INQUIRE_LOG, REFUND, UPDATE_PIN
    }

    public enum TransactionResult { APPROVED, DECLINED, TERMINATED }

    public enum TransactionResult2 {
        APPROVED, TERMINATED, DECLINED, CANCEL, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR, CARD_NOT_SUPPORTED,
        MISSING_MANDATORY_DATA, CARD_BLOCKED_OR_NO_EMV_APPS, INVALID_ICC_DATA, FALLBACK, NFC_TERMINATED, CARD_REMOVED,
        TRADE_LOG_FULL
    }

    public enum UpdateEmvResult {
        UPDATE_SUCCESS, UPDATE_FAIL, UPDATE_EMV_AID_FAIL, UPDATE_EMV_CAPK_FAIL, UPDATE_EMV_TERMIANL_CFG_FAIL,
        UPDATE_EMV_ADDITIONAL_AID_FAIL
    }

    public interface MposListener {
        default void onDeviceFound(BluetoothDevice device) {
        }

        default void onRequestDeviceScanFinished() {
        }

        default void onGetPosComm(int code, String s, String s1) {
        }

        default void onMposIdResult(Hashtable<String, String> posIdTable) {
        }

        default void onRequestMposConnected() {
        }

        default void onRequestMposDisconnected() {
        }

        default void onRequestNoMposDetected() {
        }

        default void onRequestTransactionResult(TransactionResult2 transactionResult) {
        }

        default void onReturniccCashBack(Hashtable<String, String> result) {
        }

        default void onRequestSetPin() {
        }

        default void onReturnGetPinResult(Hashtable<String, String> result) {
        }

        default void onRequestSelectEmvApp(ArrayList<String> appsAsciiHex) {
        }

        default void onRequestDisplay(DisplayMessage display) {
        }

        default void onError(ErrorCode error) {
        }

        default void onReturnSetMasterKeyResult(boolean result) {
        }

        default void onUpdateMasterKeyResult(boolean result, Hashtable<String, String> data) {
        }

        default void onRequestOnlineProcess(String tlvString) {
        }

        default void onReturnReversalData(String tlv) {
        }

        default void onMposIsCardExist(boolean cardIsExist) {
        }

        default void onRequestWaitingUser() {
        }

        default void onCbcMacResult(String result) {
        }

        default void onGetCardNoResult(String cardNo) {
        }

        default void onGetInputAmountResult(boolean result, String amount) {
        }

        default void onDoGetRandomNumberResult(String number) {
        }

        default void onDoPollCardResult(CardPollResult doPollCardResult, Hashtable<String, String> cardResult) {
        }

        default void onRequestCalculateMac(String result) {
        }

        default void onRequestSetAmount() {
        }

        default void onRequestUpdateWorkKeyResult(FirmwareUpdateResult updateWorkKeyResult) {
        }

        default void onMposInfoResult(Hashtable<String, String> hashtable) {
        }

        default void onEncryptData(Hashtable<String, String> result) {
        }

        default void onUpdatePosFirmwareResult(FirmwareUpdateResult result) {
        }

        default void onConfirmAmountResult(boolean result) {
        }

        default void onEmvICCExceptionData(String s) {
        }

        default void onMposGenerateSessionKeysResult(Hashtable<String, String> ksn) {
        }

        default void onReturnCustomConfigResult(boolean isSuccess, String result) {
        }

        default void onReturnUpdateEMVAPPResult(UpdateEmvResult result, int id) {
        }

        default void onMposDoSetRsaPublicKey(boolean result) {
        }

        default void onReturnSetSleepTimeResult(boolean isSuccess) {
        }

        default void onSetParamsResult(boolean ret, Hashtable<String, Object> settings) {
        }

        default void onRequestNoMposDetectedUnbond() {
        }

        default void onRequestBatchData(String tlv) {
        }

    }

    private static MposService instance;

    private Context context;
    private Handler handler;
    private MposListener listener;
    private String address;
    private boolean connected;
    private String amount;
    private String cashbackAmount;
    private String currencyCode;
    private TradeType tradeType = TradeType.GOODS;
    private boolean swipeFlag;
    private boolean helperMode = true;
    private boolean helperState = true;
    private CardInputMode cardMode = CardInputMode.SWIPE_TAP_INSERT_CARD;
    private int ksnCounter;
    private final Map<String, String> emvApps = new LinkedHashMap<>();
    private String terminalConfig;
    // The firmware's version: the one an update's image carries once written.
    private String firmwareVersion = "1.0.0";
    // Whether the reader is plugged into a charger.
    private boolean charging;

    // The card in front of the reader: how it is presented, its tags and the PIN its holder types.
    private CardInputMode cardEntry;
    private List<TlvNode> card;
    private String cardPin;

    private boolean polling;
    private Runnable pollTimeout;
    private boolean choosingApp;
    private boolean online;
    private List<TlvNode> apps = new ArrayList<>();

    public static synchronized MposService getInstance2(CommunicationMode mode) {
        if (instance == null) {
            instance = new MposService();
        }
        return instance;
    }

    /**
     * Presents a card: entry is ONLY_SWIPE_CARD, ONLY_INSERT_CARD or ONLY_TAP_CARD, emvTlv holds
     * its tags as hex (5A PAN, 57 track 2, 5F20 name, 5F24 expiry, 5F30 service code, 4F and 50 per
     * application...), pin is what the holder types when asked (null: none).
     */
    public synchronized void presentCard(CardInputMode entry, String emvTlv, String pin) {
        List<TlvNode> nodes = TlvParser.parse(emvTlv);
        cardEntry = entry;
        card = nodes == null ? new ArrayList<TlvNode>() : new ArrayList<>(nodes);
        cardPin = pin;
        if (polling && accepts(entry)) {
            readCard();
        }
    }

    public synchronized void removeCard() {
        boolean inEmv = (choosingApp || online) && cardEntry == CardInputMode.ONLY_INSERT_CARD;
        card = null;
        cardEntry = null;
        cardPin = null;
        if (inEmv) {
            choosingApp = false;
            online = false;
            post(() -> {
                listener.onRequestDisplay(DisplayMessage.CARD_REMOVED);
                listener.onRequestTransactionResult(TransactionResult2.CARD_REMOVED);
            });
        }
    }

    /** The reader plugged into a charger (true) or unplugged. */
    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public void initListener(Handler handler, MposListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void setListener(MposListener listener) {
        this.listener = listener;
    }

    /** Nothing is buffered between calls, so there is nothing to drop. */
    public void onInit() {
    }

    /**
     * This stub opens no Bluetooth link and ignores autoConnect, intervalTime and delay: once the
     * adapter is on and the address is well formed, it reports the reader as connected. A real
     * Bluetooth reader's SDK would have to connect to the device first.
     */
    public void connectWithRetry(boolean autoConnect, int intervalTime, int delay, String blueToothAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(blueToothAddress)) {
            post(() -> listener.onRequestNoMposDetected());
            return;
        }
        address = blueToothAddress;
        connected = true;
        post(() -> listener.onRequestMposConnected());
    }

    public void disconnectBluetooth() {
        boolean was = connected;
        connected = false;
        resetPosStatus();
        if (was) {
            post(() -> listener.onRequestMposDisconnected());
        }
    }

    public synchronized boolean resetPosStatus() {
        polling = false;
        choosingApp = false;
        online = false;
        if (pollTimeout != null) handler().removeCallbacks(pollTimeout);
        pollTimeout = null;
        return true;
    }

    public void getPosInfo() {
        if (!checkConnected()) return;
        Hashtable<String, String> table = new Hashtable<>();
        table.put("firmwareVersion", hexOf(firmwareVersion));
        // The hardware version "1.0" and the battery level of 100 are fixed in this stub, whatever
        // the state of the reader, while a real reader reports its own values.
        table.put("hardwareVersion", hexOf("1.0"));
        table.put("batteryPercentage", hexOf("100"));
        table.put("isCharging", String.valueOf(charging));
        post(() -> listener.onMposInfoResult(table));
    }

    public void setAmount(String amount, String cashbackAmount, String currencyCode, TradeType tradeType) {
        this.amount = amount;
        this.cashbackAmount = cashbackAmount;
        this.currencyCode = currencyCode;
        this.tradeType = tradeType;
    }

    public void setSwipeFlag(boolean swipeFlag) {
        this.swipeFlag = swipeFlag;
    }

    public void setCardMode(CardInputMode cardMode) {
        this.cardMode = cardMode;
    }

    public void setHelperMode(boolean enabled) {
        helperMode = enabled;
    }

    public void updateHelperState(boolean state) {
        helperState = state;
    }

    /** Waits up to timeout seconds for a card that the input mode accepts. */
    public synchronized void doPollCard(int timeout) {
        if (!checkConnected()) return;
        if (amount == null) {
            post(() -> listener.onRequestSetAmount());
            return;
        }
        resetPosStatus();
        if (card != null && accepts(cardEntry)) {
            readCard();
            return;
        }
        polling = true;
        pollTimeout = () -> {
            synchronized (MposService.this) {
                if (!polling) return;
                polling = false;
            }
            listener.onError(ErrorCode.TIMEOUT);
        };
        handler().postDelayed(pollTimeout, timeout * 1000L);
    }

    public synchronized boolean queryDeviceStatus() {
        return card != null;
    }

    private boolean accepts(CardInputMode entry) {
        if (entry == null) return false;
        String mode = cardMode.name();
        switch (entry) {
            case ONLY_SWIPE_CARD: return mode.contains("SWIPE");
            case ONLY_INSERT_CARD: return mode.contains("INSERT");
            case ONLY_TAP_CARD: return mode.contains("TAP");
            default: return false;
        }
    }

    private void readCard() {
        polling = false;
        if (pollTimeout != null) handler().removeCallbacks(pollTimeout);
        if (cardEntry == CardInputMode.ONLY_INSERT_CARD) {
            post(() -> listener.onDoPollCardResult(CardPollResult.ICC, null));
            return;
        }
        String pan = pan();
        if (pan == null) {
            CardPollResult bad = cardEntry == CardInputMode.ONLY_SWIPE_CARD ? CardPollResult.BAD_SWIPE : CardPollResult.NO_RESPONSE;
            post(() -> listener.onDoPollCardResult(bad, null));
            return;
        }
        Hashtable<String, String> fields = new Hashtable<>();
        if (cardEntry == CardInputMode.ONLY_SWIPE_CARD) {
            fields.put("maskedPan", hexOf(maskPan(pan)));
            String name = tag("5F20");
            if (name != null) fields.put("cardHolder", name);
            String serviceCode = tag("5F30");
            if (serviceCode != null) fields.put("serviceCode", hexOf(serviceCode.substring(serviceCode.length() - 3)));
            String expiry = tag("5F24");
            if (expiry != null) fields.put("cardExpiryDate", hexOf(expiry.substring(0, 4)));
            String track2 = tag("57");
            if (track2 != null) {
                fields.put("track2", track2);
                fields.put("trackKsn", nextKsn());
            }
            post(() -> listener.onDoPollCardResult(CardPollResult.MCR, fields));
        } else {
            StringBuilder iccData = new StringBuilder(cardTlvWithout("5A", "57"));
            iccData.append(tlv("C4", hexOf(maskPan(pan))));
            String track2 = tag("57");
            if (track2 != null) iccData.append(tlv("C2", track2));
            iccData.append(tlv("C0", nextKsn()));
            fields.put("iccData", iccData.toString().toUpperCase(Locale.ROOT));
            post(() -> listener.onDoPollCardResult(CardPollResult.NFC_ONLINE, fields));
        }
    }

    /** Returns, under "tlvDataList", those of the asked tags that the card or the trade holds, and a "ksn". */
    public synchronized Hashtable<String, String> getTlvAndKsn(int encType, String tagArrStr) {
        List<TlvNode> known = new ArrayList<>();
        if (card != null) known.addAll(card);
        List<TlvNode> trade = TlvParser.parse(amountTlv());
        if (trade != null) known.addAll(new ArrayList<>(trade));
        StringBuilder out = new StringBuilder();
        int index = 0;
        while (index + 2 <= tagArrStr.length()) {
            int length = (Integer.parseInt(tagArrStr.substring(index, index + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
            String wanted = tagArrStr.substring(index, Math.min(index + length, tagArrStr.length()));
            index += length;
            TlvNode node = TlvParser.findByTag(known, wanted);
            if (node != null) out.append(tlv(wanted, node.value));
        }
        Hashtable<String, String> result = new Hashtable<>();
        result.put("tlvDataList", out.toString().toUpperCase(Locale.ROOT));
        result.put("ksn", nextKsn());
        return result;
    }

    public synchronized void startTrade(StartMode mode) {
        if (card == null || cardEntry != CardInputMode.ONLY_INSERT_CARD) {
            post(() -> listener.onRequestTransactionResult(TransactionResult2.NOT_ICC));
            return;
        }
        apps = new ArrayList<>();
        for (TlvNode node : card) {
            if (node.tag.equalsIgnoreCase("50")) apps.add(node);
        }
        if (apps.isEmpty()) {
            post(() -> listener.onRequestTransactionResult(TransactionResult2.CARD_BLOCKED_OR_NO_EMV_APPS));
            return;
        }
        if (apps.size() > 1) {
            ArrayList<String> labels = new ArrayList<>();
            for (TlvNode app : apps) labels.add(app.value.toUpperCase(Locale.ROOT));
            choosingApp = true;
            post(() -> listener.onRequestSelectEmvApp(labels));
            return;
        }
        goOnline(apps.get(0));
    }

    public synchronized void setUiState(int index) {
        if (!choosingApp) return;
        choosingApp = false;
        if (index < 0 || index >= apps.size()) {
            post(() -> listener.onRequestTransactionResult(TransactionResult2.SELECT_APP_FAIL));
            return;
        }
        goOnline(apps.get(index));
    }

    private void goOnline(TlvNode app) {
        online = true;
        String pan = pan();
        StringBuilder request = new StringBuilder(cardTlvWithout("5A", "57", "50"));
        request.append(tlv("50", app.value));
        request.append(amountTlv());
        // The chip answer masks with F and pads the masked PAN with a final F.
        if (pan != null) request.append(tlv("C4", hexOf(maskPan(pan).replace('*', 'F') + "F")));
        String track2 = tag("57");
        if (track2 != null) request.append(tlv("C2", track2));
        String ksn = nextKsn();
        request.append(tlv("C0", ksn));
        if (cardPin != null && pan != null) {
            request.append(tlv("C1", ksn));
            request.append(tlv("C7", pinBlock(cardPin, pan)));
        }
        String tlvString = request.toString().toUpperCase(Locale.ROOT);
        post(() -> {
            if (cardPin != null) {
                listener.onRequestDisplay(DisplayMessage.INPUT_PIN);
                listener.onRequestDisplay(DisplayMessage.PIN_OK);
            }
            listener.onRequestDisplay(DisplayMessage.PROCESSING);
            listener.onRequestOnlineProcess(tlvString);
        });
    }

    /** The issuer's answer: tag 8A "3030" ("00") approves, anything else declines. */
    public synchronized void sendOnlineResult(String tlv) {
        if (!online) return;
        online = false;
        List<TlvNode> answer = TlvParser.parse(tlv);
        TlvNode code = answer == null ? null : TlvParser.findByTag(new ArrayList<>(answer), "8A");
        TransactionResult2 result = code != null && code.value.equals("3030") ? TransactionResult2.APPROVED : TransactionResult2.DECLINED;
        post(() -> listener.onRequestTransactionResult(result));
    }

    public void updateEmvApp(ConfigOperation operation, String appTlv) {
        boolean ok = true;
        switch (operation) {
            case Add:
                List<TlvNode> nodes = appTlv == null || appTlv.isEmpty() ? null : TlvParser.parse(appTlv);
                if (nodes == null) {
                    ok = false;
                } else {
                    for (TlvNode node : nodes) emvApps.put(node.tag.toUpperCase(Locale.ROOT), node.value);
                }
                break;
            case Delete:
                ok = emvApps.remove(appTlv == null ? "" : appTlv.toUpperCase(Locale.ROOT)) != null;
                break;
            case Clear:
                emvApps.clear();
                break;
        }
        UpdateEmvResult result = ok ? UpdateEmvResult.UPDATE_SUCCESS : UpdateEmvResult.UPDATE_EMV_AID_FAIL;
        post(() -> listener.onReturnUpdateEMVAPPResult(result, result.ordinal()));
    }

    public void updateTerminalConfig(String terminalEmvCfgData) {
        UpdateEmvResult result;
        try {
            new JSONObject(terminalEmvCfgData);
            terminalConfig = terminalEmvCfgData;
            result = UpdateEmvResult.UPDATE_SUCCESS;
        } catch (Exception e) {
            result = UpdateEmvResult.UPDATE_EMV_TERMIANL_CFG_FAIL;
        }
        UpdateEmvResult answer = result;
        post(() -> listener.onReturnUpdateEMVAPPResult(answer, answer.ordinal()));
    }

    /** 0 when the image is taken; the reader then restarts, as it does after an update. */
    public int startUpgrade(byte[] data, String deviceAddress) {
        if (!connected || data == null || data.length == 0) {
            post(() -> listener.onUpdatePosFirmwareResult(FirmwareUpdateResult.UPDATE_FAIL));
            return -1;
        }
        firmwareVersion = versionOf(data, firmwareVersion);
        post(() -> {
            listener.onUpdatePosFirmwareResult(FirmwareUpdateResult.UPDATE_SUCCESS);
            connected = false;
            // The app may have let go of the reader on hearing the result.
            if (listener != null) listener.onRequestMposDisconnected();
        });
        return 0;
    }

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
            post(() -> listener.onError(ErrorCode.COMM_ERROR));
        }
        return connected;
    }

    private Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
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

    private static String maskPan(String pan) {
        StringBuilder masked = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) masked.append('*');
        return masked.append(pan.substring(pan.length() - 4)).toString();
    }

    private String cardTlvWithout(String... left) {
        StringBuilder out = new StringBuilder();
        outer:
        for (TlvNode node : card) {
            for (String l : left) if (node.tag.equalsIgnoreCase(l)) continue outer;
            out.append(tlv(node.tag, node.value));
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
        out.append(tlv("9C", tradeType == TradeType.REFUND ? "20" : "00"));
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

    private static String hexOf(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) out.append(String.format("%02X", b));
        return out.toString();
    }
}
