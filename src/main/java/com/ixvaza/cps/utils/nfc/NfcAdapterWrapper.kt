/*
 * Looks up the device's default NFC adapter for a context on every call; a null adapter means the
 * device has no NFC.
 */
package com.ixvaza.cps.utils.nfc

import android.content.Context
import android.nfc.NfcAdapter

class NfcAdapterWrapper(
    private val mContext: Context,
) {
    fun getNfcAdapter(): NfcAdapter {
        // Throws IllegalStateException when no adapter exists, so callers should check
        // isNfcAvailable first.
        check(isNfcAvailable()) { "Nfc is not available" }
        return NfcAdapter.getDefaultAdapter(mContext)
    }

    fun isNfcAvailable() = NfcAdapter.getDefaultAdapter(mContext) != null

    /**
     * With no adapter, this reports disabled rather than failing.
     */
    fun isNfcEnabled() = NfcAdapter.getDefaultAdapter(mContext)?.isEnabled ?: false
}
