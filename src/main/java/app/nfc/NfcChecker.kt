/*
 * True only when NfcAdapter.getDefaultAdapter finds NFC hardware; true does not mean NFC is
 * switched on.
 */
package app.nfc

import android.content.Context
import android.nfc.NfcAdapter

class NfcChecker(private val mContext: Context) {
    fun isNfcAvailable(): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(mContext)
        return adapter != null
    }
}
