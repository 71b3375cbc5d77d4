/*
 * Runs a card-terminal trade over a UART link and reports results to a listener or a result table.
 * setTradeParams stores the amounts, turns the TransactionType into a two-digit hex trade type and
 * prepares the TradeChecker. startTrade then checks that the device is neither busy nor
 * mid-disconnect, and doTrade passes every trade field to DoTradeHandler once the amounts pass
 * validation. Numeric status codes are stored in pendingCode and handled by handleMessage on a new
 * thread. disconnect closes the port and clears per-trade input, while resetFlag, resetState and
 * disconnectState are shared flags that other methods poll. sendPacket, sendEncryptData,
 * closeSession and queryPosInfo each send one command and judge the reply with checkResponse.
 */
package com.gardazo.xpos;

import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class Service {
	private String formatId;
	private boolean isSaveLog;
	/**
	 * Must be assigned before doEmvTrade or startEmvTrade runs, because both call start on it with
	 * no null check.
	 */
	protected DoEmvApp emvApp;
	/**
	 * Static, so every instance shares it. When true, doTrade goes through doCommonTrade and
	 * doEmvTrade waits for user input before starting; when false, both go to their direct paths.
	 */
	private static boolean emvMode = true;
	/**
	 * checkAmount sets this to true only for the amount "FFFFFFFF". It is cleared at the start of
	 * each check and again by disconnect.
	 */
	private boolean posInputAmount = false;
	/**
	 * This is the gate for the 30 ms busy-wait loops in doEmvTrade and startEmvTrade. Those loops
	 * end only when another thread sets it to true.
	 */
	private boolean userInputDone = false;
	private String amount = "";
	private String otherAmount = "";
	/**
	 * This stays null until setTradeParams runs. doCommonTrade, startEmvTrade and checkAmount all
	 * call tradeType.equals, so setTradeParams must come before startTrade.
	 */
	private String tradeType;
	private int timeout;
	private String extraData = "";
	private String cardData = "";
	private String pinData = "";
	private int tradeFlags = 0;
	private QPOSService.CardTradeMode cardTradeMode = QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD;
	/**
	 * Holds the third argument of setTradeParams. checkAmount chooses its length and value limits
	 * from this value.
	 */
	private String processingCode = "";
	private boolean amountSet = false;
	private String cashbackData = "";
	private String statusCode = "";
	/**
	 * After sendPacket succeeds, this holds the "pinKsn" and "pinBlock" entries. getResultData
	 * returns it, and setResultData replaces the whole table.
	 */
	Hashtable<String, String> hashtable = new Hashtable<String, String>();
	/**
	 * isBusy reports this flag. runBusinessMode sets it to true before dispatching, so a second
	 * call made while the first is pending takes the busy branch.
	 */
	private boolean resetFlag = false;
	private int tradeCount = 0;
	private String pinBlock = "";
	private String sentCommand;
	private TradeListener listener;
	/**
	 * Defaults to 60. startTrade replaces it with its own argument, and it is passed to
	 * DoTradeHandler.doTrade.
	 */
	private int tradeTimeout = 60;
	private boolean posDisplayAmount = true;
	private boolean debitOrCreditFlag = false;
	protected QPOSService.DoTradeMode doTradeMode = QPOSService.DoTradeMode.COMMON;
	/**
	 * This is DISCONNECTING only while disconnect runs. runBusinessMode and checkPosReady poll it
	 * so that they do not start work on a port that is still closing.
	 */
	private DisconnectState disconnectState = DisconnectState.UNKNOW;
	private POSUart uart;

	/**
	 * uart is always null at this point, so the block always runs. It binds the checker and
	 * handler to this instance and fills both uart and pos from POSUart.getInstance().
	 */
	public Service() {
		if (uart == null) {
			uart = POSUart.getInstance();
			tradeChecker = new TradeChecker(this);
			tradeHandler = new DoTradeHandler(this);
		}
		if (pos == null) {
			pos = POSUart.getInstance();
		}
	}

	/**
	 * Maps each TransactionType to the one-byte code that setTradeParams stores as hex. Codes 0x0D
	 * to 0x0F are never produced, PBOCLOG and ECQ_INQUIRE_LOG both give 0x0A, and UPDATE_PIN gives
	 * (byte) 0xF0.
	 */
	private byte getTransactionCode(TransactionType transactionType) {
		if (transactionType == TransactionType.GOODS)
			return 0x01;
		else if (transactionType == TransactionType.SERVICES)
			return 0x02;
		else if (transactionType == TransactionType.CASH)
			return 0x03;
		else if (transactionType == TransactionType.CASHBACK)
			return 0x04;
		else if (transactionType == TransactionType.INQUIRY)
			return 0x05;
		else if (transactionType == TransactionType.TRANSFER)
			return 0x06;
		else if (transactionType == TransactionType.ADMIN)
			return 0x07;
		else if (transactionType == TransactionType.CASHDEPOSIT)
			return 0x08;
		else if (transactionType == TransactionType.PAYMENT)
			return 0x09;
		else if (transactionType == TransactionType.PBOCLOG || transactionType == TransactionType.ECQ_INQUIRE_LOG)
			return 0x0A;
		else if (transactionType == TransactionType.SALE)
			return 0x0B;
		else if (transactionType == TransactionType.PREAUTH)
			return 0x0C;
		else if (transactionType == TransactionType.ECQ_DESIGNATED_LOAD)
			return 0x10;
		else if (transactionType == TransactionType.ECQ_UNDESIGNATED_LOAD)
			return 0x11;
		else if (transactionType == TransactionType.ECQ_CASH_LOAD)
			return 0x12;
		else if (transactionType == TransactionType.ECQ_CASH_LOAD_VOID)
			return 0x13;
		else if (transactionType == TransactionType.REFUND)
			return 0x14;
		else if (transactionType == TransactionType.UPDATE_PIN)
			return (byte) 0xF0;
		// A null or unmatched type falls back to 0x01, the same code as GOODS.
		return 0x01;
	}

	/**
	 * These are the values a TradeListener receives through onDisplay.
	 */
	public enum Display {
		TRY_ANOTHER_INTERFACE, PLEASE_WAIT, REMOVE_CARD, CLEAR_DISPLAY_MSG, PROCESSING, PIN_OK,
		TRANSACTION_TERMINATED, INPUT_PIN_ING, MAG_TO_ICC_TRADE, INPUT_OFFLINE_PIN_ONLY, CARD_REMOVED, MSR_DATA_READY;
	}

	public enum TransactionType {
		GOODS, SERVICES, CASH, CASHBACK, INQUIRY, TRANSFER, ADMIN, CASHDEPOSIT, PAYMENT, PBOCLOG, SALE, PREAUTH,
		ECQ_DESIGNATED_LOAD, ECQ_UNDESIGNATED_LOAD, ECQ_CASH_LOAD, ECQ_CASH_LOAD_VOID, ECQ_INQUIRE_LOG, REFUND, UPDATE_PIN

	}

	public enum EmvOption {
		START, START_WITH_FORCE_ONLINE
	}

	/**
	 * getErrorMessage turns these into text by name, so TIMEOUT becomes "error : TIMEOUT".
	 */
	public enum Error {
		TIMEOUT, MAC_ERROR, CMD_TIMEOUT, CMD_NOT_AVAILABLE,
		DEVICE_RESET, UNKNOWN, DEVICE_BUSY, INPUT_OUT_OF_RANGE, INPUT_INVALID_FORMAT, INPUT_ZERO_VALUES,
		INPUT_INVALID, CASHBACK_NOT_SUPPORTED, CRC_ERROR, COMM_ERROR, WR_DATA_ERROR, EMV_APP_CFG_ERROR,
		EMV_CAPK_CFG_ERROR, APDU_ERROR, ICC_ONLINE_TIMEOUT, AMOUNT_OUT_OF_LIMIT
	}


	/**
	 * runBusinessMode and checkPosReady move this to RESETING when they find the device busy.
	 * handleMessage sets it to RESETED after the 30020 exit sequence finishes.
	 */
	private enum ResetState {
		INIT, RESETING, RESETED
	}

	/**
	 * Within this class, only onDoTradeResult and onRequestWaitingUser are forwarded to the
	 * listener, and each checks for null first.
	 */
	public interface TradeListener {
		void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> decodeData);

		void onRequestTransactionResult(QPOSService.TransactionResult transactionResult);

		void onRequestBatchData(String tlv);

		void onRequestTime();

		void onRequestOnlineProcess(String tlv);

		void onDisplay(Service.Display display);

		void onRequestWaitingUser();
	}


	private enum DisconnectState {
		UNKNOW, DISCONNECTING, DISCONNECTED
	}

	/**
	 * runBusinessMode maps each mode to a numeric status code. BusinessMode_DO_MAFIRE has no case
	 * of its own and reaches the default branch.
	 */
	private enum BusinessMode {
		BusinessMode_DO_TRADE, BusinessMode_IS_CARD_EXIST,
		BusinessMode_GET_POS_ID, BusinessMode_GET_POS_INFO,
		BusinessMode_DO_TRADE_QF,
		BusinessMode_UPDATE_FIRMWARE,
		BusinessMode_SIGNATURE, BusinessMode_GET_PIN,
		BusinessMode_POWER_ON_ICC, BusinessMode_POWER_OFF_ICC, BusinessMode_SEND_APDU,
		BusinessMode_SET_SLEEP_TIME, BusinessMode_GET_POS_CARDNO,
		BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY,
		BusinessMode_UPDATE_FIRMWARE_TMK_ZZ,
		BusinessMode_UPDATE_WORKKEY, BusinessMode_CALCULATE_MAC,
		BusinessMode_UPDATE_EMV_CONFIG, BusinessMode_UPDATE_EMV_APP_CONFIG,
		BusinessMode_UPDATE_EMV_CAPK_CONFIG,
		BusinessMode_READ_EMV_APP_CONFIG,
		BusinessMode_READ_EMV_CAPK_CONFIG,
		BusinessMode_GET_ICC_EMV_DATA,
		BusinessMode_SET_MASTER_KEY,
		BusinessMode_DO_MAFIRE, BusinessMode_VIPOS_BATCH_SEND_APDU,
		BusinessMode_UPDATE_EmvCAPK, BusinessMode_UPDATE_EmvAPP,
		BusinessMode_SAVE_USER_DATA,
		BusinessMode_READ_USER_DATA, BusinessMode_UPGRADE_CPU,
		BusinessMode_DOWNLOAD_RSA_PUBLICKEY, BusinessMode_DO_INTO_MENU,
		BusinessMode_UPDATE_RSA,
		BusinessMode_DO_UPDATE_MASTER_KEY,
		BusinessMode_DO_UPDATE_MASTER_KEY_2, BusinessMode_DO_UPDATE_MASTER_KEY_3,
		BusinessMode_DO_PINKEY_TDES,
		BusinessMode_UPDATE_FIRMWARE_TSK_ZZ, BusinessMode_DO_UPDATE_MASTER_BY_RANDOM,
		BusinessMode_SET_MerchantID, BusinessMode_SET_TerminalID,
		BusinessMode_Get_Input_Amount, BusinessMode_SET_SystemDateTime,
		BusinessMode_POWER_ON_NFC, BusinessMode_SEND_APDU_NFC, BusinessMode_POWER_OFF_NFC,
		BusinessMode_SET_TerminalMerchantID, BusinessMode_getMagneticTrackPlaintext,
		BusinessMode_4011,
		BusinessMode_CBC_MAC, BusinessMode_READ_BUSINESS_CARD,
		BusinessMode_WRITE_BUSINESS_CARD,
		BusinessMode_Confirm_Amount, BusinessMode_GET_PIN1071,
		BusinessMode_CUSTOM_INPUT_DISPLAY, BusinessMode_DO_TRADE_BY_GOOD,
		BusinessMode_DO_EncryptData, BusinessMode_SEND_String_APDU,
		BusinessMode_GENERATE_SESSIOIN_KEYS
	}

	private ResetState resetState = ResetState.INIT;
	/**
	 * When false, disconnect leaves pos open and still resets the per-trade fields.
	 */
	private boolean closeOnDisconnect = true;
	private String amountPointFlag = "";
	private TradeChecker tradeChecker;
	private DoTradeHandler tradeHandler;
	private Vpos pos;
	/**
	 * Holds the code last passed to setPendingCode or dispatchMessage. The default branch of
	 * runBusinessMode dispatches this value again.
	 */
	private int pendingCode = 0;

	/**
	 * Waits for any disconnect in progress to finish, then either flags the device busy or records
	 * the mode's status code and dispatches it to handleMessage on a new thread.
	 */
	private void runBusinessMode(BusinessMode businessMode) {
		// Polls every 10 ms for at most 200 rounds, about 2 seconds, then goes on even if the port
		// has not reported DISCONNECTED. If the state reads UNKNOW, it returns at once.
		if (disconnectState == DisconnectState.DISCONNECTING) {
			int m = 0;
			while (disconnectState != DisconnectState.DISCONNECTED) {
				if (disconnectState == DisconnectState.UNKNOW) {
					return;
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (m == 200) {
					break;
				}
				m++;
			}
		}
		// A reset is already in progress, so the request is dropped rather than queued.
		if (resetState == ResetState.RESETING) {
			return;
		}
		resetState = ResetState.INIT;
		// A busy device is disconnected and code 30020 is recorded, but this branch does not
		// dispatch it.
		if (isBusy()) {
			resetState = ResetState.RESETING;
			disconnect("onDoTrade(DDDD)");
			notifyStatus(30020);
			setPendingCode(30020);
		} else {
			// Marking the device busy before the switch means any overlapping call takes the busy
			// branch above.
			setResetting(true);
			switch (businessMode) {
				case BusinessMode_DO_TRADE:

					notifyStatus(30001);
					setPendingCode(30001);

					break;
				case BusinessMode_DO_TRADE_BY_GOOD:

					notifyStatus(30059);
					setPendingCode(30059);

					break;
				case BusinessMode_IS_CARD_EXIST:

					notifyStatus(30004);
					setPendingCode(30004);

					break;
				case BusinessMode_GET_POS_ID:

					notifyStatus(30005);
					setPendingCode(30005);

					break;
				case BusinessMode_GET_POS_INFO:

					notifyStatus(30006);
					setPendingCode(30006);

					break;
				case BusinessMode_DO_TRADE_QF:

					notifyStatus(30002);
					setPendingCode(30002);

					break;
				case BusinessMode_UPDATE_FIRMWARE:

					notifyStatus(30007);
					setPendingCode(30007);

					break;
				case BusinessMode_SIGNATURE:

					notifyStatus(30008);
					setPendingCode(30008);
					break;
				case BusinessMode_GET_PIN:

					notifyStatus(30009);
					setPendingCode(30009);

					break;
				case BusinessMode_DO_EncryptData:

					notifyStatus(30060);
					setPendingCode(30060);

					break;
				case BusinessMode_POWER_ON_ICC:

					notifyStatus(30012);
					setPendingCode(30012);

					break;
				case BusinessMode_POWER_OFF_ICC:

					notifyStatus(30013);
					setPendingCode(30013);

					break;
				case BusinessMode_SEND_APDU:

					notifyStatus(30014);
					setPendingCode(30014);

					break;
				case BusinessMode_SEND_String_APDU:
					notifyStatus(30063);
					setPendingCode(30063);

					break;
				case BusinessMode_SET_SLEEP_TIME:

					notifyStatus(30015);
					setPendingCode(30015);

					break;
				case BusinessMode_GET_POS_CARDNO:
					notifyStatus(30016);

					setPendingCode(30016);
					break;
				case BusinessMode_UPDATE_FIRMWARE_TMK_ZZ:

					notifyStatus(30018);
					setPendingCode(30018);

					break;
				case BusinessMode_UPDATE_FIRMWARE_TSK_ZZ:

					notifyStatus(30040);
					setPendingCode(30040);

					break;
				case BusinessMode_UPDATE_WORKKEY:

					notifyStatus(30061);
					setPendingCode(30061);

					break;
				case BusinessMode_CALCULATE_MAC:

					notifyStatus(30019);
					setPendingCode(30019);


					break;
				case BusinessMode_UPDATE_EMV_CONFIG:

					notifyStatus(30023);
					setPendingCode(30023);

					break;
				case BusinessMode_UPDATE_EMV_APP_CONFIG:

					notifyStatus(30021);
					setPendingCode(30021);

					break;
				case BusinessMode_UPDATE_EMV_CAPK_CONFIG:

					notifyStatus(30022);
					setPendingCode(30022);

					break;
				case BusinessMode_READ_EMV_APP_CONFIG:

					notifyStatus(30024);
					setPendingCode(30024);

					break;
				case BusinessMode_READ_EMV_CAPK_CONFIG:

					notifyStatus(30025);
					setPendingCode(30025);

					break;
				case BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY:
					notifyStatus(30017);
					setPendingCode(30017);
					break;
				case BusinessMode_GET_ICC_EMV_DATA:

					notifyStatus(30026);
					setPendingCode(30026);

					break;
				case BusinessMode_SET_MASTER_KEY:

					notifyStatus(30027);
					setPendingCode(30027);

					break;
				case BusinessMode_DOWNLOAD_RSA_PUBLICKEY:

					notifyStatus(30034);
					setPendingCode(30034);

					break;
				case BusinessMode_DO_INTO_MENU:
					notifyStatus(30035);
					setPendingCode(30035);
					break;
				case BusinessMode_DO_UPDATE_MASTER_KEY:

					notifyStatus(30036);
					setPendingCode(30036);
					break;
				case BusinessMode_DO_UPDATE_MASTER_KEY_2:
					notifyStatus(30037);
					setPendingCode(30037);
					break;
				case BusinessMode_DO_UPDATE_MASTER_KEY_3:
					notifyStatus(30038);
					setPendingCode(30038);
					break;
				case BusinessMode_DO_UPDATE_MASTER_BY_RANDOM:
					notifyStatus(30042);
					setPendingCode(30042);
					break;
				case BusinessMode_DO_PINKEY_TDES:
					notifyStatus(30039);
					setPendingCode(30039);
					break;
				case BusinessMode_VIPOS_BATCH_SEND_APDU:
					notifyStatus(30028);
					setPendingCode(30028);
					break;
				case BusinessMode_UPDATE_EmvCAPK:
					notifyStatus(30067);
					setPendingCode(30067);
					break;
				case BusinessMode_UPDATE_EmvAPP:

					notifyStatus(30068);
					setPendingCode(30068);

					break;
				case BusinessMode_UPDATE_RSA:

					notifyStatus(30069);
					setPendingCode(30069);

					break;
				case BusinessMode_SAVE_USER_DATA:
					notifyStatus(30030);
					setPendingCode(30030);
					break;
				case BusinessMode_READ_USER_DATA:
					notifyStatus(30031);
					setPendingCode(30031);
					break;
				case BusinessMode_UPGRADE_CPU:
					notifyStatus(30032);
					setPendingCode(30032);
					break;
				case BusinessMode_SET_MerchantID:
					notifyStatus(30043);
					setPendingCode(30043);
					break;
				case BusinessMode_SET_TerminalID:
					notifyStatus(30044);
					setPendingCode(30044);
					break;

				case BusinessMode_Get_Input_Amount:
					notifyStatus(30045);
					setPendingCode(30045);
					break;
				case BusinessMode_SET_TerminalMerchantID:
					notifyStatus(30050);
					setPendingCode(30050);
					break;
				case BusinessMode_SET_SystemDateTime:
					notifyStatus(30046);
					setPendingCode(30046);
					break;
				case BusinessMode_POWER_ON_NFC:
					notifyStatus(30047);
					setPendingCode(30047);
					break;
				case BusinessMode_POWER_OFF_NFC:
					notifyStatus(30049);
					setPendingCode(30049);
					break;
				case BusinessMode_SEND_APDU_NFC:
					notifyStatus(30048);
					setPendingCode(30048);
					break;
				case BusinessMode_getMagneticTrackPlaintext:
					notifyStatus(30051);
					setPendingCode(30051);
					break;
				case BusinessMode_4011:
					notifyStatus(30052);
					setPendingCode(30052);
					break;
				case BusinessMode_CBC_MAC:
					notifyStatus(30053);
					setPendingCode(30053);
					break;
				case BusinessMode_READ_BUSINESS_CARD:
					notifyStatus(30054);
					setPendingCode(30054);
					break;
				case BusinessMode_WRITE_BUSINESS_CARD:
					notifyStatus(30055);
					setPendingCode(30055);
					break;
				case BusinessMode_Confirm_Amount:
					notifyStatus(30056);
					setPendingCode(30056);
					break;
				case BusinessMode_GET_PIN1071:
					notifyStatus(30057);
					setPendingCode(30057);
					break;
				case BusinessMode_CUSTOM_INPUT_DISPLAY:
					notifyStatus(30058);
					setPendingCode(30058);
					break;
				case BusinessMode_GENERATE_SESSIOIN_KEYS:
					notifyStatus(30070);
					setPendingCode(30070);
					break;
				// No code was chosen, so whatever code an earlier call left in pendingCode is
				// dispatched.
				default:
					dispatchMessage((int) pendingCode);
					return;
			}
			// dispatchMessage records the same code again and then hands it to handleMessage on
			// its own thread.
			dispatchMessage((int) pendingCode);
		}

	}

	private void notifyStatus(int pos_notify_type) {
	}

	/**
	 * Returns true only when no disconnect is blocking and the device is not busy. When it is
	 * busy, it disconnects and dispatches 30020, which reports DEVICE_BUSY and runs exit on a new
	 * thread.
	 */
	private boolean checkPosReady() {
		// Uses the same bounded wait as runBusinessMode: at most 200 polls of 10 ms, with an early
		// false if the state reads UNKNOW.
		if (disconnectState == DisconnectState.DISCONNECTING) {
			int m = 0;
			while (disconnectState != DisconnectState.DISCONNECTED) {
				if (disconnectState == DisconnectState.UNKNOW) {
					return false;
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (m == 200) {
					break;
				}
				m++;
			}
		}

		if (isBusy()) {
			resetState = ResetState.RESETING;
			disconnect("isPosExistFlag");
			dispatchMessage(30020);
			return false;
		} else {
			// This loop only turns when another thread sets the device busy after the check above.
			// It then disconnects on each 10 ms pass and gives up with false after 200 passes.
			int m = 0;
			while (isBusy()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (m == 200) {
					return false;
				} else {
					disconnect("isPosExistFlag");
				}
				m++;
			}
			return true;
		}
	}


	/**
	 * On the EMV path, it waits for user input and then starts the EMV application with the stored
	 * trade fields. Otherwise it defers to startEmvTrade. Either way, the port is disconnected
	 * afterwards.
	 */
	private void doEmvTrade() {

		if (emvMode) {
			// Clearing the flag first means a true left over from an earlier trade cannot skip the
			// wait.
			userInputDone = false;
			while (!userInputDone) {
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			System.out.println("please wait...");
			emvApp.start(amount, tradeType, extraData,
					processingCode, pos, otherAmount);
		} else {
			startEmvTrade();
		}
		disconnect("doEmvTrade__");
	}


	/**
	 * Starts the EMV application only when the checker is ready and the amounts pass validation,
	 * waiting for user input first. If the checker is not ready or the amount fails, it closes the
	 * session instead.
	 */
	private void startEmvTrade() {

		if (tradeChecker.isReady()) {
			Logger2.info("set amount ");
			if (checkAmount(amount)) {
				// For trade type "04" (CASHBACK, code 0x04), the cashback amount must also pass
				// checkIntAmount. If it fails, the method returns without closing the session.
				if (tradeType.equals("04") && !checkIntAmount(otherAmount)) {
					return;
				}
				userInputDone = false;
				while (!userInputDone) {
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				emvApp.start(amount, tradeType, extraData,
						processingCode, pos, otherAmount);
				return;
			}
		}
		closeSession(pos);

	}

	/**
	 * On the EMV path, this delegates to doCommonTrade and returns its result. Otherwise it clears
	 * pinBlock and passes the same fields to DoTradeHandler directly, with no checker or amount
	 * validation.
	 */
	private boolean doTrade() {
		if (emvMode) {
			return doCommonTrade();
		}
		pinBlock = "";
		boolean flag = tradeHandler.doTrade(pos, amount, tradeTimeout, pinBlock, extraData, cashbackData, pinData, tradeCount,
				cardTradeMode, tradeType, processingCode, cardData);
		return false;
	}


	/**
	 * Returns true only when the checker is ready, the amount passes checkAmount, any cashback
	 * amount passes checkIntAmount, and DoTradeHandler reports that the trade started.
	 */
	private boolean doCommonTrade() {

		boolean flag = false;

		if (tradeChecker.isReady()) {
			if (checkAmount(amount)) {
				if (tradeType.equals("04") && !checkIntAmount(otherAmount)) {
					return false;
				}
				flag = tradeHandler.doTrade(pos, amount, tradeTimeout, pinBlock, extraData, cashbackData, pinData, tradeCount,
						cardTradeMode, tradeType, processingCode, cardData);
				if (!flag) {
					return false;
				}
			}
		} else {
			// Only a not-ready checker disconnects. Failed amount checks return false and leave
			// the port open.
			disconnect("isKeyboardTrade");
		}
		return flag;
	}


	private void setPendingCode(int pendingCode) {
		this.pendingCode = pendingCode;
	}

	/**
	 * Disconnects, waits 50 ms, tries one closeSession and disconnects again. It returns whether
	 * closeSession's reply was accepted, or false if an exception was thrown.
	 */
	private boolean exit() {
		boolean flag = false;
		try {
			disconnect("exit disConnect() 1");
			Thread.sleep(50);
			// This loop makes a single pass, so closeSession is tried exactly once.
			for (int i = 0; i < 1; i++) {
				flag = closeSession(pos);
				if (flag) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		disconnect("exit disConnect() 2");
		return flag;
	}

	/**
	 * Each call starts a new thread, so two dispatches can run handleMessage at the same time over
	 * the same fields.
	 */
	private void dispatchMessage(final int message) {
		notifyStatus(message);
		setPendingCode(message);
		Thread t = new Thread() {
			@Override
			public void run() {
				handleMessage(message);
			}
		};
		t.start();
	}

	/**
	 * Acts only on codes 30001, 30003, 30059, 30020 and 30029; every other code does nothing here.
	 * An exception in the trade cases disconnects the port and maps to Error.UNKNOWN.
	 */
	private void handleMessage(int msg) {
		switch (msg) {
			case 30001: {
				String tag = "MSG_DO_TRADE";
				try {
					doTrade();
				} catch (Exception e) {
					disconnect(tag);
					getErrorMessage(Error.UNKNOWN);
				}
			}
			break;
			case 30003: {
				String tag = "MSG_DO_EMV_APP";
				try {
					doEmvTrade();
				} catch (Exception e) {
					disconnect(tag);
					getErrorMessage(Error.UNKNOWN);
				}
			}
			break;
			case 30059: {
				String tag = "MSG_DO_TRADE_BY_GOOD";
				try {
					doTrade();
				} catch (Exception e) {
					disconnect(tag);
					getErrorMessage(Error.UNKNOWN);
				}
			}
			break;
			// This is the busy-device sequence that checkPosReady dispatches. It reports
			// DEVICE_BUSY, runs exit, disconnects, and then marks the reset as finished.
			case 30020:
				try {
					getErrorMessage(Error.DEVICE_BUSY);
					exit();
					disconnect("MSG_EXIT_TRADE");
				} catch (Exception e) {
					disconnect("MSG_EXIT_TRADE222");
					getErrorMessage(Error.UNKNOWN);
				}
				// Runs even after an exception, so resetState always leaves RESETING and
				// runBusinessMode accepts work again.
				resetState = ResetState.RESETED;
				break;
			case 30029:
				Looper.myLooper().quit();
				break;
		}
	}

	/**
	 * Validates an amount string against limits chosen by processingCode, reporting INPUT_INVALID,
	 * INPUT_INVALID_FORMAT or AMOUNT_OUT_OF_LIMIT when it fails.
	 */
	private boolean checkAmount(String value) {
		String amount = value;

		posInputAmount = false;
		if (amount == null || "".equals(amount)) {
			// an inquiry needs no amount
			if (tradeType.equals("05")) {
				return true;
			}
			getErrorMessage(Error.INPUT_INVALID);
			return false;
		} else if ("FFFFFFFF".equals(amount)) {
			posInputAmount = true;
			Logger2.debug("===========tradeAmount:" + amount);
			return true;
		} else if ("00000000".equals(amount)) {
			this.amount = "";
			return true;
		} else if (processingCode.equals("0704")
				|| processingCode.equals("704")) {
			// For "0704" or "704": at most 10 characters, no leading zero, and a value of at most
			// 2000000000. For example, "3000000000" parses to 3000000000, which exceeds the limit
			// and gives AMOUNT_OUT_OF_LIMIT.
			if (amount.length() > 10 || amount.startsWith("0")) {
				getErrorMessage(Error.INPUT_INVALID);
				return false;
			} else {
				try {
					long amountlong = Long.parseLong(amount);
					if (amountlong >= 0 && amountlong <= 2000000000) {
						return true;
					} else {
						getErrorMessage(Error.AMOUNT_OUT_OF_LIMIT);
						Logger2.info("amount out of limit");
						return false;
					}
				} catch (NumberFormatException e) {
					Logger2.info("amount format error");
					getErrorMessage(Error.INPUT_INVALID_FORMAT);
					return false;
				}
			}
		} else if (processingCode.equals("0360") || processingCode.equals("360")) {

			Logger2.debug("360:000" + amount.length());
			if (amount.length() > 10 || amount.startsWith("0")) {
				Logger2.debug("360:111" + amount.length());
				getErrorMessage(Error.INPUT_INVALID);
				return false;
			} else {
				try {
					long amountlong = Long.parseLong(amount);
					// The same 10-character rule applies, but the ceiling is 200000000000. A
					// 10-digit string is at most 9999999999, so for digit-only input only the
					// format checks can fail.
					if (amountlong >= 0 && amountlong <= 200000000000L) {
						return true;
					} else {
						getErrorMessage(Error.AMOUNT_OUT_OF_LIMIT);
						Logger2.info("amount out of limit");
						return false;
					}
				} catch (NumberFormatException e) {
					Logger2.info("amount format error");
					getErrorMessage(Error.INPUT_INVALID_FORMAT);
					return false;
				}
			}
		} else {
			// For any other processingCode, the limit is at most 8 characters, no leading zero,
			// and a string that parses as a long. For example, "12345" passes and "0100" fails
			// with INPUT_INVALID.
			if (amount.length() > 8 || amount.startsWith("0")) {
				getErrorMessage(Error.INPUT_INVALID);
				return false;
			} else {
				try {
					Long.parseLong(amount);
					return true;
				} catch (NumberFormatException e) {
					Logger2.info("amount format error");
					getErrorMessage(Error.INPUT_INVALID_FORMAT);
					return false;
				}
			}
		}
	}

	/**
	 * Checks the cashback amount. It must be non-empty, at most 8 characters, have no leading
	 * zero, and parse as an int; 8 digits (at most 99999999) always fit. For example, "500" passes
	 * and "0500" fails.
	 */
	private boolean checkIntAmount(String value) {
		String amount = value;
		if (amount == null || "".equals(amount)) {
			Logger2.info("amount format error");
			getErrorMessage(Error.INPUT_INVALID_FORMAT);
			return false;
		}
		if (amount.length() > 8 || amount.startsWith("0")) {
			getErrorMessage(Error.INPUT_INVALID);
			return false;
		} else {

			try {
				Integer.parseInt(amount);
				return true;
			} catch (NumberFormatException e) {
				Logger2.info("amount format error");
				getErrorMessage(Error.INPUT_INVALID_FORMAT);
				return false;
			}
		}
	}

	/**
	 * Refuses to start while the device is busy or disconnecting. Otherwise it resets the trade
	 * count, applies the timeout and runs doTrade, so setTradeParams must already have run.
	 */
	public boolean startTrade(int timeout) {
		if (!checkPosReady()) {
			System.out.println(111);
			return false;
		}
		this.tradeCount = 0;
		this.tradeTimeout = timeout;
		// setDoTradeMode replaces COMMON with IS_DEBIT_OR_CREDIT when debitOrCreditFlag is set.
		setDoTradeMode(QPOSService.DoTradeMode.COMMON);
		return doTrade();
	}


	protected String getErrorMessage(Error error) {
		return "error : " + error;
	}

	public void setListener(TradeListener tradeListener) {
		this.listener = tradeListener;
	}

	/**
	 * Must be called before startTrade. It stores the amounts and processingCode, sets tradeType,
	 * turns on the display-amount flag and prepares the checker for the next trade.
	 */
	public void setTradeParams(String amount, String cashBackintValue,
							   String currency_code, TransactionType transactionType) {
		this.amount = amount;
		this.otherAmount = cashBackintValue;
		this.processingCode = currency_code;
		byte[] tradeType = new byte[1];
		tradeType[0] = getTransactionCode(transactionType);
		// The single code byte becomes hex text. GOODS gives 0x01 and is stored as "01", which
		// later checks compare against.
		this.tradeType = ByteUtils.byteArray2Hex(tradeType);
		setPosDisplayAmountFlag(true);
		tradeChecker.prepare();
	}

	/**
	 * Builds a hex payload from the tag, the command length, the TLV length and three
	 * length-prefixed sections, then sends it on the UART. On a zero result it parses a KSN and
	 * encrypted PIN data into the result table.
	 */
	public boolean sendPacket(int nTLVTag, int sendCmdLen, int nTLVLen, String sendCmdBuffer, String strTLVbuffer, String terminator, int cmd) {
		System.out.println("==========");
		String nTLVTagHex;
		String sendCmdLenHex;
		String nTLVLenHex;
		String sendCmdBufferHex = "";
		String strTLVbufferHex = "";
		String terminatorHex = "";
		String Len = "0000";
		nTLVTagHex = ByteUtils.byteArray2Hex(new byte[]{(byte) nTLVTag});
		sendCmdLenHex = ByteUtils.byteArray2Hex(new byte[]{(byte) sendCmdLen});
		nTLVLenHex = ByteUtils.byteArray2Hex(new byte[]{(byte) nTLVLen});
		// Each int is cast to byte, so only its low 8 bits remain. For example, 300 becomes 0x2C.
		Len = Len + nTLVTagHex + sendCmdLenHex + nTLVLenHex;

		if (null != sendCmdBuffer && !sendCmdBuffer.equals("")) {
			try {
				// The GBK bytes are prefixed with their count plus one, and a trailing "00" is
				// added. For example, "AB" becomes "03" + "4142" + "00".
				sendCmdBufferHex = ByteUtils.byteArray2Hex(new byte[]{(byte) (sendCmdBuffer.getBytes("gbk").length + 1)})
						+ ByteUtils.byteArray2Hex(sendCmdBuffer.getBytes("gbk"))
						+ "00";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Len = Len + sendCmdBufferHex;
		} else {
			sendCmdBuffer = "";
			sendCmdBufferHex = ByteUtils.byteArray2Hex(new byte[]{(byte) 0});
			Len = Len + sendCmdBufferHex;
		}

		// The TLV and terminator sections depend on sendCmdBuffer, not on their own arguments. An
		// empty command buffer sends a single zero length byte for each.
		if (!sendCmdBuffer.equals("")) {
			// The length prefix counts characters of strTLVbuffer, while the body uses its
			// platform-default byte encoding.
			strTLVbufferHex = ByteUtils.byteArray2Hex(new byte[]{(byte) strTLVbuffer.length()})
					+ ByteUtils.byteArray2Hex(strTLVbuffer.getBytes());
			Len = Len + strTLVbufferHex;
		} else {
			strTLVbufferHex = ByteUtils.byteArray2Hex(new byte[]{(byte) 0});
			Len = Len + strTLVbufferHex;
		}

		if (!sendCmdBuffer.equals("")) {
			// terminator is taken as hex text, so "0D0A" gives a length of 2 and appends "02" +
			// "0D0A".
			int lengTerminator = terminator.length() / 2;
			terminatorHex = ByteUtils.byteArray2Hex(new byte[]{(byte) lengTerminator})
					+ terminator;
			Len = Len + terminatorHex;
		} else {
			terminatorHex = ByteUtils.byteArray2Hex(new byte[]{(byte) 0})
					+ "";
			Len = Len + terminatorHex;
		}

		// The built hex text is kept in sentCommand before the command object is created.
		sentCommand = Len;
		PosCommand cmds = new PosCommand(16,
				113,
				cmd,
				ByteUtils.hexToBytes(Len));

		uart.sendCommand(cmds);
		PosResponse response = uart.receiveCommandWaitResult2(cmd);
		boolean f = checkResponse(response);
		System.out.println("f:" + f);
		if (f) {
			System.out.println("1111");
			if (response.getResult() == 0x00) {
				// The reply layout is: bytes 4 onward hold KSN length k, then k KSN bytes from
				// offset 5, then data length d at offset 5+k, then d data bytes from offset 6+k.
				// For example, k = 10 puts d at offset 15 and the data from offset 16.
				int nLen = ByteUtils.bytesToInt(response.getBytes(2, 2));
				byte pinKsnLength;
				byte pinEncryptDataLength;
				pinKsnLength = response.getByte(2 + 2);
				String pinKsn = ByteUtils.byteArray2Hex(response.getBytes(2 + 2 + 1, pinKsnLength));
				pinEncryptDataLength = response.getByte(2 + 2 + 1 + pinKsnLength);
				String pinEncryptData = ByteUtils.byteArray2Hex(response.getBytes(2 + 2 + 1 + pinKsnLength + 1, pinEncryptDataLength));
				hashtable.put("pinKsn", pinKsn);
				hashtable.put("pinBlock", pinEncryptData);
				setResultData(hashtable);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Each argument is taken as hex text and appended after "0000" in the order shown. Returns
	 * true only when checkResponse accepts the reply to command 0x1e and its result byte is 0x00.
	 */
	public boolean sendEncryptData(String mode,
								   String algorithm,
								   String keyIndex,
								   String dataType,
								   String dataSourceLength,
								   String dataSource,
								   String isPending,
								   String padMode,
								   String ivLength,
								   String iv) {

		String Len = "0000";

		Len = Len + mode + algorithm + keyIndex + dataType + dataSourceLength + dataSource + isPending + padMode + ivLength + iv;

		PosCommand cmds = new PosCommand(16,
				242,
				0x1e,
				ByteUtils.hexToBytes(Len));

		uart.sendCommand(cmds);
		PosResponse response = uart.receiveCommandWaitResult2(0x1e);
		boolean f = checkResponse(response);

		if (f) {
			if (response.getResult() == 0x00) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	protected boolean isPosDisplayAmount() {
		return posDisplayAmount;
	}

	/**
	 * Reports success from the UART's own write flag after writing.
	 */
	public boolean writeDataString(String data) {
		uart.writeString(data);
		if (uart.isWriteSuccess()) return true;
		else {
			return false;
		}
	}

	protected boolean isBusy() {
		return resetFlag;
	}

	public void setResultData(Hashtable<String, String> param) {
		this.hashtable = param;
	}

	/**
	 * Returns false for a null reply and for any command code not listed below. Codes 38, 37, 81
	 * and 40 only print a message and return false.
	 */
	protected boolean checkResponse(PosResponse rsp) {

		boolean flag = false;
		if (rsp == null) {
			return false;
		}
		// Codes 36, 136, 65, 66, 67, 73, 137, 82 and 32 are accepted. For 65, the first byte
		// chooses which message is printed.
		if (rsp.getCommand() == 36 || rsp.getCommand() == 136) {
			flag = true;
		} else if (rsp.getCommand() == 65) {
			if (rsp.length() > 0 && rsp.getByte(0) != 0x00) {
				System.out.println("INPUT_OFFLINE_PIN_ONLY");
			} else {
				System.out.println("INPUT_PIN_ING");
			}
			flag = true;
		} else if (rsp.getCommand() == 66) { //流程转IC刷卡
			System.out.println("MAG_TO_ICC_TRADE");
			flag = true;
		} else if (rsp.getCommand() == 67 || rsp.getCommand() == 73 || rsp.getCommand() == 137) { //成功
			flag = true;
		} else if (rsp.getCommand() == 82) {
			System.out.println("MSR_DATA_READY");
			flag = true;
		} else if (rsp.getCommand() == 38) { //设备错误
			System.out.println("DEVICE_ERROR");
		} else if (rsp.getCommand() == 37) { //超时退出
			System.out.println("CMD_TIMEOUT");
		} else if (rsp.getCommand() == 81) { //card drop
			System.out.println("CARD_REMOVED");
		} else if (rsp.getCommand() == 40) { //交易终止
			System.out.println("TRANSACTION_TERMINATED");
		} else if (rsp.getCommand() == 32) {
			flag = true;
		}
		return flag;
	}

	protected String getStatusCode() {
		return statusCode;
	}

	protected boolean isPosInputAmount() {
		return posInputAmount;
	}

	protected String getAmountPointFlag() {
		return amountPointFlag;
	}

	/**
	 * Sends command 0x05 on the given port and returns whether the reply to 0x05 passes
	 * checkResponse.
	 */
	protected boolean closeSession(Vpos pos) {
		pos.sendCommand(new PosCommand(32, 0, 0, 0x05));
		PosResponse rsp = pos.receiveCommandWaitResult2(0x05);
		if (checkResponse(rsp))
			return true;
		else
			return false;
	}

	public void closeUart() {
		uart.close();
	}

	public Hashtable<String, String> getResultData() {
		return hashtable;
	}

	protected QPOSService.DoTradeMode getDoTradeModeValue() {
		return doTradeMode;
	}

	protected void setResetting(boolean flag) {
		resetFlag = flag;
	}

	public String getFormatId() {
		return this.formatId;
	}

	public boolean getIsSaveLog() {
		return isSaveLog;
	}


	/**
	 * The port stays open for ICC and BAD_SWIPE results and is closed for every other result
	 * before the listener is called.
	 */
	protected void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> decodeData) {
		if (result != QPOSService.DoTradeResult.ICC && result != QPOSService.DoTradeResult.BAD_SWIPE) {
			disconnect("onDoTradeResult");
		}
		if (listener != null) listener.onDoTradeResult(result, decodeData);
	}

	protected void onRequestWaitingUser() {
		if (listener != null) listener.onRequestWaitingUser();

	}

	/**
	 * disconnectState moves to DISCONNECTED even when close throws, because the exception is
	 * caught. This way the polling loops in runBusinessMode and checkPosReady stop waiting.
	 */
	protected void disconnect(String tag) {

		disconnectState = DisconnectState.DISCONNECTING;
		try {
			if (pos != null && closeOnDisconnect) {
				pos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing these means a later trade starts with no terminal-entered amount flag and no
		// cashback data.
		posInputAmount = false;
		cashbackData = "";
		disconnectState = DisconnectState.DISCONNECTED;
	}

	/**
	 * whether the pos displays the amount
	 */
	public void setPosDisplayAmountFlag(boolean isPosDisplayAmount) {
		posDisplayAmount = isPosDisplayAmount;
	}

	public void setFormatId(String formatId) {
		this.formatId = formatId;
	}

	public void setIsSaveLog(boolean isSaveLog) {
		this.isSaveLog = isSaveLog;
	}

	public void setPosInputAmountFlag(boolean posInputAmount) {
		this.posInputAmount = posInputAmount;
	}

	/**
	 * While debitOrCreditFlag is true, any requested mode is replaced by IS_DEBIT_OR_CREDIT.
	 */
	public void setDoTradeMode(QPOSService.DoTradeMode doTradeMode) {
		this.doTradeMode = debitOrCreditFlag ? QPOSService.DoTradeMode.IS_DEBIT_OR_CREDIT : doTradeMode;
	}

	/**
	 * Stored as the two-digit text "01" or "00" and returned by getAmountPointFlag.
	 */
	public void setAmountPoint(boolean isAmountPoint) {
		this.amountPointFlag = isAmountPoint ? "01" : "00";
	}


	/**
	 * Sends command 30 and returns the raw reply without calling checkResponse, so callers must
	 * handle a null or rejected reply themselves.
	 */
	protected PosResponse queryPosInfo(Vpos pos) {
		int cmd = 30;
		pos.sendCommand(new PosCommand(34, 0, 0, cmd));
		return pos.receiveCommandWaitResult2(cmd);
	}


}
