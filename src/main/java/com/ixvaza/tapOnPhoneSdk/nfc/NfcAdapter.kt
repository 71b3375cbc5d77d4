/*
 * Abstraction over the device NFC reader that delivers tags to an Android ReaderCallback.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

interface NfcAdapter {
    fun isNfcAvailable(): Boolean
    fun isEnabled(): Boolean
    fun turnOnReader()
    fun turnOffReaderMode()
    fun startReading(callback: android.nfc.NfcAdapter.ReaderCallback)
    fun stopReading()
}
