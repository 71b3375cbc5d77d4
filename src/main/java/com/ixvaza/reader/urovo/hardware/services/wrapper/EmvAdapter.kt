/*
 * Puts the vendor EmvService behind the app's Emv interface and logs every call through one shared
 * log context, before and after the call. Outgoing calls turn the app's maps into Bundles and hand
 * them to fallback. The two nested adapters turn the vendor's callbacks into calls on the app's
 * listeners. AID and CAPK setup goes through updateAid and updateRid. These convert TlvConfig
 * entries into vendor TLV strings and call setTlvValue or setKeyValue. The adapter keeps no
 * transaction state of its own: the import methods and inputOnlineResult only pass values on,
 * without checking which request they answer.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import android.os.Bundle
import android.os.Parcel
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.model.config.TlvConfig
import com.ixvaza.reader.model.config.TlvMode
import com.ixvaza.reader.urovo.hardware.AidUpdate
import com.ixvaza.reader.urovo.hardware.RidUpdate
import com.ixvaza.reader.urovo.hardware.asUrovoTlv
import com.ixvaza.reader.urovo.hardware.services.Emv
import emv.ContactlessDialogFragment
import emv.EmvListener
import emv.EmvService
import emv.Log2

/**
 * Every Emv method ends in a call on fallback, which is the only route to the hardware; this class
 * adds logging and type conversion around it.
 */
internal class EmvAdapter(private val fallback: EmvService, logContextFactory: LogContextFactory) : Emv {
    /**
     * Shared by all methods and handed to EmvListenerAdapter, so vendor callbacks log under the
     * same name as the outgoing calls.
     */
    private val logContext = logContextFactory.getLogContext(
        "SmartPos-EmvAdapter",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    override fun abortEMV() {
        val event = "abortEMV"

        logContext.start("Will Call $event")

        fallback.abortEMV()

        logContext.start("Called $event")
    }

    /**
     * The listener is wrapped in a CardCheckerAdapter, so card events arrive as
     * Emv.CardCheckerListener calls. The value returned by startTransaction is only logged and
     * then dropped, so callers learn the outcome only through those callbacks.
     */
    override fun checkCard(cardOption: Map<String, Any>, timeout: Int, listener: Emv.CardCheckerListener) {
        val event = "checkCard"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("cardOption: $cardOption")
                log("timeout: $timeout")
                log("listener: $listener")
            }
        }

        val result = fallback.startTransaction(cardOption.toBundle(), timeout, CardCheckerAdapter(listener))

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $result")
            }
        }
    }

    /**
     * Sends EMPTY with interface ALL and an empty TLV. In updateAid's ALL branch the contactless
     * list is cleared only if clearing the contact list returned true. The Boolean result is not
     * passed back to the caller.
     */
    override fun clearAids() {
        logContext.start("Will clear aids")

        updateAid(AidUpdate(AidUpdate.Operation.EMPTY, AidUpdate.AidInterface.ALL, ""))
    }

    /**
     * Sends EMPTY with an empty TLV through updateRid; as with clearAids, the caller never sees
     * whether the clear succeeded.
     */
    override fun clearCapks() {
        logContext.start("Will clear capks")

        updateRid(RidUpdate(RidUpdate.Operation.EMPTY, ""))
    }

    /**
     * Returns fallback's string as is, with no parsing or null handling here.
     */
    override fun getAppTLVList(tagList: Array<String?>): String {
        val event = "getAppTLVList"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("tagList: $tagList")
            }
        }

        val result = fallback.getAppTLVList(tagList)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $result")
            }
        }

        return result
    }

    override fun getEMVData(tagName: String): String {
        val event = "getEMVData"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("tagName: $tagName")
            }
        }

        val result = fallback.getEMVData(tagName)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $result")
            }
        }

        return result
    }

    override fun importAmount(amount: Long, otherAmount: Long) {
        val event = "importAmount"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("operation: $amount")
                log("otherAmount: $otherAmount")
            }
        }

        fallback.importAmount(amount, otherAmount)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $Unit")
            }
        }
    }

    override fun importAppSelect(index: Int) {
        val event = "importAppSelect"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("operation: $index")
            }
        }

        fallback.importAppSelect(index)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $Unit")
            }
        }
    }

    override fun importCardConfirmResult(confirmed: Boolean) {
        val event = "importCardConfirmResult"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("operation: $confirmed")
            }
        }

        fallback.importCardConfirmResult(confirmed)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $Unit")
            }
        }
    }

    override fun importPin(option: Int, pin: ByteArray?) {
        val event = "importPin"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("option: $option")
                log("pin: $pin")
            }
        }

        fallback.importPin(option, pin)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $Unit")
            }
        }
    }

    /**
     * The anonymous callback maps the vendor's onProccessResult, spelled as the library spells it,
     * onto the listener's onProcessResult, passing the Bundle through unconverted. The return
     * value of startOnlineProcess is only logged.
     */
    override fun inputOnlineResult(onlineResult: Map<String, Any>, listener: Emv.OnlineResultListener) {
        val event = "inputOnlineResult"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("onlineResult: $onlineResult")
                log("handler: $listener")
            }
        }

        val result = fallback.startOnlineProcess(onlineResult.toBundle(), object: Log2.OnlineResultCallback() {
            override fun onProccessResult(result: Int, data: Bundle) {
                listener.onProcessResult(result, data)
            }
        })

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $result")
            }
        }
    }

    override fun procActAnaly(aacFlag: Byte) {
        val event = "procActAnaly"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("aacFlag: $aacFlag")
            }
        }

        fallback.procActAnaly(aacFlag)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $Unit")
            }
        }
    }

    /**
     * A new EmvListenerAdapter is built for each call. It shares this class's logContext, so one
     * adapter instance exists per transaction run.
     */
    override fun startEMV(transType: Int, intent: Map<String, Any>, listener: Emv.EmvListener) {
        val event = "startEMV"

        logContext.start("Will Call $event") {
            withLowerChild {
                log("transType: $transType")
                log("intent: $intent")
                log("listener: $listener")
            }
        }

        fallback.startProcess(transType, intent.toBundle(), EmvListenerAdapter(listener, logContext))

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $Unit")
            }
        }
    }

    override fun stopCheckCard() {
        val event = "stopCheckCard"

        logContext.start("Will Call $event")

        fallback.stopCheckCard()

        logContext.start("Called $event")
    }


    /**
     * all stops at the first config whose pair of updates returns false, so later configs are
     * never sent. For example, with three configs where the second fails, the third is skipped and
     * the result is false. An empty list returns true without touching fallback. Each config's
     * TLVs are split by mode, so one config yields at most two setTlvValue calls.
     */
    override fun updateAidList(aids: List<TlvConfig>): Boolean = aids.all {
       // Non-short-circuit: the contactless update runs even if the contact one fails
       updateAid(
           AidUpdate(
               AidUpdate.Operation.ADD,
               AidUpdate.AidInterface.CONTACT,
               it.tlvList.filter { it.mode == TlvMode.CONTACT }.asUrovoTlv()
           )
       ) and updateAid(
           AidUpdate(
               AidUpdate.Operation.ADD,
               AidUpdate.AidInterface.CONTACTLESS,
               it.tlvList.filter { it.mode == TlvMode.CONTACTLESS }.asUrovoTlv()
           )
       )
    }

    /**
     * Unlike updateAidList, no mode filter is applied: each config's whole tlvList goes out as one
     * ADD. The same early stop applies, so the first failing config ends the loop and the method
     * returns false.
     */
    override fun updateCapkList(aids: List<TlvConfig>): Boolean = aids.all {
        updateRid(RidUpdate(RidUpdate.Operation.ADD, it.tlvList.asUrovoTlv()))
    }

    /**
     * Returns setTlvValue's Boolean. The operation goes to the vendor as its numeric value, not
     * its name.
     */
    private fun updateAid(aidUpdate:AidUpdate): Boolean {
        val event = "updateAid"

        logContext.start("Will call $event") {
            withLowerChild {
                log("operation type: ${aidUpdate.operation.name}")
                log("interface: ${aidUpdate.aidInterface.name}")
                log("tlv: ${aidUpdate.tlv}")
            }
        }

        // Interface type: 1 = contact, 2 = contactless
        val result = when(aidUpdate.aidInterface) {
            AidUpdate.AidInterface.CONTACT -> {
                fallback.setTlvValue(aidUpdate.operation.value, 1, aidUpdate.tlv)
            }
            AidUpdate.AidInterface.CONTACTLESS -> {
                fallback.setTlvValue(aidUpdate.operation.value, 2, aidUpdate.tlv)
            }
            // Uses short-circuit &&, unlike updateAidList's and. If interface 1 fails, interface 2
            // is never attempted and the result is false.
            AidUpdate.AidInterface.ALL ->
                fallback.setTlvValue(aidUpdate.operation.value, 1, aidUpdate.tlv) &&
                    fallback.setTlvValue(aidUpdate.operation.value, 2, aidUpdate.tlv)
        }

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $result")
            }
        }

        return result
    }

    /**
     * Returns setKeyValue's Boolean. Unlike updateAid, no interface number is passed, so CAPKs are
     * set without choosing contact or contactless.
     */
    private fun updateRid(ridUpdate: RidUpdate): Boolean {
        val event = "updateRid"

        logContext.start("Will call $event") {
            withLowerChild {
                log("operation type: ${ridUpdate.operation.name}")
                log("tlv: ${ridUpdate.tlv}")
            }
        }

        val result = fallback.setKeyValue(ridUpdate.operation.value, ridUpdate.tlv)

        logContext.start("Called $event") {
            withLowerChild {
                log("Returning: $result")
            }
        }

        return result
    }

    /**
     * Maps the vendor's EmvListenerStub callbacks one by one onto Emv.EmvListener. Nullable vendor
     * Bundles and lists become empty maps or lists, except for the transaction result data.
     */
    private class EmvListenerAdapter(
        private val listener: Emv.EmvListener,
        private val logContext: LogContext,
    ) : EmvListener.EmvListenerStub() {
        /**
         * A null bundle becomes an empty map, so onConfirmCardInfo always receives a non-null map.
         */
        override fun onRequestData(bundle: Bundle?) {
            listener.onConfirmCardInfo(bundle?.toMap() ?: emptyMap())
        }

        override fun onRequestAmount() {
            listener.onRequestAmount()
        }

        /**
         * The listener is not told about this callback; it is only logged.
         */
        override fun onRequestCardRemoval() {
            logContext.start("Called onRequestProcGPO")
        }

        override fun onRequestFinalConfirm() {
            listener.onRequestFinalConfirm()
        }

        override fun onRequestInputPIN(isOnlinePin: Boolean, retryCount: Int) {
            listener.onRequestInputPIN(isOnlinePin, retryCount)
        }

        override fun onConfirmCertInfo(certType: String?, certInfo: String?) {
            listener.onConfirmCertInfo(certType, certInfo)
        }

        override fun onSelectApplication(appList: MutableList<String>?) {
            listener.onSelectApplication(appList ?: emptyList())
        }

        /**
         * The vendor's transaction-info request reaches the app as onRequestOnlineProcess, again
         * with null turned into an empty map.
         */
        override fun onRequestTransactionInfo(transactionBundle: Bundle?) {
            val transaction = transactionBundle?.let { it.toMap() } ?: emptyMap()
            listener.onRequestOnlineProcess(transaction)
        }

        /**
         * data stays a nullable Bundle here, whereas the other Bundle callbacks are converted to
         * maps.
         */
        override fun onTransactionResult(result: Int, data: Bundle?) {
            listener.onTransactionResult(result, data)
        }

        override fun onShowMessage(message: String?) {
            listener.onShowMessage(message)
        }

    }

    /**
     * Maps the vendor's PosCallback card-detection events onto Emv.CardCheckerListener. The
     * vendor's card-activate and power-up events become the listener's onNfcCardActivate and
     * onChipCardPowerUp.
     */
    private class CardCheckerAdapter(private val listener: Emv.CardCheckerListener) : ContactlessDialogFragment.PosCallback() {
        override fun onCardActivate() {
            listener.onNfcCardActivate()
        }

        override fun onCardPowerUp() {
            listener.onChipCardPowerUp()
        }

        override fun onError(code: Int, message: String?) {
            listener.onError(code, message)
        }

        override fun onTimeout() {
            listener.onTimeout()
        }

        /**
         * The listener sees each raw transaction call before the superclass handles it. The
         * Boolean returned comes from super, not from the listener.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            listener.onTransact(code, data, reply, flags)
            return super.onTransact(code, data, reply, flags)
        }

        /**
         * track is non-null in this signature, so it is converted to a map without a null
         * fallback.
         */
        override fun onCardSwiped(track: Bundle) {
            listener.onCardSwiped(track.toMap())
        }
    }
}
