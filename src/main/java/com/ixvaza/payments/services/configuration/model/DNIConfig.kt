/*
 * Holds one DNI-required flag per card entry mode and returns the flag that matches a given read
 * mode.
 */
package com.ixvaza.payments.services.configuration.model

import app.transaction.EntryMode
import java.io.Serializable

data class DNIConfig(
    private val dniRequiredForChip: Boolean,
    private val dniRequiredForSwipe: Boolean,
    private val dniRequiredForContactless: Boolean
): Serializable {

    /**
     * With no else branch, adding an EntryMode value stops this from compiling until the new value
     * is mapped here.
     */
    fun isDniRequired(readMode: EntryMode): Boolean {
        return when (readMode) {
            EntryMode.Swipe -> this.dniRequiredForSwipe
            EntryMode.Chip -> this.dniRequiredForChip
            EntryMode.Nfc -> this.dniRequiredForContactless
        }
    }
}
