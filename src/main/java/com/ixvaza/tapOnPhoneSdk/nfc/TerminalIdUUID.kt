/*
 * A TerminalId backed by a random UUID that is stored in private SharedPreferences. Every instance
 * built on the same app storage returns the same value until the app's data is cleared.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import android.content.Context
import java.util.UUID

class TerminalIdUUID(context: Context) : TerminalId {
    companion object {
        @Deprecated("")
        const val TERMINAL_ID = "TERMINAL_ID"

        @Deprecated("")
        const val TERMINAL_ID_KEY = "TERMINAL_ID_KEY"
    }

    private var terminalId: String

    init {
        val sh = context.getSharedPreferences(TERMINAL_ID, Context.MODE_PRIVATE)
        val id = sh.getString(TERMINAL_ID_KEY, "")

        // A missing or empty stored value triggers generation. apply() writes asynchronously, but
        // the new id is already held in memory for asString.
        if (id.isNullOrEmpty()) {
            terminalId = UUID.randomUUID().toString()
            sh.edit().putString(TERMINAL_ID_KEY, terminalId).apply()
        } else {
            terminalId = id
        }
    }

    override fun asString(): String = terminalId
}
