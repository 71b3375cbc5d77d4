/*
 * Declares PIN pad operations. DUKPT PIN block entry reports through the Listener carried inside
 * PinBlockRequest, and PEK encryption returns an Int and may throw RemoteException.
 */
package com.ixvaza.reader.urovo.hardware.services

import android.os.RemoteException

interface PinPad {
    fun getLastError(): String
    /**
     * Returns nothing, so any result can reach the caller only through pinBlockRequest.listener.
     */
    fun getDukptPinBlock(pinBlockRequest: PinBlockRequest)

    @Throws(RemoteException::class)
    fun encryptWithPEK(request: EncryptWithPekRequest): Int

    interface Listener {
        fun onInput(len: Int, key: Int)
        fun onConfirm(data: ByteArray?, forceCancelled: Boolean)
        fun onCancel()
        fun onError(errorCode: Int)
        fun onConfirmDukpt(data: ByteArray?, randomNumber: ByteArray?)
    }

    /**
     * The generated equals and hashCode compare these ByteArray and IntArray fields by reference,
     * not by content.
     */
    data class EncryptWithPekRequest(
        val keyType: Int,
        val keySetNum: Int,
        val rawData: ByteArray?,
        val rawDataLen: Int,
        val outData: ByteArray?,
        val outDataLen: IntArray?,
        val outKsn: ByteArray?,
        val outKsnLen: IntArray?
    )

    data class PinBlockRequest(
        val isOnlinePin: Boolean,
        val keyIndex: Byte,
        val minLen: Byte,
        val maxLen: Byte,
        val cardLen: Byte,
        val cardNo: ByteArray?,
        val bypass: Boolean,
        val waitTimeoutMs: Int,
        val bundle: Map<String, Any>,
        val listener: Listener
    )
}
