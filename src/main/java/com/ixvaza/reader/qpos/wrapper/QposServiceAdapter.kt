/*
 * Adapts the reader-level IQposService requests onto a QposServiceWrapper. Each request first
 * writes a nested log entry naming the request, its arguments and the wrapper calls about to be
 * made, then forwards to the wrapper, turning app-level transaction types, card trade modes and
 * money into the SDK's enums and strings. Device events are not sent straight to the app listener:
 * init registers qposCallback, which is built with this adapter and the shared log context, and
 * the adapter keeps the app listener in an internal field. init must succeed before events can
 * reach a listener, and finish undoes that registration so init can run again. A few requests read
 * the wrapper's return value directly instead of waiting for an event.
 */
package com.ixvaza.reader.qpos.wrapper

import android.os.Handler
import com.gardazo.xpos.QPOSService.CardTradeMode
import com.gardazo.xpos.QPOSService.EMVDataOperation
import com.gardazo.xpos.QPOSService.EmvOption
import com.gardazo.xpos.QPOSService.TransactionType
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency.Exponent
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult.UpdateLowPower
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.hardware.model.AlreadyConnectedException
import com.ixvaza.reader.qpos.hardware.IQposService
import com.ixvaza.reader.qpos.hardware.QposPinTexts

/**
 * Holds no session state of its own beyond the listener field; the wrapper tracks whether a
 * listener is registered, and init and finish read and reset that.
 */
class QposServiceAdapter(
    internal val qposService: QposServiceWrapper,
    private val qposPinTexts: QposPinTexts,
    logContextFactory: LogContextFactory,
    private val moneyConverter: MoneyConverter,
    internal val mHandler: Handler,
) : IQposService {

    /**
     * One log context per adapter, shared by every request below and passed to qposCallback, so
     * adapter requests and callback events are written to the same context.
     */
    internal val logContext = logContextFactory.getLogContext("QPOSLOG - ADAPTER", LogLevel.Info, "--------------------------------------------------")

    /**
     * Null until init stores the app listener and again after finish; the safe call in
     * updateFirmwareWithFile means no result is reported while it is null.
     */
    internal var listener: IQposService.Listener?= null

    /**
     * Created once with the adapter and handed to the wrapper in init; the callback gets this
     * adapter rather than the app listener itself.
     */
    internal val qposCallback = QposServiceCallback(
        adapter = this,
        context = logContext
    )

    override fun connectBluetoothDevice(blueToothAddress: String) {
        logContext.start("Requested: connectBluetoothDevice") {
            withLowerChild {
                log("Address: $blueToothAddress")
            }
            withChild {
                log("Calling QPOSService.clearBluetoothBuffer")
                log("Calling QPOSService.connectBluetoothDevice")
                withLowerChild {
                    log("Address:", blueToothAddress)
                }
            }
        }

        // The buffer clear and the connect run later on the handler's thread, in that order, so
        // the log above is written before either call actually happens and the connect starts on
        // an emptied buffer.
        mHandler.post {
            qposService.clearBluetoothBuffer()
            qposService.connectBluetoothDevice(blueToothAddress)
        }
    }

    override fun disconnect() {
        logContext.start("Requested: disconnect") {
            withChild {
                log("Calling QPOSService.disconnectBT")
            }
        }

        // Unlike connect, this runs on the caller's thread with no handler post.
        qposService.disconnectBT()
    }

    override fun finish() {
        logContext.start("Requested: finish") {
            withChild {
                log("Clearing listener")
                log("Calling QPOSService.initListener")
                withLowerChild {
                    log("Listener:", "null")
                }
                log("Calling QPOSService.setConext")
                withLowerChild {
                    log("Context:", "null")
                }
            }
        }

        // Clears the listener in three steps: local field, wrapper listener, wrapper context.
        // Resetting the wrapper listener to null is what lets a later init pass its getListener
        // check instead of throwing.
        this.listener = null
        qposService.initListener(null)
        qposService.cleanContext()
    }

    override fun getNfcRefundTerminationResult(): GardazoNfcResult {
        throw NotImplementedError("Not implemented by now in Qpos")
    }

    override fun getPin(cardNo: String, timeout: Int) {
        logContext.start("Requested: getPin") {
            withLowerChild {
                logSensitive("CardNo:", cardNo)
                log("Timeout: $timeout")
            }
            withChild {
                log("Calling QPOSService.getPin")
                withLowerChild {
                    logSensitive("EncryptType:", 1)
                    logSensitive("KeyIndex:", 0)
                    logSensitive("MaxLength:", 6)
                    logSensitive("CardNo:", cardNo)
                    logSensitive("Data:", "[EMPTY_STRING]")
                    logSensitive("Timeout:", timeout)
                }
            }
        }
        // The first three arguments are fixed and match the log labels above: encrypt type 1, key
        // index 0, max length 6. The prompt comes from qposPinTexts and the extra data argument is
        // an empty string.
        qposService.getPin(
            1,
            0,
            6,
            qposPinTexts.enterPin,
            cardNo,
            "",
            timeout
        )
    }

    override fun getPosId() {
        logContext.start("Requested: getPosId") {
            withChild {
                log("Calling QPOSService.getQposId")
            }
        }
        qposService.getQposId()
    }

    override fun getPosInfo() {
        logContext.start("Requested: getPosInfo") {
            withChild {
                log("Calling QPOSService.getQposInfo")
            }
        }
        qposService.getQposInfo()
    }

    override fun getUpdateProgress(): Int {
        // Read before logging so the log entry records the exact value returned; every poll of
        // this method adds a log entry.
        val progress = qposService.getUpdateProgress()

        logContext.start("Requested: getUpdateProgress") {
            withLowerChild {
                log("Progress: $progress")
            }
        }

        return progress
    }

    override fun init(listener: IQposService.Listener) {
        logContext.start("Requested: Init") {
            withLowerChild {
                log("Listener: $listener")
            }
        }
        // A second init while the wrapper still holds a listener throws before this.listener is
        // touched, so the first registration is left in place.
        if(qposService.getListener()!= null){
            logContext.withChild {
                log("Listener already set")
            }
            throw AlreadyConnectedException()
        }

        this.listener = listener

        logContext.withChild {
            log("Calling QPOSService.setContext")
            log("Calling QPOSService.initListener")
            withLowerChild {
                log("Handler:", mHandler.toString())
                log("Listener:", qposCallback.toString())
            }
        }

        // The context is set before the listener is registered; the wrapper receives mHandler and
        // qposCallback, never the app listener passed in here.
        qposService.setContext()
        qposService.initListener(mHandler, qposCallback)
    }

    override fun isCardExist(timeout: Int): Boolean {
        logContext.start("Requested: isCardExist") {
            withLowerChild {
                log("Timeout: $timeout")
            }
            withChild {
                log("Calling QPOSService.isCardExist")
            }
        }
        // Returns the wrapper's answer synchronously; the timeout is passed through unchanged.
        return qposService.isCardExist(timeout)
    }

    override fun reset() {
        logContext.start("Requested: reset") {
            withChild {
                log("Calling QPOSService.resetPosStatus")
            }
        }
        // Forwards with no arguments and does not clear the listener or context, unlike finish.
        qposService.resetPosStatus()
    }

    override fun selectEmvApp(appIndex: Int) {
        logContext.start("Requested: selectEmvApp") {
            withLowerChild {
                log("Index: $appIndex")
            }
            withChild {
                log("Calling QPOSService.selectEmvApp")
            }
        }
        // The index is forwarded without range checking.
        qposService.selectEmvApp(appIndex)
    }

    override fun sendOnlineResult(tlv: String) {
        logContext.start("Requested: sendOnlineResult") {
            withLowerChild {
                logSensitive("Tlv:", tlv)
            }
            withChild {
                log("Calling QPOSService.sendOnlineProcessResult")
            }
        }
        // The TLV is logged through logSensitive, like the card number in getPin.
        qposService.sendOnlineProcessResult(tlv)
    }

    override fun sendTime(terminalTime: String) {
        logContext.start("Requested: sendTime") {
            withLowerChild {
                log("Time: $terminalTime")
            }
            withChild {
                log("Calling QPOSService.sendTime")
            }
        }
        qposService.sendTime(terminalTime)
    }

    override fun setAmount(
        money: BigDecimalMoney,
        transactionType: com.ixvaza.reader.gardazo.model.GardazoTransactionType
    ) {
        // An exhaustive when expression: adding a GardazoTransactionType value fails compilation
        // until it is mapped here.
        val qPosTransactionType = when (transactionType) {
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Goods -> TransactionType.GOODS
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Services -> TransactionType.SERVICES
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Cash -> TransactionType.CASH
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Cashback -> TransactionType.CASHBACK
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Inquiry -> TransactionType.INQUIRY
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Transfer -> TransactionType.TRANSFER
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Admin -> TransactionType.ADMIN
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.CashDeposit -> TransactionType.CASHDEPOSIT
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Payment -> TransactionType.PAYMENT
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.PublicBankOfChinaLOG -> TransactionType.PBOCLOG
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Sale -> TransactionType.SALE
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Preuth -> TransactionType.PREAUTH
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.ECQ_DesignatedLoad -> TransactionType.ECQ_DESIGNATED_LOAD
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.ECQ_UndesignatedLoad -> TransactionType.ECQ_UNDESIGNATED_LOAD
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.ECQ_CashLoad -> TransactionType.ECQ_CASH_LOAD
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.ECQ_CashLoadVoid -> TransactionType.ECQ_CASH_LOAD_VOID
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.ECQ_InquireLog -> TransactionType.ECQ_INQUIRE_LOG
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.Refund -> TransactionType.REFUND
            com.ixvaza.reader.gardazo.model.GardazoTransactionType.UpdatePin -> TransactionType.UPDATE_PIN
        }

        // True only for an exponent of TWO; any other exponent sends false to setAmountPoint.
        val hasDecimals = money.currency.exponent == Exponent.TWO
        // Example: a converter result of 000150 becomes 150, and 000 becomes 0, because the regex
        // keeps the last character even when it is a zero.
        val strAmount = formatAmount(money)

        logContext.start("Requested: setAmount") {
            withLowerChild {
                log("Money: $money")
                log("TransactionType: $transactionType")
            }
            withChild {
                log("Calling QPOSService.setAmountPoint")
                withLowerChild {
                    log("HasDecimals: $hasDecimals")
                }
                log("Calling QPOSService.setAmount")
                withLowerChild {
                    log("Amount:", strAmount)
                }
                log("Calling QPOSService.setAmountIcon")
            }
        }

        // All three wrapper calls take their values from the same money object: the point flag,
        // then the amount with currency code and mapped type, then the currency symbol.
        qposService.setAmountPoint(hasDecimals)
        // The second argument is always the string 0.
        qposService.setAmount(
            strAmount,
            "0",
            money.currency.code,
            qPosTransactionType
        )
        qposService.setAmountIcon(money.currency.symbol)
    }
    private fun formatAmount(money: BigDecimalMoney): String {
        return moneyConverter.convertToString(money)
            .replace(Regex("^0+(?!$)"), "")
    }

    /**
     * Passes the confirm flag to finalConfirm unchanged.
     */
    override fun setEmvFinalConfirm(confirm: Boolean) {
        logContext.start("Requested: setEmvFinalConfirm") {
            withLowerChild {
                log("Confirm: $confirm")
            }
            withChild {
                log("Calling QPOSService.finalConfirm")
            }
        }
        // The flag goes straight through; this method adds no logic of its own.
        qposService.finalConfirm(confirm)
    }

    override fun setEmvServerConnected(connected: Boolean) {
        logContext.start("Requested: setEmvServerConnected") {
            withLowerChild {
                log("Connected: $connected")
            }
            withChild {
                log("Calling QPOSService.isServerConnected")
            }
        }
        // The wrapper method is named isServerConnected but here it receives the connected flag as
        // an argument.
        qposService.isServerConnected(connected)
    }

    /**
     * The log uses the wrapper's name setFormatId rather than this method's name.
     */
    override fun setPinEncryptionFormat(formatId: String) {
        logContext.start("Requested: setFormatId") {
            withLowerChild {
                log("FormatId: $formatId")
            }
            withChild {
                log("Calling QPOSService.setFormatId")
            }
        }
        qposService.setFormatId(formatId)
    }

    override fun startEmv() {
        logContext.start("Requested: startEmv") {
            withChild {
                log("Calling QPOSService.doEmvApp")
            }
        }
        // Always starts the EMV flow with the START option; no other EmvOption is sent from this
        // adapter.
        qposService.doEmvApp(EmvOption.START)
    }

    override fun updateEmvAPP(operationType: EMVDataOperation, appTag: List<String>) {
        logContext.start("Requested: updateEmvAPP") {
            withLowerChild {
                log("OperationType: $operationType")
                log("AppTag: $appTag")
            }
            withChild {
                log("Calling QPOSService.updateEmvAPP")
            }
        }

        // ArrayList(appTag) makes a new list, so the wrapper gets its own copy and the caller's
        // list is not shared with it.
        qposService.updateEmvAPP(operationType, ArrayList(appTag))
    }

    override fun updateEmvAPPByTlv(operationType: EMVDataOperation, appTlv: String) {
        logContext.start("Requested: updateEmvAPPByTlv") {
            withLowerChild {
                log("OperationType: $operationType")
                log("AppTlv: $appTlv")
            }
            withChild {
                log("Calling QPOSService.updateEmvAPPByTlv")
            }
        }
        // The operation type and TLV string are forwarded unchanged.
        qposService.updateEmvAPPByTlv(operationType, appTlv)
    }

    override fun updateEmvConfigurationWithBinFiles(emvAppCfg: String, emvCapkCfg: String) {
        logContext.start("Requested: updateEmvConfig") {
            withLowerChild {
                log("EmvAppCfg: $emvAppCfg")
                log("EmvCapkCfg: $emvCapkCfg")
            }
            withChild {
                log("Calling QPOSService.updateEmvBinConfig")
            }
        }
        // Both config strings go to updateEmvBinConfig in the order received: app config first,
        // then CAPK config.
        qposService.updateEmvBinConfig(emvAppCfg, emvCapkCfg)
    }

    override fun updateEmvConfigurationWithXmlFiles(xml: String) {
        logContext.start("Requested: updateEmvConfig") {
            withLowerChild {
                log("Xml: $xml")
            }
            withChild {
                log("Calling QPOSService.updateEmvXmlConfig")
            }
        }
        // Shares the log title updateEmvConfig with the binary-file variant; the wrapper call name
        // in the log tells them apart.
        qposService.updateEmvXmlConfig(xml)
    }

    override fun updateFirmwareWithFile(firmware: ByteArray, address: String) {
        // Only the firmware size is logged, not its bytes; the address is not logged.
        logContext.start("Requested: updateFirmwareWithFiles") {
            withLowerChild {
                log("Firmware size: ${firmware.size}")
            }
            withChild {
                log("Calling QPOSService.updateFirmware")
            }
        }
        // Any non-zero return is reported as UpdateLowPower, whatever the value. A zero return
        // produces no callback from here.
        val result = qposService.updateFirmware(firmware, address)
        if (result != 0) {
            listener?.onReturnUpdateFirmwareResult(UpdateLowPower)
        }
    }

    override fun waitForCard(cardTradeMode: com.ixvaza.reader.gardazo.model.GardazoCardTradeMode, timeout: Int) {
        // Exhaustive like the transaction-type mapping, so a new GardazoCardTradeMode value must
        // be mapped before this compiles.
        val tradeModel = when(cardTradeMode) {
            com.ixvaza.reader.gardazo.model.GardazoCardTradeMode.SwipeTapInsert -> CardTradeMode.SWIPE_TAP_INSERT_CARD
            com.ixvaza.reader.gardazo.model.GardazoCardTradeMode.SwipeInsert -> CardTradeMode.SWIPE_INSERT_CARD
            com.ixvaza.reader.gardazo.model.GardazoCardTradeMode.Swipe -> CardTradeMode.ONLY_SWIPE_CARD
            com.ixvaza.reader.gardazo.model.GardazoCardTradeMode.Insert -> CardTradeMode.ONLY_INSERT_CARD
            com.ixvaza.reader.gardazo.model.GardazoCardTradeMode.Tap -> CardTradeMode.ONLY_TAP_CARD
            com.ixvaza.reader.gardazo.model.GardazoCardTradeMode.TapInsert -> CardTradeMode.TAP_INSERT_CARD
        }

        // The log title names setCardTradeMode, the first wrapper call, rather than this method.
        logContext.start("Requested: setCardTradeMode") {
            withLowerChild {
                log("CardTradeMode: $cardTradeMode")
                log("Timeout: $timeout")
            }
            withChild {
                log("Calling QPOSService.setCardTradeMode")
                withLowerChild {
                    log("CardTradeMode:", tradeModel.toString())
                }
                log("Calling QPOSService.doCheckCard")
            }
        }

        // The trade mode is set before doCheckCard so the card check uses the mode chosen for this
        // request.
        qposService.setCardTradeMode(tradeModel)
        qposService.doCheckCard(timeout)
    }
}
