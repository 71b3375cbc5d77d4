/*
 * Answers DEK signals from the terminal SDK by finding a configured DataExchange whose DEK matches
 * the signal. It then sends each of that entry's DET values, parsed as BER-TLV, back through the
 * DETListener. A DEK matches when its hex equals the signal's hex exactly, or when both parse to
 * TLV lists of equal length whose items match pairwise. Two items match when their tags are equal
 * and the tag is in alwaysMatchTags, or their values are equal, or both are constructed and their
 * child lists match recursively. The first matching entry in list order is used; if none matches,
 * no DET is sent.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile

import com.ixvaza.tapOnPhoneSdk.config.DataExchange
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.sylatix.terminalsdk.iso8825.BerTlv
import com.sylatix.terminalsdk.listeners.DEKListener
import com.sylatix.terminalsdk.listeners.DETListener
import com.sylatix.terminalsdk.objects.ContentType
import com.sylatix.terminalsdk.utility.ByteArrayWrapper
import com.sylatix.terminalsdk.utility.TLVUtility
import tlv.BytesUtils

class MasterCardDataExchangeListener(
    private val dataExchangeList: List<DataExchange>,
    private val logger: Logger = LoggerStub()
) : DEKListener {

    companion object {
        const val TAG = "MasterCardDataExchange"

        // Tags that match regardless of their value
        private val alwaysMatchTags = listOf(
            0x9F7F,
            0x9F37,
        )
    }

    init {
        logger.log(TAG, "init")
        if (dataExchangeList.isEmpty()) {
            logger.log(TAG, "data exchange list is empty")
        } else {
            dataExchangeList.forEach { logger.log(TAG, "available deks ${it.dekValue}") }
        }
    }

    override fun dekSignal(byteArrayWrapper: ByteArrayWrapper, detListener: DETListener) {
        val signalValue = byteArrayWrapper.toHexString()
        // The signal is parsed once and reused, while each candidate's DEK is parsed again during
        // every search.
        val signalDekBerTlvList = parseTlvHex(signalValue)

        val dataExchange = dataExchangeList.find {
            logger.log(TAG, "Searching response, compare with ${it.dekValue}")
            // The exact string comparison runs first, so the TLV parse and compare are skipped on
            // an exact hit.
            it.dekValue == signalValue || matchTlvLists(parseTlvHex(it.dekValue), signalDekBerTlvList)
        }

        logger.log(TAG, "DEKListener called")
        logger.log(TAG, "byteArrayWrapper as hexString: $signalValue")
        logger.log(TAG, "found response is $dataExchange")
        if (dataExchange != null) {
            // Each DET value gives its own detSignal call, in configured order.
            dataExchange.detValues.forEach {
                val berTlvList = parseTlvHex(it)
                logger.log(TAG, "response parsed as BER-TLV: $berTlvList")
                berTlvList.forEach {
                    logger.log(TAG, "det bertlv item: ${it.toHexString()}")
                }
                detListener.detSignal(berTlvList)
            }
        } else {
            logger.log(TAG, "Unexpected DEK")
        }
    }

    private fun parseTlvHex(hexString: String) =
        TLVUtility.parseTlv(BytesUtils.hexToBytes(hexString), ContentType.TLV, "-")

    private fun matchTlv(signalDekBerTlv: BerTlv, berTlv: BerTlv): Boolean {
        if (signalDekBerTlv.nTag != berTlv.nTag) {
            return false
        }

        // Equal values end the check even for constructed items, so recursion is only reached when
        // values differ.
        if (alwaysMatchTags.contains(berTlv.nTag) || berTlv.value == signalDekBerTlv.value) {
            return true
        }

        // Differing primitive values fail. Constructed values must hold ArrayList<BerTlv>;
        // otherwise the cast throws and the item counts as a mismatch.
        val matchRecursively = berTlv.isConstructed && signalDekBerTlv.isConstructed
        if (matchRecursively) {
            try {
                @Suppress("UNCHECKED_CAST")
                val berTlvList = berTlv.value as ArrayList<BerTlv>

                @Suppress("UNCHECKED_CAST")
                val signalDekBerTlvList = signalDekBerTlv.value as ArrayList<BerTlv>
                return matchTlvLists(berTlvList, signalDekBerTlvList)
            } catch (e: ClassCastException) {
                return false
            }
        }

        return false
    }

    private fun matchTlvLists(
        dataExchangeBerTlvList: MutableList<BerTlv>,
        signalDekBerTlvList: MutableList<BerTlv>
    ): Boolean {

        // Checking sizes first keeps the indexed access below in range. For example, a two-item
        // DEK never matches a three-item signal, even when the first two items agree.
        if (dataExchangeBerTlvList.size != signalDekBerTlvList.size) {
            return false
        }

        var match = true
        dataExchangeBerTlvList.forEachIndexed { index, _ ->
            if (!matchTlv(signalDekBerTlvList[index], dataExchangeBerTlvList[index])) {
                match = false
                // This only leaves the current lambda call, so the remaining items are still
                // compared, but match stays false.
                return@forEachIndexed
            }
        }
        return match
    }
}
