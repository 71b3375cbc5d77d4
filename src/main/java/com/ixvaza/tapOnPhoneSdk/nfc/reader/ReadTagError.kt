/*
 * Reasons a card wait can fail, passed to NfcReader.Callback.onError.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.reader

enum class ReadTagError {
  NfcIsOff,
  CommunicationError,
  BadTag,
  Aborted
}
