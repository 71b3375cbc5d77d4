/*
 * Declares the command surface for a card reader: Unit-returning commands that give no value back
 * themselves, plus a nested Listener whose callbacks carry results, requests and connection
 * changes to the caller. Only isCardExist and getNfcRefundTerminationResult return values
 * directly. Several callbacks take nullable payloads, so implementations must handle null results
 * rather than assume data is present.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoInfoData
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

interface GardazoPosService {
    fun connectBluetoothDevice(address: String)

    fun waitForCard(
        mode: GardazoCardTradeMode,
        timeout: Int,
    )

    fun getPosId()

    fun getPosInfo()

    fun setAmount(
        amount: BigDecimalMoney,
        transactionType: GardazoTransactionType,
    )

    fun selectEmvApp(index: Int)

    fun setEmvFinalConfirm(isConfirmed: Boolean)

    fun setEmvServerConnected(connected: Boolean)

    fun sendOnlineResult(result: String)

    fun startEmv()

    fun finish()

    fun reset()

    /**
     * Returns its answer as a Boolean instead of through a Listener callback; this signature does
     * not fix the unit of the Int timeout.
     */
    fun isCardExist(timeout: Int): Boolean

    /**
     * Answered directly rather than through a callback.
     */
    fun getNfcRefundTerminationResult(): GardazoNfcResult?

    fun disconnect()

    /**
     * Receives the asynchronous outcomes of the commands above; no callback has a default body, so
     * an implementation must override each one.
     */
    interface Listener {
        fun onChipInserted()

        fun onConnected()

        fun onCustomConfigResult(result: GardazoEmvUpdateResult)

        fun onDisconnected()

        fun onEmvRequestFinalConfirm()

        fun onEmvRequestIsServerConnected()

        fun onEmvRequestOnlineProcess(data: GardazoEmvResultData)

        // The result and its TLV list arrive in one call, but tlvs is nullable on its own, so code
        // reading it must check for null.
        fun onEmvTransactionFinalResult(
            result: GardazoTransactionResult,
            tlvs: List<Tlv>?,
        )

        fun onEmvTransactionFinalResultDeclined(data: EncryptedData?)

        fun onError(error: GardazoError)

        fun onIdResult(id: String?)

        fun onInfoResult(info: GardazoInfoData)

        fun onMustSelectEmvApp(apps: List<String>)

        // The NFC result may be null, so implementations must cope with a tap callback that
        // carries no data.
        fun onNfcTap(result: GardazoNfcResult?)

        fun onNoPosDetected()

        fun onNoPosDetectedUnbond()

        fun onReadCardError(error: GardazoTradeResultError)

        fun onReturnReversalData(data: String)

        fun onReturnUpdateEmvResult(success: Boolean)

        fun onReturnUpdateFirmwareResult(result: GardazoFirmwareUpdateResult)

        // As with onNfcTap, the swipe result is nullable and a null value must be handled.
        fun onSwipeResult(result: GardazoSwipeResult?)
    }
}
