/*
 * Turns callbacks from the card reader's service into calls on the adapter's listener, converting
 * the reader's string tables, TLV hex strings and enums into the Gardazo model types. Each
 * override logs what it received through the adapter's log context and then forwards a converted
 * result. The swipe, contactless and online-EMV paths build their results from TLV tags, and some
 * of them first ask the reader for more tags with getICCTag. All output goes to adapter.listener,
 * and when that is null the result is dropped without any error.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.cps.others.tlv.TlvHelper
import tlv2.HexUtil
import com.ixvaza.others.bytes.converter.hexToString
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoInfoData
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.gardazo.model.GardazoPinData
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult
import com.ixvaza.reader.magicpos.hardware.GardazoErrorFactory
import com.ixvaza.reader.magicpos.hardware.MagicPosCallback
import app.bluetooth.MposService
import java.util.Hashtable

/**
 * Holds no state of its own: the reader service, the logger and the listener are all read from the
 * adapter at the moment each callback runs, so swapping the adapter's listener takes effect on the
 * next callback.
 */
class MagicPosCallback2(private val adapter: MagicPosServiceAdapter, context: LogContext) :
    MagicPosCallback(context) {

    /**
     * Returns null both for a null input and for hex that HexUtil rejects with
     * NumberFormatException, so a malformed field becomes a null value instead of throwing out of
     * the callback. Any other exception type still propagates.
     */
    private fun hexToAscii(hex: String?): String? =
        try {
            if (hex == null)
                null
            else
                HexUtil.hexStringToAsciiString(hex)
        } catch (e: NumberFormatException) {
            null
        }

    /**
     * Builds a contactless result by joining the reader's iccData hex with an extra tag list
     * fetched from the reader, parsing the joined string as TLVs, and copying known tags into the
     * result fields.
     */
    private fun handleNfcTradeResult(nfcData: Hashtable<String, String>?) {
        adapter.logContext.start(
            "Received: processNfcTradeResult"
        ) { "hashtable keys: ${nfcData?.keys}" }
        // The returned table is read with two keys here, "ksn" and "tlvDataList"; the tag list
        // string is passed to the reader as it stands.
        val emvInfo = adapter.mposService.getICCTag(0x00, "505F20849F339F349F359F6E9F1E");
        val tags: String? = nfcData?.get("iccData")

        var pan: String? = null
        var cardHolderName: String? = null
        var pinBlock: String? = null
        var pinKsn: String? = null
        var expiryDate: String? = null
        var serviceCode: String? = null

        // Starts as the ksn the reader returned, but a C0 tag in the parsed data replaces it.
        var ksn: String? = emvInfo["ksn"]
        var track2: String? = null
        var applicationLabel: String? = null
        var applicationPreferredName: String? = null
        var aid: String? = null
        var dfName: String? = null
        var cvm: String? = null

        // Both parts are required: if iccData or tlvDataList is missing, cardData is null, the
        // loop below does nothing and every field except ksn stays null. The iccData hex is placed
        // first, ahead of the fetched tags.
        val cardData: List<Tlv>? =
            if (tags != null && emvInfo["tlvDataList"] != null) {
                val data = tags + emvInfo["tlvDataList"].toString()
                TlvHelper.getTlvs(data)
            } else null
        // Each match overwrites its variable, so when a tag occurs more than once the occurrence
        // reached last in the list wins. Tags with no case are ignored here but are still passed
        // on whole in cardData.
        for (config in cardData.orEmpty()) {
            // Uppercasing makes matching case-insensitive, so "5f20" and "5F20" both land in
            // cardHolderName.
            when (config.hexTag.uppercase()) {
                "C4" -> pan = hexToAscii(config.valueHex)
                "C0" -> ksn = config.valueHex
                "C1" -> pinKsn = config.valueHex
                "C7" -> pinBlock = config.valueHex
                "5F20" -> cardHolderName = hexToAscii(config.valueHex)
                "C2" -> track2 = config.valueHex
                "5F24" -> expiryDate = config.valueHex
                "5F30" -> serviceCode = config.valueHex
                "50" -> applicationLabel = hexToAscii(config.valueHex)
                "9F12" -> applicationPreferredName = hexToAscii(config.valueHex)
                "4F" -> aid = config.valueHex
                "84" -> dfName = hexToAscii(config.valueHex)
                "9F34" -> cvm = config.valueHex
            }
        }

        // The pin data object is always created here, even when both pinBlock and pinKsn are null,
        // unlike the online-process path, which passes null when there is no pin block.
        val nfcResult = GardazoNfcResult(
            pan,
            cardHolderName,
            serviceCode,
            GardazoPinData(pinBlock, pinKsn),
            expiryDate,
            track2,
            ksn,
            applicationLabel,
            applicationPreferredName,
            aid,
            dfName,
            cardData,
            cvm
        )
        // Logs only the aid, label and cvm, leaving out the pan, track and pin values.
        adapter.logContext.withChild {
            "nfcResult: aid: $aid, applicationLabel: $applicationLabel, cvm: $cvm"
        }
        adapter.listener?.onNfcTap(nfcResult)
    }

    /**
     * Maps the swipe table by key; pan, holder, service code and expiry are decoded to ASCII,
     * while pin, KSN and track values are passed on as the raw strings. A null table gives a
     * result whose fields are all null.
     */
    private fun handleSwipeResult(swipeDat: Hashtable<String, String>?) {
        val swipeResult = GardazoSwipeResult(
            hexToAscii(swipeDat?.get("maskedPan")),
            hexToAscii(swipeDat?.get("cardHolder")),
            hexToAscii(swipeDat?.get("serviceCode")),
            GardazoPinData(
                swipeDat?.get("pinBlock"),
                swipeDat?.get("pinKsn")
            ),
            hexToAscii(swipeDat?.get("cardExpiryDate")),
            swipeDat?.get("trackKsn"),
            swipeDat?.get("track1"),
            swipeDat?.get("track2")
        )
        // Only the keys are logged, not the card values.
        adapter.logContext.withChild { "swipeResult keys: ${swipeDat?.keys}" }
        adapter.listener?.onSwipeResult(swipeResult)
    }

    /**
     * Called when the card poll returns a result.
     *
     * @param doPollCardResult how the card was read, or why it could not be read
     * @param fields data read from the card
     */
    override fun onDoPollCardResult(
        doPollCardResult: MposService.CardPollResult,
        fields: Hashtable<String, String>?
    ) {
        // Every poll result is logged before dispatch, including the ones that end in the empty
        // else branch.
        adapter.logContext.start(
            "Received: onDoTradeResult"
        ) { "doPollCardResult: $doPollCardResult, hashtable keys: ${fields?.keys}" }
        // Only a swipe and the two NFC results carry card data forward; ICC just signals
        // insertion, and the remaining listed outcomes become read errors.
        when (doPollCardResult) {
            MposService.CardPollResult.MCR -> {
                // Card swipe
                handleSwipeResult(fields)
            }

            // No fields are read for a chip insert; only the notification is sent.
            MposService.CardPollResult.ICC -> {
                // Card insert IC
                adapter.listener?.onChipInserted()
            }

            MposService.CardPollResult.NFC_ONLINE, MposService.CardPollResult.NFC_OFFLINE -> {
                // NFC online or offline
                handleNfcTradeResult(fields)
            }

            MposService.CardPollResult.NO_RESPONSE ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.NoResponse)

            MposService.CardPollResult.NFC_DECLINED ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.NfcDeclined)

            MposService.CardPollResult.NONE ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.None)

            MposService.CardPollResult.BAD_SWIPE ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.BadSwipe)

            // These three distinct reader outcomes are merged into a single Other error, so the
            // listener cannot tell them apart.
            MposService.CardPollResult.NO_UPDATE_WORK_KEY,
            MposService.CardPollResult.TRY_ANOTHER_CARD,
            MposService.CardPollResult.TRY_ANOTHER_INTERFACE ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.Other)

            // Both outcomes are reported to the listener as a TryAgain error.
            MposService.CardPollResult.PLEASE_SEE_PHONE,
            MposService.CardPollResult.PLEASE_TRY_AGAIN ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.TryAgain)

            // A non-ICC result and a termination are both reported as Terminated.
            MposService.CardPollResult.NOT_ICC,
            MposService.CardPollResult.TERMINATED ->
                adapter.listener?.onReadCardError(GardazoTradeResultError.Terminated)

            else -> {}
        }
    }

    /**
     * The error's toString text is passed next to the enum so the factory has a readable message
     * to attach.
     */
    override fun onError(error: MposService.ErrorCode) {
        adapter.logContext.start(
            "Received: onError"
        ) { "error: $error" }
        adapter.listener?.onError(
            GardazoErrorFactory.fromMposError(error, error.toString())
        )
    }

    /**
     * Collects version, battery and charging values from the info table; each value may be
     * missing, and a missing one becomes null or false instead of failing.
     */
    override fun onMposInfoResult(hashtable: Hashtable<String, String>) {
        val firmwareVersion = hashtable["firmwareVersion"]
        val hardwareVersion = hexToAscii(hashtable["hardwareVersion"])
        val batteryLevelRaw = hashtable["batteryPercentage"]
        // Converts the raw value with hexToString and keeps only the digits, so a converted text
        // of "85%" becomes 85. If no digits remain, toInt on the empty string throws and the level
        // becomes null, and any other exception also yields null.
        val batteryLevel = try {
            if (batteryLevelRaw == null) {
                null
            } else {
                batteryLevelRaw.hexToString().filter { it.isDigit() }
                    .toInt()
            }
        } catch (e: Exception) {
            null
        }
        // Matching ignores case, and a missing key or any other text counts as not charging.
        val isCharging = hashtable["isCharging"]?.lowercase() == "true"
        // The library version sent to the listener is the firmwareVersion value decoded from hex
        // to ASCII; the undecoded value appears only in the log.
        val androidLibVersion = hexToAscii(firmwareVersion)

        adapter.logContext.start(
            "Received: onMposInfoResult"
        ) {
            "hashtable: $hashtable, firmwareVersion: $firmwareVersion, " +
                "androidLibVersion: $androidLibVersion, hardwareVersion: $hardwareVersion, " +
                "isCharging: $isCharging, batteryPercentage: $batteryLevelRaw"
        }

        // The third argument is always null from this callback.
        adapter.listener?.onInfoResult(
            GardazoInfoData(
                androidLibVersion,
                hardwareVersion,
                null,
                isCharging,
                batteryLevel
            )
        )
    }

    /**
     * These four connection callbacks each log their name and forward to the listener one-to-one,
     * with no data attached.
     */
    override fun onRequestMposConnected() {
        adapter.logContext.start("Received: onRequestMposConnected")
        adapter.listener?.onConnected()
    }

    override fun onRequestMposDisconnected() {
        adapter.logContext.start("Received: onRequestMposDisconnected")
        adapter.listener?.onDisconnected()
    }

    override fun onRequestNoMposDetected() {
        adapter.logContext.start("Received: onRequestNoMposDetected")
        adapter.listener?.onNoPosDetected()
    }

    override fun onRequestNoMposDetectedUnbond() {
        adapter.logContext.start("Received: onRequestNoMposDetectedUnbond")
        adapter.listener?.onNoPosDetectedUnbond()
    }

    /**
     * Handles the reader's request to go online: it joins the given TLV string with extra tags
     * fetched from the reader, parses them, and sends the listener an EMV result built from known
     * tags plus the full tag list.
     */
    override fun onRequestOnlineProcess(tlvString: String) {
        adapter.logContext.start(
            "Received: onRequestOnlineProcess"
        ) { "tlvString length: ${tlvString.length}" }
        // This tag list differs from the one used on the contactless path, and its string is
        // passed to the reader as it stands.
        val iccInfo = adapter.mposService.getICCTag(0x00, "505F209F265F309B9F339F349F35")
        val cardUnhandledTlv = iccInfo["tlvDataList"]
        // A missing tlvDataList adds an empty string, so only tlvString is parsed; the incoming
        // data is placed first.
        val cardDataTlv = tlvString + cardUnhandledTlv.orEmpty()
        val tags = TlvHelper.getTlvs(cardDataTlv)
        var aid: String? = null
        var applicationLabel: String? = null
        var applicationPreferredName: String? = null
        var transactionStateIdentifier: String? = null
        var pinBlock: String? = null
        var pinKsn: String? = null
        var pan: String? = null
        var expiryDate: String? = null
        var serviceCode: String? = null
        var track2: String? = null
        var track2Ksn: String? = null
        var cardHolderName: String? = null
        var cvm: String? = null

        // As on the NFC path, a tag seen more than once keeps its last value. Here C0 fills
        // track2Ksn, while on the NFC path it fills ksn.
        for (tlv in tags) {
            when (tlv.hexTag.uppercase()) {
                "4F" -> aid = tlv.valueHex
                "50" -> applicationLabel = hexToAscii(tlv.valueHex)
                "9B" -> transactionStateIdentifier = tlv.valueHex
                "C0" -> track2Ksn = tlv.valueHex
                "C7" -> pinBlock = tlv.valueHex
                "C1" -> pinKsn = tlv.valueHex
                "C2" -> track2 = tlv.valueHex
                "C4" -> pan = hexToAscii(tlv.valueHex)
                "5F20" -> cardHolderName = hexToAscii(tlv.valueHex)
                "5F24" -> expiryDate = tlv.valueHex
                "9F12" -> applicationPreferredName = hexToAscii(tlv.valueHex)
                "9F34" -> cvm = tlv.valueHex
                "5F30" -> serviceCode = tlv.valueHex
            }
        }

        // Pin data is only built when a pin block is present; pinKsn may still be null inside it.
        // The !! is needed because pinBlock is a local var captured in a lambda, so the compiler
        // will not smart-cast it.
        val emvData = GardazoEmvResultData(
            pan,
            cardHolderName,
            serviceCode,
            if (pinBlock != null) GardazoPinData(pinBlock!!, pinKsn) else null,
            expiryDate,
            track2Ksn,
            aid,
            track2,
            applicationLabel,
            applicationPreferredName,
            tags,
            transactionStateIdentifier,
            cvm
        )

        // Logs selected identifiers only, not the pan, track or pin values.
        adapter.logContext.withChild {
            "emvData: aid: $aid, applicationLabel: $applicationLabel, " +
                "transactionStateIdentifier: $transactionStateIdentifier, cvm: $cvm"
        }
        adapter.listener?.onEmvRequestOnlineProcess(emvData)
    }

    /**
     * Entries that fail hex decoding are dropped by mapNotNull, so if any fail, the list the
     * listener sees is shorter than the input and the positions of later apps move down.
     */
    override fun onRequestSelectEmvApp(appsAsciiHex: ArrayList<String>) {
        adapter.logContext.start("Received: onRequestSelectEmvApp") { "appsAsciiHex: $appsAsciiHex" }
        adapter.listener?.onMustSelectEmvApp(
            appsAsciiHex.mapNotNull { appHex ->
                val textBytes = hexToAscii(appHex)
                textBytes
            }
        )
    }

    /**
     * Each reader outcome maps to one listener result; only the approved and declined cases fetch
     * more card data from the reader.
     */
    override fun onRequestTransactionResult(transactionResult: MposService.TransactionResult2) {
        adapter.logContext.start(
            "Received: onRequestTransactionResult"
        ) { "transactionResult: $transactionResult" }
        when (transactionResult) {
            MposService.TransactionResult2.APPROVED -> {
                // If getICCTag or the parse throws, the exception is only printed and tags stays
                // null, and the approval is still reported, with null tags.
                var tags: List<Tlv>? = null
                try {
                    val iccInfo = adapter.mposService.getICCTag(0x00, "9F26")
                    val cardDataTlv = iccInfo["tlvDataList"].toString()
                    tags = TlvHelper.getTlvs(cardDataTlv)
                    adapter.logContext.withChild { "tlvs: $tags" }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.Approved,
                    tags
                )
            }

            MposService.TransactionResult2.DECLINED -> {
                // Uses 0x01 instead of the 0x00 used on the other paths, together with a longer
                // fixed tag list. The returned values go out through a separate listener method.
                val iccInfo = adapter.mposService.getICCTag(
                    0x01,
                    "4F50575A5F205F245F255F305F345F2A8284898A8E95999A9B9C9F029F039F069F079F099F0D9F0E9F0F9F109F129F169F1A9F1E9F219F269F279F339F349F359F369F379F399F409F419F4E"
                )
                // An EncryptedData is built only when both ksn and tlvDataList are present; if
                // either is missing, the listener receives null.
                val declinedData = iccInfo["ksn"]?.let { ksn ->
                    iccInfo["tlvDataList"]
                        ?.let { EncryptedData(encryptedData = it, ksn = ksn) }
                }
                adapter.listener?.onEmvTransactionFinalResultDeclined(declinedData)
            }

            // From here on, each outcome passes null tags and only names the matching result.
            MposService.TransactionResult2.TERMINATED ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.Terminated,
                    null
                )

            MposService.TransactionResult2.CANCEL ->
                adapter.listener?.onEmvTransactionFinalResult(GardazoTransactionResult.Cancel, null)

            MposService.TransactionResult2.CAPK_FAIL ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.CapkFail,
                    null
                )

            MposService.TransactionResult2.NOT_ICC -> adapter.listener?.onEmvTransactionFinalResult(
                GardazoTransactionResult.NotIcc, null
            )

            MposService.TransactionResult2.SELECT_APP_FAIL ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.SelectAppFail,
                    null
                )

            MposService.TransactionResult2.DEVICE_ERROR ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.DeviceError,
                    null
                )

            MposService.TransactionResult2.CARD_NOT_SUPPORTED ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.CardNotSupported,
                    null
                )

            MposService.TransactionResult2.MISSING_MANDATORY_DATA ->
                adapter.listener?.onEmvTransactionFinalResult(GardazoTransactionResult.MissingMandatoryData, null)

            MposService.TransactionResult2.CARD_BLOCKED_OR_NO_EMV_APPS ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.CardBlockedOrNoEmvApps,
                    null
                )

            MposService.TransactionResult2.INVALID_ICC_DATA ->
                adapter.listener?.onEmvTransactionFinalResult(GardazoTransactionResult.InvalidIccData, null)

            MposService.TransactionResult2.FALLBACK ->
                adapter.listener?.onEmvTransactionFinalResult(GardazoTransactionResult.Fallback, null)

            MposService.TransactionResult2.NFC_TERMINATED ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.NfcTerminated,
                    null
                )

            MposService.TransactionResult2.CARD_REMOVED ->
                adapter.listener?.onEmvTransactionFinalResult(
                    GardazoTransactionResult.CardRemoved,
                    null
                )

            MposService.TransactionResult2.TRADE_LOG_FULL ->
                adapter.listener?.onEmvTransactionFinalResult(GardazoTransactionResult.TradeLogFull, null)

            else -> {}
        }
    }

    /**
     * The when covers every enum value plus null, so a null result is reported as a general
     * UpdateFail. The numeric code is only logged and not passed on.
     */
    override fun onReturnUpdateEMVAPPResult(result: MposService.UpdateEmvResult?, code: Int) {
        adapter.logContext.start(
            "Received: onReturnUpdateEMVAPPResult"
        ) { "result: $result, code: $code" }
        adapter.listener?.onCustomConfigResult(
            when (result) {
                MposService.UpdateEmvResult.UPDATE_EMV_AID_FAIL -> GardazoEmvUpdateResult.UpdateEmvAidFail
                MposService.UpdateEmvResult.UPDATE_EMV_CAPK_FAIL -> GardazoEmvUpdateResult.UpdateEmvCapkFail
                MposService.UpdateEmvResult.UPDATE_EMV_TERMIANL_CFG_FAIL -> GardazoEmvUpdateResult.UpdateEmvTerminalCfgFail
                MposService.UpdateEmvResult.UPDATE_EMV_ADDITIONAL_AID_FAIL -> GardazoEmvUpdateResult.UpdateEmvAdditionalAidFail
                MposService.UpdateEmvResult.UPDATE_FAIL, null -> GardazoEmvUpdateResult.UpdateFail
                MposService.UpdateEmvResult.UPDATE_SUCCESS -> GardazoEmvUpdateResult.UpdateSuccess
            }
        )
    }

    /**
     * As with the EMV update, a null result is reported as UpdateFail, and each other value maps
     * to one Gardazo value.
     */
    override fun onUpdatePosFirmwareResult(result: MposService.FirmwareUpdateResult?) {
        adapter.logContext.start(
            "Received: onUpdatePosFirmwareResult"
        ) { "result: $result" }
        adapter.listener?.onReturnUpdateFirmwareResult(
            when (result) {
                MposService.FirmwareUpdateResult.UPDATE_FAIL, null -> GardazoFirmwareUpdateResult.UpdateFail
                MposService.FirmwareUpdateResult.UPDATE_LOWPOWER -> GardazoFirmwareUpdateResult.UpdateLowPower
                MposService.FirmwareUpdateResult.UPDATE_PACKET_LEN_ERROR -> GardazoFirmwareUpdateResult.UpdatePacketLenError
                MposService.FirmwareUpdateResult.UPDATE_PACKET_VEFIRY_ERROR -> GardazoFirmwareUpdateResult.UpdatePacketVerifyError
                MposService.FirmwareUpdateResult.UPDATE_SUCCESS -> GardazoFirmwareUpdateResult.UpdateSuccess
                MposService.FirmwareUpdateResult.UPDATING -> GardazoFirmwareUpdateResult.Updating
                MposService.FirmwareUpdateResult.USB_RECONNECTING -> GardazoFirmwareUpdateResult.UsbReconnecting
            }
        )
    }
}
