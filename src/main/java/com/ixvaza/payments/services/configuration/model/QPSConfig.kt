/*
 * Holds a QPS enabled flag and a minimum amount, kept as a string, for each card entry mode, and
 * returns the amount for a given read mode.
 */
package com.ixvaza.payments.services.configuration.model

import app.transaction.EntryMode
import java.io.Serializable

data class QPSConfig(
    val enabled: Boolean,
    private val chipMinAmount: String,
    private val contactlessMinAmount: String,
    private val swipeMinAmount: String
) : Serializable {

    /**
     * Nfc maps to the contactless amount, and the enabled flag is not consulted here.
     */
    fun getQpsMinAmount(readMode: EntryMode): String {
        return when (readMode) {
            EntryMode.Swipe -> this.swipeMinAmount
            EntryMode.Chip -> this.chipMinAmount
            EntryMode.Nfc -> this.contactlessMinAmount
        }
    }
}
