/*
 * Adapts IMagicPosService calls onto a MagicPosServiceWrapper, logging each request through one
 * shared log context before forwarding it to the reader. init must run first: it stores the
 * listener, refuses a second call while one is held, and registers the handler together with a
 * MagicPosCallback2 built around this adapter, so that reader events come back through that
 * callback. finish clears the listener and both registrations, after which init can be called
 * again. Card trade modes, transaction types and money from the app's own models are translated
 * into the MposService enums and the amount string the reader takes.
 */
package com.ixvaza.reader.magicpos.wrapper

import android.os.Handler
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.gardazo.model.GardazoTransactionType
import com.ixvaza.reader.hardware.model.AlreadyConnectedException
import com.ixvaza.reader.hardware.model.TradeModeNotSupportedException
import com.ixvaza.reader.magicpos.hardware.IMagicPosService
import app.bluetooth.MposService
import com.ixvaza.reader.magicpos.hardware.MagicPosCallback

/**
 * mposService, handler, listener, logContext and callback are internal, so they are visible
 * anywhere in this module; the same handler object is both the one registered in init and the one
 * connectBluetoothDevice posts its work onto.
 */
class MagicPosServiceAdapter(
    internal val mposService: MagicPosServiceWrapper,
    logContextFactory: LogContextFactory,
    private val moneyConverter: MoneyConverter,
    internal val handler: Handler,
) : IMagicPosService {

    /**
     * A non-null listener marks the adapter as initialised: init refuses to run while it is set,
     * and finish sets it back to null.
     */
    internal var listener: IMagicPosService.Listener? = null

    internal val logContext = logContextFactory.getLogContext(
        "MAGICPOS - ADAPTER", LogLevel.Info, "--------------------------------------------------"
    )
    /**
     * Created once per adapter and handed this adapter and the log context; init registers it with
     * the wrapper and finish unregisters it by passing null.
     */
    internal val callback: MagicPosCallback = MagicPosCallback2(this, logContext)

    companion object {
        const val DECLINED_TAGS =
            "4F50575A5F205F245F255F305F345F2A8284898A8E95999A9B9C9F029F039F069F079F099F0D9F0E9F0F9F109F129F169F1A9F1E9F219F269F279F339F349F359F369F379F399F409F419F4E"
    }

    /**
     * A second call throws AlreadyConnectedException before anything is changed, so the first
     * listener and its registration stay in place.
     */
    override fun init(listener: IMagicPosService.Listener) {
        logContext.start("Requested: Init") {
            withLowerChild { log("Listener: $listener") }
        }
        if (this.listener != null) {
            logContext.withChild {
                withLowerChild { log("Already connected") }
            }
            throw AlreadyConnectedException()
        }
        this.listener = listener
        logContext.withChild {
            log("Calling MPOSService.setContext")
            log("Calling MPOSService.initListener")
            withLowerChild(HandlerCallbackLogBlock(this@MagicPosServiceAdapter))
        }

        // setContext is called before initListener, the same order used on every init.
        mposService.setContext()
        mposService.initListener(handler, callback)
    }

    /**
     * The buffer clear and the connect are posted to the handler, so this method returns before
     * the connection is attempted, and the outcome can only arrive through the registered
     * callback.
     */
    override fun connectBluetoothDevice(blueToothAddress: String) {
        logContext.start("Requested: connectBluetoothDevice") {
            withLowerChild { log("Address: $blueToothAddress") }
            withChild {
                log("Calling MPOSService.clearBluetoothBuffer")
                log("Calling MPOSService.connectBluetoothDevice")
                withLowerChild { log("Address:", blueToothAddress) }
            }
        }
        handler.post {
            mposService.run {
                clearBluetoothBuffer()
                connectBluetoothDevice(false, 10, 1, blueToothAddress)
            }
        }
    }

    /**
     * A trade mode outside the five mapped ones throws TradeModeNotSupportedException before
     * anything is logged or sent to the reader.
     */
    override fun waitForCard(cardTradeMode: GardazoCardTradeMode, timeout: Int) {
        val inputMode = when (cardTradeMode) {
            GardazoCardTradeMode.SwipeTapInsert -> MposService.CardInputMode.SWIPE_TAP_INSERT_CARD
            GardazoCardTradeMode.SwipeInsert -> MposService.CardInputMode.SWIPE_INSERT_CARD
            GardazoCardTradeMode.Swipe -> MposService.CardInputMode.ONLY_SWIPE_CARD
            GardazoCardTradeMode.Insert -> MposService.CardInputMode.ONLY_INSERT_CARD
            GardazoCardTradeMode.Tap -> MposService.CardInputMode.ONLY_TAP_CARD
            else -> throw TradeModeNotSupportedException("Trade Mode $cardTradeMode not supported")
        }
        logContext.start(
            "Requested: waitForCard", WaitForCardLog(cardTradeMode, timeout, inputMode)
        )

        // The input mode is set before polling starts, so doPollCard runs with the mode chosen
        // above.
        mposService.setCardTradeMode(inputMode)
        mposService.doPollCard(timeout)
    }


    /**
     * The answer comes back synchronously from the wrapper call rather than through the callback.
     */
    override fun isCardExist(timeout: Int) : Boolean {
        logContext.start("Requested: isCardExist", IsCardExistLogBlock)

        return mposService.isCardExist()
    }

    override fun updateEmvConfigurationWithFiles(terminalConfigurationJson: String) {
        logContext.start("Requested: updateEmvConfigurationWithFiles",
            TerminalEmvConfigLog(terminalConfigurationJson))
        mposService.updateTerminalEmvConfig(terminalConfigurationJson)
    }

    override fun updateFirmwareWithFile(data: ByteArray, address: String) {
        logContext.start("Requested: updateFirmwareWithFile", FirmwareUpdateLog(data, address))
        mposService.updatePosFirmware(data, address)
    }

    /**
     * Sends one updateEmvAPP call per entry, in list order, all with the same operation type; an
     * empty list is still logged but sends nothing.
     */
    override fun updateEmvAPP(operationType: MposService.ConfigOperation, appTag: List<String>) {
        logContext.start("Requested: updateEmvAPP", UpdateEmvAppLog(operationType, appTag))

        appTag.forEach {
            mposService.updateEmvAPP(operationType, it)
        }
    }

    override fun startEmv() {
        logContext.start("Requested: startEmv", DoEmvAppCall)
        mposService.doEmvApp(MposService.StartMode.START)
    }

    override fun sendOnlineResult(tlv: String) {
        logContext.start("Requested: sendOnlineResult", SendOnlineResultLogBlock(tlv))
        mposService.sendOnlineProcessResult(tlv)
    }

    override fun setEmvServerConnected(connected: Boolean) {
        logContext.start("Requested: setEmvServerConnected", ConnectionCheckStart(connected))

        mposService.isServerConnected(connected)
    }

    override fun setAmount(money: BigDecimalMoney, transactionType: GardazoTransactionType) {
        // This when has no else branch. Adding a GardazoTransactionType value therefore fails
        // compilation until it is mapped here.
        val type : MposService.TradeType = when(transactionType){
            GardazoTransactionType.Goods -> MposService.TradeType.GOODS
            GardazoTransactionType.Services -> MposService.TradeType.SERVICES
            GardazoTransactionType.Cash -> MposService.TradeType.CASH
            GardazoTransactionType.Cashback -> MposService.TradeType.CASHBACK
            GardazoTransactionType.Inquiry -> MposService.TradeType.INQUIRY
            GardazoTransactionType.Transfer -> MposService.TradeType.TRANSFER
            GardazoTransactionType.Admin -> MposService.TradeType.ADMIN
            GardazoTransactionType.CashDeposit -> MposService.TradeType.CASHDEPOSIT
            GardazoTransactionType.Payment -> MposService.TradeType.PAYMENT
            GardazoTransactionType.PublicBankOfChinaLOG -> MposService.TradeType.PBOCLOG
            GardazoTransactionType.Sale -> MposService.TradeType.SALE
            GardazoTransactionType.Preuth -> MposService.TradeType.PREAUTH
            GardazoTransactionType.ECQ_DesignatedLoad -> MposService.TradeType.ECQ_DESIGNATED_LOAD
            GardazoTransactionType.ECQ_UndesignatedLoad -> MposService.TradeType.ECQ_UNDESIGNATED_LOAD
            GardazoTransactionType.ECQ_CashLoad -> MposService.TradeType.ECQ_CASH_LOAD
            GardazoTransactionType.ECQ_CashLoadVoid -> MposService.TradeType.ECQ_CASH_LOAD_VOID
            GardazoTransactionType.ECQ_InquireLog -> MposService.TradeType.ECQ_INQUIRE_LOG
            GardazoTransactionType.Refund -> MposService.TradeType.REFUND
            GardazoTransactionType.UpdatePin -> MposService.TradeType.UPDATE_PIN
        }

        // True only when the currency exponent is TWO; every other exponent sends false to
        // setAmountPoint.
        val isTwoDecimalAmount = money.currency.exponent == MaterialCurrency.Exponent.TWO
        // The regex removes leading zeros but keeps the final character, so "000125" becomes "125"
        // and "000" becomes "0" rather than an empty string.
        val amountStr = money.let(moneyConverter::convertToString).replace(Regex("^0+(?!$)"), "")

        logContext.start(
            "Requested: setAmount", SetAmountLogBlock(money, transactionType, isTwoDecimalAmount, amountStr)
        )

        // The decimal-point flag is sent before the amount, in that order on every call.
        mposService.setAmountPoint(isTwoDecimalAmount)
        mposService.setAmount(amountStr, "0", money.currency.code, type)
    }

    override fun setEmvFinalConfirm(confirm: Boolean) {
        logContext.start("Requested: setEmvFinalConfirm", FinalConfirmLogBlock(confirm))
        mposService.finalConfirm(confirm)
    }

    override fun selectEmvApp(appIndex: Int) {
        logContext.start("Requested: selectEmvApp", SelectEmvAppLogBlock(appIndex))
        mposService.selectEmvApp(appIndex)
    }

    override fun getPosInfo() {
        logContext.start("Requested: getPosInfo") {
            withChild {
                log("Calling MPOSService.getMposInfo")
            }
        }
        mposService.getMposInfo()
    }

    /**
     * Always throws UnsupportedOperationException; callers get no POS id from this adapter.
     */
    override fun getPosId() {
        throw UnsupportedOperationException()
    }

    /**
     * Retries resetPosStatus until it returns true, for at most nine calls. The counter starts at
     * 9, each false lowers it by one and a true sets it to 0, which ends the loop. For example,
     * false, false, true makes three calls. Nothing is logged, and nothing tells the caller
     * whether the reset finally succeeded.
     */
    override fun reset() {
        var counter = 9
        do {
            val resetPosStatus = mposService.resetPosStatus()
            if (!resetPosStatus) counter--
            else counter = 0
        } while (counter != 0)
    }

    /**
     * Undoes init in order: the listener is dropped first, then the callback registration, then
     * the context, so a later init no longer sees an existing listener.
     */
    override fun finish() {
        logContext.start("Requested: finish") {
            withChild {
                log("Clearing listener")
                log("Calling MPOSService.initListener")
                withLowerChild { log("Listener:", "null") }
                log("Calling MPOSService.setConext")
                withLowerChild { log("Context:", "null") }
            }
        }
        listener = null
        mposService.initListener(null)
        mposService.cleanContext()
    }

    /**
     * Reads one fixed tag list from the reader with getICCTag and returns a non-null
     * GardazoNfcResult. Only the sixth and seventh constructor arguments, the TLV data and the
     * KSN, are filled; all the others are null.
     */
    override fun getNfcRefundTerminationResult(): GardazoNfcResult? {
        val iccTag =
            mposService.getICCTag(1, "4F505A575F205F245F255F2A5F305F348284898A8E95999A9B9C9F029F039F069F079F099F0D9F0E9F0F9F109F129F169F1A9F1E9F219F269F279F339F349F359F369F379F399F409F41")

        // Map lookups return null when the reader's result lacks "ksn" or "tlvDataList", and that
        // null is passed on into the result unchanged.
        val ksn = iccTag["ksn"]
        val tlvDataList = iccTag["tlvDataList"]

        return GardazoNfcResult(
            null,
            null,
            null,
            null,
            null,
            tlvDataList,
            ksn,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Unlike connectBluetoothDevice, disconnectBT is called directly on the caller's thread
     * instead of being posted to the handler.
     */
    override fun disconnect() {
        logContext.start("Requested: disconnect") {
            withChild {
                log("Calling MPOSService.disconnectBT")
            }
        }
        mposService.disconnectBT()
    }
}
