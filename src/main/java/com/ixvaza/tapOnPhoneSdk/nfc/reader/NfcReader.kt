/*
 * Contract for waiting for a contactless card: waitCard reports through Callback, which can refuse
 * a discovered tag and then gets either an APDU connection or a ReadTagError.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.reader

import android.nfc.Tag
import apdu.ApduCommunication

interface NfcReader {
  fun isNfcEnabled(): Boolean
  fun isNfcAvailable(): Boolean
  fun turnOffReaderMode()
  fun waitCard(callback: Callback)

  fun cancelWaitCard()

  interface Callback {
    fun shouldConnectToDiscoveredTag(tag: Tag): Boolean
    fun onError(reason: ReadTagError)
    fun onConnectedToTag(apduCommunication: ApduCommunication)
  }
}
