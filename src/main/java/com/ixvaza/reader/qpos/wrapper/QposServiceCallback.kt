/*
 * Turns the card reader SDK's callbacks into calls on the adapter's listener, and logs each event
 * through the adapter's log context. Card reads arrive in onDoTradeResult and are routed by result
 * type. Contactless and swipe data come from the decoded hashtable, and the contactless and online
 * EMV paths also read chip tags back from adapter.qposService and parse them into TLV records
 * before building a result. Device info, PIN, firmware, config and transaction outcomes are mapped
 * from SDK enums or strings into the listener's own model types. Every listener call is null-safe,
 * so events that arrive while no listener is set are logged and dropped.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.gardazo.xpos.QPOSService.Display
import com.gardazo.xpos.QPOSService.DoTradeResult
import com.gardazo.xpos.QPOSService.TransactionResult
import com.gardazo.xpos.QPOSService.UpdateInformationResult
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.cps.others.tlv.TlvHelper
import tlv2.HexUtil
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoInfoData
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.gardazo.model.GardazoPinData
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult
import com.ixvaza.reader.qpos.hardware.GardazoErrorFactory
import java.util.Hashtable

/**
 * The LogContext goes to the QposCallback base class, but every handler below logs through
 * adapter.logContext instead.
 */
class QposServiceCallback(
    private val adapter: QposServiceAdapter,
    context: LogContext
) : QposCallback(context) {

    /**
     * Turns a hex TLV value into text for the name-like tags. A null input, or hex that HexUtil
     * rejects with NumberFormatException, gives null, so one bad value does not fail the whole
     * callback.
     */
    private fun hexToAscii(hex: String?): String? {
        if (hex == null) return null
        return try {
            HexUtil.hexStringToAsciiString(hex)
        } catch (_: NumberFormatException) {
            null
        }
    }

    /**
     * Builds the contactless result from two sources: the SDK's decoded hashtable, and chip tags
     * read back from qposService. The tags are parsed only when both getNfcBatchData and getICCTag
     * return a "tlv" entry. If either one lacks it, every chip-derived field and tlvs stay null,
     * and the listener still gets a result built from the hashtable alone.
     */
    private fun processNfcTradeResult(decodeData: Hashtable<String, String>?) {
        adapter.logContext.start("Received: processNfcTradeResult") { mapOf("decodeData" to decodeData) }

        // Each of these is null when decodeData is null or the key is absent.
        val cardNum     = decodeData?.get("maskedPAN")
        val cardHolder  = decodeData?.get("cardholderName")
        val serviceCode = decodeData?.get("serviceCode")
        val pinBlock    = decodeData?.get("pinBlock")
        val pinKsn      = decodeData?.get("pinKsn")
        val expiryDate  = decodeData?.get("expiryDate")

        val batchDataHashMap = adapter.qposService.getNfcBatchData()

        val tlvsHashMap = adapter.qposService.getICCTag(1, 8, "505F209F129F344F849F6E9F1E")

        var da_cardHolder: String? = null
        var da_encryptedData: String? = null
        var da_ksn: String? = null
        var da_label: String? = null
        var da_appName: String? = null
        var da_aid: String? = null
        var da_dfName: String? = null
        var tlvs: List<Tlv>? = null
        var cvmResults: String? = null

        val batchDataTlv = batchDataHashMap.get("tlv")
        val tlvsTlv = tlvsHashMap.get("tlv")

        if (batchDataTlv != null && tlvsTlv != null) {
            // Joining the two hex strings works because each TLV record carries its own length.
            // Batch-data records come first, so when a tag appears in both sources, the loop's
            // later assignment from the getICCTag data is the value kept.
            tlvs = TlvHelper.getTlvs(batchDataTlv + tlvsTlv)

            tlvs.forEach {
                // The tag is uppercased so that lowercase hex from the parser still matches the
                // branches below. Tags with no branch appear only in tlvs.
                val tag = it.hexTag.uppercase()
                when (tag) {
                    "4F" -> da_aid = it.valueHex
                    "50" -> da_label = hexToAscii(it.valueHex)
                    "84" -> da_dfName = it.valueHex
                    "C0" -> da_ksn = it.valueHex
                    "C2" -> da_encryptedData = it.valueHex
                    "5F20" -> da_cardHolder = hexToAscii(it.valueHex)
                    "9F12" -> da_appName = hexToAscii(it.valueHex)
                    "9F34" -> cvmResults = it.valueHex
                }
            }
        }

        // The cardholder name read from the chip tags takes precedence over the decoded one
        val result = GardazoNfcResult(cardNum, da_cardHolder ?: cardHolder, serviceCode,
            GardazoPinData(pinBlock, pinKsn), expiryDate,
            da_encryptedData, da_ksn, da_label, da_appName, da_aid, da_dfName, tlvs, cvmResults)

        adapter.logContext.withChild { mapOf("result" to result) }

        adapter.listener?.onNfcTap(result)

    }

    /**
     * Builds a swipe result from the decoded hashtable alone, and reads no chip tags. A null
     * hashtable gives a result whose fields are all null, including both PIN fields. No log entry
     * is started here, because onDoTradeResult has already started one.
     */
    private fun processSwipeResult(decodeData: Hashtable<String, String>?) {
        val cardNum = decodeData?.get("maskedPAN")
        val cardHolder = decodeData?.get("cardholderName")
        val serviceCode = decodeData?.get("serviceCode")
        val pinBlock = decodeData?.get("pinBlock")
        val pinKsn = decodeData?.get("pinKsn")
        val expiryDate = decodeData?.get("expiryDate")
        val encryptedTrack1 = decodeData?.get("encTrack1")
        val encryptedTrack2 = decodeData?.get("encTrack2")
        val ktrackKsn = decodeData?.get("trackksn")

        val pinData = GardazoPinData(pinBlock, pinKsn)

        val result = GardazoSwipeResult(cardNum, cardHolder, serviceCode, pinData, expiryDate,ktrackKsn, encryptedTrack1, encryptedTrack2)
        adapter.logContext.withChild { mapOf("result" to result) }

        adapter.listener?.onSwipeResult(result)
    }

    /**
     * Contactless online and offline results share the NFC path and a swipe goes to
     * processSwipeResult. Each listed failure becomes onReadCardError with its matching
     * GardazoTradeResultError.
     */
    override fun onDoTradeResult(doTradeResult: QPOSService.DoTradeResult, hashtable: Hashtable<String, String>?) {
        adapter.logContext.start("Received: onDoTradeResult") {
            mapOf("doTradeResult" to doTradeResult, "hashtable" to hashtable)
        }
        // Any result not listed falls into the empty else branch: it is logged by the start call
        // above, but the listener is not called.
        when (doTradeResult) {

            DoTradeResult.NFC_ONLINE, DoTradeResult.NFC_OFFLINE -> processNfcTradeResult(hashtable)

            // A chip insertion reads no card data here; the listener is only told that a card is
            // in.
            DoTradeResult.ICC -> adapter.listener?.onChipInserted()

            DoTradeResult.MCR -> processSwipeResult(hashtable)


            DoTradeResult.NFC_DECLINED -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.NfcDeclined)

            }
            DoTradeResult.NO_RESPONSE -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.NoResponse)

            }
            DoTradeResult.NONE -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.None)

            }
            DoTradeResult.NOT_ICC -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.NotIcc)

            }
            DoTradeResult.BAD_SWIPE -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.BadSwipe)

            }
            // NO_UPDATE_WORK_KEY has no dedicated error case and is reported as Other.
            DoTradeResult.NO_UPDATE_WORK_KEY -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.Other)

            }
            DoTradeResult.TRY_ANOTHER_INTERFACE -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.TryAnotherInterface)

            }
            DoTradeResult.CARD_NOT_SUPPORT -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.CardNotSupport)

            }
            DoTradeResult.PLS_SEE_PHONE -> {
                adapter.listener?.onReadCardError(GardazoTradeResultError.PleaseSeePhone)

            }
            else -> {}
        }

    }

    override fun onError(error: QPOSService.Error) {
        adapter.logContext.start("Received: onError") { mapOf("error" to error) }
        // The SDK error is converted by GardazoErrorFactory, with the enum's toString() passed as
        // the message text.
        adapter.listener?.onError(GardazoErrorFactory.fromQposError(error, error.toString()))

    }

    // Informacion del dispositivo

    override fun onQposIdResult(posIdTable: Hashtable<String, String>) {
        // A missing "posId" key passes null to onIdResult.
        val posId = posIdTable.get("posId")
        adapter.logContext.start("Received: onQposIdResult") {
            mapOf("posIdTable" to posIdTable, "posId" to posId)
        }

        adapter.listener?.onIdResult(posId)
    }



    override fun onQposInfoResult(hashtable: Hashtable<String, String>) {

        val firmwareVersion = hashtable.get("firmwareVersion")
        val hardwareVersion = hashtable.get("hardwareVersion")
        // True only when the value equals "true" in any letter case, so a missing key or any other
        // text means not charging.
        val isCharging = hashtable.get("isCharging")?.lowercase() == "true"
        val batteryPercentage = hashtable.get("batteryPercentage")
        val bootloaderVersion = hashtable.get("bootloaderVersion")

        adapter.logContext.start("Received: onQposInfoResult") {
            mapOf(
                "hashtable" to hashtable,
                "firmwareVersion" to firmwareVersion,
                "hardwareVersion" to hardwareVersion,
                "bootloaderVersion" to bootloaderVersion,
                "isCharging" to isCharging,
                "batteryPercentage" to batteryPercentage
            )
        }

        // Only digits are kept, so "85%" becomes 85. A value with no digits makes toInt() throw,
        // and a number too large for Int does too; both are caught and give a null level.
        val batteryLevel = batteryPercentage?.let {
            try {
                it.replace("%", "")
                    .filter { c -> c.isDigit() }
                    .toInt()
            } catch (_: Exception) {
                null
            }
        }

        // The version fields go through as the raw strings read from the table.
        val info = GardazoInfoData(firmwareVersion, hardwareVersion, bootloaderVersion,isCharging,batteryLevel)

        adapter.listener?.onInfoResult(info)

    }

    // Progreso y finalizacion

    override fun onRequestDisplay(display: QPOSService.Display) {
        adapter.logContext.start("Received: onRequestDisplay") { mapOf("display" to display) }
        // Only PIN entry in progress and card removal reach the listener; every other display
        // request is logged and ignored.
        when (display) {

            Display.INPUT_PIN_ING -> {
                adapter.listener?.onRequestingPinAutomatically()
            }


            Display.CARD_REMOVED -> {
                adapter.listener?.onCardWasRemoved()
            }
            else -> {}

        }

    }

    override fun onRequestFinalConfirm() {
        adapter.logContext.start("Received: onRequestFinalConfirm")

        adapter.listener?.onEmvRequestFinalConfirm()
    }

    override fun onRequestIsServerConnected() {
        adapter.logContext.start("Received: onRequestIsServerConnected")
        adapter.listener?.onEmvRequestIsServerConnected()
    }

    /**
     * The plain and Unbond variants of "no device detected" stay separate, and each goes to its
     * own listener method.
     */
    override fun onRequestNoQposDetected() {
        adapter.logContext.start("Received: onRequestNoQposDetected")
        adapter.listener?.onNoPosDetected()
    }

    override fun onRequestNoQposDetectedUnbond() {
        adapter.logContext.start("Received: onRequestNoQposDetectedUnbond")
        adapter.listener?.onNoPosDetectedUnbond()
    }

    /**
     * Builds the EMV online result by parsing the SDK's TLV string together with extra tags read
     * from qposService. Unlike the contactless path, a missing "tlv" entry from getICCTag becomes
     * an empty string, so parsing still runs on tlvString alone.
     */
    override fun onRequestOnlineProcess(tlvString: String) {

        adapter.logContext.start("Received: onRequestOnlineProcess") { mapOf("tlvString" to tlvString) }

        val additionalTagsTlv = adapter.qposService.getICCTag(0, 3, "505F209F26")

        val additionalTags = additionalTagsTlv.get("tlv") ?: ""

        // The extra tags come after tlvString, so if a tag appears in both, the loop below keeps
        // the value from the extra tags.
        val tlvs = TlvHelper.getTlvs(tlvString + additionalTags)

        var pinBlock: String? = null
        var pinKsn: String? = null
        var cardNum: String? = null
        var cardHolder: String? = null
        var serviceCode: String? = null
        var expiryDate: String? = null
        var ksn: String? = null
        var aid: String? = null
        var encryptedData: String? = null
        var appLabel: String? = null
        var appName: String? = null
        var cvmResults: String? = null

        // Here the card number, PIN block and both KSNs come from TLV records rather than a
        // hashtable, and the name-like tags are converted to text.
        tlvs.forEach {
            val tag = it.hexTag.uppercase()
            when (tag) {
                "4F" -> aid = it.valueHex
                "50" -> appLabel = hexToAscii(it.valueHex)
                "C0" -> ksn = it.valueHex
                "C1" -> pinKsn = it.valueHex
                "C2" -> encryptedData = it.valueHex
                "C4" -> cardNum = it.valueHex
                "C7" -> pinBlock = it.valueHex
                "5F20" -> cardHolder = hexToAscii(it.valueHex)
                "5F24" -> expiryDate = it.valueHex
                "5F30" -> serviceCode = it.valueHex
                "9F12" -> appName = hexToAscii(it.valueHex)
                "9F34" -> cvmResults = it.valueHex

            }
        }

        // PIN data is built only when tag C7 was found. Without it, pinData is null even if a PIN
        // KSN was read. The contactless and swipe paths, by contrast, always build a
        // GardazoPinData.
        val pinData = pinBlock?.let { GardazoPinData(it, pinKsn) }

        val result = GardazoEmvResultData(cardNum, cardHolder, serviceCode, pinData, expiryDate, ksn, aid, encryptedData, appLabel, appName, tlvs, null, cvmResults)
        adapter.logContext.withChild { mapOf("result" to result) }

        adapter.listener?.onEmvRequestOnlineProcess(result)
    }

    override fun onRequestQposConnected() {
        adapter.logContext.start("Received: onRequestQposConnected")
        adapter.listener?.onConnected()
    }

    override fun onRequestQposDisconnected() {
        adapter.logContext.start("Received: onRequestQposDisconnected")
        adapter.listener?.onDisconnected()
    }

    override fun onRequestSelectEmvApp(apps: ArrayList<String>) {
        adapter.logContext.start("Received: onRequestSelectEmvApp") { mapOf("apps" to apps) }
        adapter.listener?.onMustSelectEmvApp(apps)
    }

    override fun onRequestSetPin() {

        // The handler always throws after logging. As its message says, the call is expected only
        // when a transaction starts without an amount set. The exception escapes this callback to
        // whatever invoked it.
        adapter.logContext.start("Received: onRequestSetPin (UNSUPPORTED - WILL THROW EXCEPTION")
        throw RuntimeException("Si se tira esta exception, es que por que se ha iniciado una transaccion SIN setear el monto antes lo cual es un error de implementacion o bien, existen casos en los cuales este metodo se llama aun habiendo seteado el monto.Si es lo ultimo, es necesario realizar un refactor y guardase el monto a operar para poderdevolverlo en este metodo")

    }
    override fun onRequestTime() {
        adapter.logContext.start("Received: onRequestTime")

        adapter.listener?.onRequestTime()
    }

    /**
     * Tags are read back only for an approved result. For any other result, or when that read or
     * its parsing throws, tlvs stays null and the listener gets null alongside the mapped result.
     */
    override fun onRequestTransactionResult(transactionResult: QPOSService.TransactionResult) {
        adapter.logContext.start("Received: onRequestTransactionResult") {
            mapOf("transactionResult" to transactionResult)
        }

        var tlvs:  List<Tlv>? = null

        if (transactionResult == TransactionResult.APPROVED) {
            try {
                val tlvListMap = adapter.qposService.getICCTag(0, 1, "9F26")
                var tlv = tlvListMap["tlv"]

                tlvs = TlvHelper.getTlvs("$tlv")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        adapter.logContext.withChild { mapOf("tlvs" to tlvs) }

        // This when is an expression over TransactionResult with no else branch, so every constant
        // must be mapped. A constant added to the SDK enum stops the code compiling until a branch
        // is added for it.
        val result = when(transactionResult) {

            TransactionResult.APPROVED -> GardazoTransactionResult.Approved
            TransactionResult.TERMINATED -> GardazoTransactionResult.Terminated
            TransactionResult.DECLINED -> GardazoTransactionResult.Declined
            TransactionResult.CANCEL -> GardazoTransactionResult.Cancel
            TransactionResult.CAPK_FAIL -> GardazoTransactionResult.CapkFail
            TransactionResult.NOT_ICC -> GardazoTransactionResult.NotIcc
            TransactionResult.SELECT_APP_FAIL -> GardazoTransactionResult.SelectAppFail
            TransactionResult.DEVICE_ERROR -> GardazoTransactionResult.DeviceError
            TransactionResult.CARD_NOT_SUPPORTED -> GardazoTransactionResult.CardNotSupported
            TransactionResult.MISSING_MANDATORY_DATA -> GardazoTransactionResult.MissingMandatoryData
            TransactionResult.CARD_BLOCKED_OR_NO_EMV_APPS -> GardazoTransactionResult.CardBlockedOrNoEmvApps
            TransactionResult.INVALID_ICC_DATA -> GardazoTransactionResult.InvalidIccData
            TransactionResult.FALLBACK -> GardazoTransactionResult.Fallback
            TransactionResult.NFC_TERMINATED -> GardazoTransactionResult.NfcTerminated
            TransactionResult.CARD_REMOVED -> GardazoTransactionResult.CardRemoved
            TransactionResult.TRADE_LOG_FULL -> GardazoTransactionResult.TradeLogFull
            TransactionResult.TRANSACTION_NOT_ALLOWED_AMOUNT_EXCEED -> GardazoTransactionResult.TransactionNotAllowedAmountExceed
            TransactionResult.CONTACTLESS_TRANSACTION_NOT_ALLOW -> GardazoTransactionResult.ContactlessTransactionNotAllow
            TransactionResult.TRANS_TOKEN_INVALID -> GardazoTransactionResult.TransTokenInvalid
            TransactionResult.CARD_BLOCKED -> GardazoTransactionResult.CardBlocked
            TransactionResult.APP_BLOCKED -> GardazoTransactionResult.AppBlocked
            TransactionResult.MULTIPLE_CARDS -> GardazoTransactionResult.MultipleCards

        }

        // The mapped result and the tags read above go to the listener in a single call.
        adapter.listener?.onEmvTransactionFinalResult(result,tlvs)
    }


    /**
     * The message is only logged; the listener receives just success or failure.
     */
    override fun onReturnCustomConfigResult(isSuccess: Boolean, message: String) {
        adapter.logContext.start("Received: onReturnCustomConfigResult") {
            mapOf("isSuccess" to isSuccess, "message" to message)
        }

        val result = if (isSuccess) GardazoEmvUpdateResult.UpdateSuccess else GardazoEmvUpdateResult.UpdateFail
        adapter.listener?.onCustomConfigResult(result)
    }

    override fun onReturnGetPinResult(hashtable: Hashtable<String, String>?) {

        // A null hashtable still produces a GardazoPinData, with both fields null.
        val pinBlock = hashtable?.get("pinBlock")
        val ksn  = hashtable?.get("pinKsn")

        val pinData = GardazoPinData(pinBlock, ksn)

        // Logging starts after pinData is built, so the log entry can include it.
        adapter.logContext.start("Received: onReturnGetPinResult") {
            mapOf("hashtable" to hashtable, "pinData" to pinData)
        }

        adapter.listener?.onPinResult(pinData)
    }


    override fun onReturnReversalData(tlv: String) {
        adapter.logContext.start("Received: onReturnReversalData") { mapOf("tlv" to tlv) }
        adapter.listener?.onReturnReversalData(tlv)
    }

    override fun onReturnUpdateEMVResult(isSuccess: Boolean) {

        adapter.logContext.start("Received: onReturnUpdateEMVResult") { mapOf("isSuccess" to isSuccess) }
        adapter.listener?.onReturnUpdateEmvResult(isSuccess)
    }

    /**
     * The SDK may pass null, which is reported the same way as UPDATE_FAIL. Since every constant
     * plus null has a branch, the when needs no else.
     */
    override fun onUpdatePosFirmwareResult(result: QPOSService.UpdateInformationResult?) {

        adapter.logContext.start("Received: onUpdatePosFirmwareResult") { mapOf("result" to result) }

        val updateResult = when(result) {
            UpdateInformationResult.UPDATING -> GardazoFirmwareUpdateResult.Updating
            UpdateInformationResult.UPDATE_FAIL -> GardazoFirmwareUpdateResult.UpdateFail
            UpdateInformationResult.UPDATE_LOWPOWER -> GardazoFirmwareUpdateResult.UpdateLowPower
            UpdateInformationResult.UPDATE_SUCCESS -> GardazoFirmwareUpdateResult.UpdateSuccess
            UpdateInformationResult.UPDATE_PACKET_LEN_ERROR -> GardazoFirmwareUpdateResult.UpdatePacketLenError
            UpdateInformationResult.UPDATE_PACKET_VEFIRY_ERROR -> GardazoFirmwareUpdateResult.UpdatePacketVerifyError
            UpdateInformationResult.USB_RECONNECTING -> GardazoFirmwareUpdateResult.UsbReconnecting
            null -> GardazoFirmwareUpdateResult.UpdateFail
        }

        adapter.listener?.onReturnUpdateFirmwareResult(updateResult)
    }


}
