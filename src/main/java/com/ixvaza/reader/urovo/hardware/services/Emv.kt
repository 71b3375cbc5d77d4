/*
 * Declares the EMV card service contract. A caller starts card detection with checkCard or a
 * transaction with startEMV, and each takes a listener that receives callbacks. The caller answers
 * those callbacks through the import and input methods, such as application index, amount, card
 * confirmation, PIN and online result. The AID and CAPK lists can be replaced or cleared.
 */
package com.ixvaza.reader.urovo.hardware.services

import android.os.Bundle
import android.os.Parcel
import com.ixvaza.reader.model.config.TlvConfig

interface Emv {
    interface EmvListener {
        fun onSelectApplication(apps: List<String>)
        fun onShowMessage(message: String?)
        fun onConfirmCardInfo(info: Map<String, Any>)
        fun onRequestInputPIN(isOnlinePin: Boolean, tryCount: Int)
        fun onRequestAmount()
        fun onRequestFinalConfirm()
        fun onRequestOnlineProcess(data: Map<String, Any>)
        fun onTransactionResult(result: Int, data: Bundle?)
        fun onConfirmCertInfo(certType: String?, certNo: String?)
    }

    interface OnlineResultListener {
        fun onProcessResult(result: Int, data: Bundle)
    }

    interface CardCheckerListener {
        fun onCardSwiped(data: Map<String, Any>)
        fun onChipCardPowerUp()
        fun onNfcCardActivate()
        /**
         * Receives the type, data Parcel, an optional reply Parcel and flags as they are.
         */
        fun onTransact(type: Int, data: Parcel, reply: Parcel?, flags: Int)
        fun onError(code: Int, message: String?)
        fun onTimeout()
    }

    fun startEMV(type: Int, config: Map<String, Any>, listener: EmvListener)
    fun checkCard(cardInfo: Map<String, Any>, timeout: Int, listener: CardCheckerListener)
    fun stopCheckCard()
    fun procActAnaly(acType: Byte)
    fun updateAidList(aids: List<TlvConfig>): Boolean
    fun updateCapkList(aids: List<TlvConfig>): Boolean
    /**
     * Takes an array whose elements may be null and returns the result as one String.
     */
    fun getAppTLVList(tagList: Array<String?>): String
    fun getEMVData(tagName: String): String
    fun importAppSelect(index: Int)
    fun importAmount(amount: Long, cashbackAmount: Long)
    fun importCardConfirmResult(confirm: Boolean)
    fun importPin(pinType: Int, pin: ByteArray?)
    /**
     * Its outcome goes to the given OnlineResultListener rather than the EmvListener passed to
     * startEMV.
     */
    fun inputOnlineResult(result: Map<String, Any>, listener: OnlineResultListener)
    fun clearAids()
    fun clearCapks()
    fun abortEMV()

}
