/*
 * Holds the editable e-mail and a validity flag that is recomputed whenever the e-mail changes.
 */
package com.ixvaza.payments.receipt.send.viewmodel.utils

import androidx.core.util.PatternsCompat
import androidx.lifecycle.MutableLiveData
import app.state.map

class SendReceiptForm(defaultEmail: String = "") {
    val email = MutableLiveData(defaultEmail)
    val valid = email.map(::isValidEmail)

    /**
     * Uses a whole-string match, so surrounding spaces make the address invalid.
     */
    private fun isValidEmail(email: String): Boolean =
        PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
}
