/*
 * Implements the reader on top of the SDK's NfcAdapter wrapper. waitCard stores one pending
 * callback, turns reader mode on and starts reading. The first tag found after that takes the
 * callback and is connected over IsoDep on the coroutine scope. cancelWaitCard competes for the
 * same callback, so each wait ends in exactly one result: a connection, an error or Aborted.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.reader

import android.nfc.NfcAdapter.ReaderCallback
import android.nfc.Tag
import android.nfc.tech.IsoDep
import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.nfc.provider.nfc.ApduCommunicationLogging
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NfcReaderAndroid(
    private val mNfcAdapter: NfcAdapter,
    private val scope: CoroutineScope,
    internal val logger: Logger = LoggerStub()
) : NfcReader {



  internal var tagCom: IsoDep? = null

  private var callback:NfcReader.Callback? = null
  /**
   * NFC counts as enabled only when the hardware is present and also switched on.
   */
  override fun isNfcEnabled(): Boolean {
    return  isNfcAvailable() && mNfcAdapter.isEnabled()
  }

  override fun isNfcAvailable(): Boolean {
    return mNfcAdapter.isNfcAvailable()
  }

  override fun turnOffReaderMode() {
    scope.launch {
      logger.log(TAG, "turning off reader mode")
      mNfcAdapter.turnOffReaderMode()
    }
  }



  override fun waitCard(callback: NfcReader.Callback) {

    logger.log(TAG, "waitCard called")

    // With NFC off the callback fails at once and reader mode is never started.
    if (!isNfcEnabled()) {
      callback.onError(ReadTagError.NfcIsOff)
      return
    }
    this.callback = callback
    mNfcAdapter.turnOnReader()

    // Each discovery tries to take the pending callback; once it is taken, later tags are ignored
    // until waitCard runs again.
    mNfcAdapter.startReading(ReaderCallback { tag ->
      this@NfcReaderAndroid.takeCallback()?.let { pending ->
        onTagDiscovered(tag, pending)
      }
    })
  }

  // Connects to the discovered tag and hands the connection to the waiting callback
  private fun onTagDiscovered(tag: Tag, callback: NfcReader.Callback) {
    scope.launch {
      // A tag the callback refuses is reported as BadTag, and no connection is made.
      if (!callback.shouldConnectToDiscoveredTag(tag)) {
        callback.onError(ReadTagError.BadTag)
        return@launch
      }
      val isoDep = IsoDep.get(tag)
      if (isoDep == null) {
        callback.onError(ReadTagError.BadTag)
        return@launch
      }
      // A connect failure becomes CommunicationError; on success the callback gets a logging
      // wrapper around the connection.
      try {
        isoDep.connect()
        callback.onConnectedToTag(ApduCommunicationLogging(isoDep, logger))
      } catch (e: IOException) {
        callback.onError(ReadTagError.CommunicationError)
      }
    }
  }

  override fun cancelWaitCard() {
    takeCallback()?.onError(ReadTagError.Aborted)
  }

  // Returns the pending callback and clears it in one step, so only one caller can take it.
  private fun takeCallback(): NfcReader.Callback? = synchronized(this) {
    callback.also { callback = null }
  }

  companion object{
    private const val TAG = "NfcReader"
  }
}
