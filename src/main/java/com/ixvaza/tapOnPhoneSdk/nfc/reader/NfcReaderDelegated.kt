/*
 * Forwards every reader call to a delegate that can be swapped with setDelegate. With no delegate
 * set, the NFC queries return false, turning off and cancelling do nothing, and waitCard throws
 * NfcReaderNotReadyException.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.reader

open class NfcReaderDelegated:NfcReader {
  private var delegate:NfcReader? = null

  fun setDelegate(delegate:NfcReader){
    this.delegate = delegate
  }

  fun clearDelegate(){
    this.delegate = null
  }

  override fun isNfcEnabled(): Boolean {
    return delegate?.isNfcEnabled() ?: false
  }

  override fun isNfcAvailable(): Boolean {
    return delegate?.isNfcAvailable()?:false
  }

  override fun turnOffReaderMode() {
    delegate?.turnOffReaderMode()
  }

  override fun waitCard(callback: NfcReader.Callback) {
    delegate?.waitCard(callback)?: throw NfcReaderNotReadyException()
  }

  override fun cancelWaitCard() {
    delegate?.cancelWaitCard()
  }


}
