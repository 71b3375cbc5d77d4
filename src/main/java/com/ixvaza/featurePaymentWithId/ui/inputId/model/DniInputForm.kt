/*
 * Validates a national ID number entered as plain digits, with no formatting applied.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.model

import com.ixvaza.featurePaymentWithId.R
import app.state.ValidatedField

class DniInputForm(initialValue: String) : ValidatedField<String>(initialValue) {

    override fun isValidValue(rawValue: String): ValidationResult {
        // Accepts only 6 to 8 digits. For example, 1234567 passes, while 12345 or 12.345.678 fail
        // with the invalid ID message.
        return if (rawValue.matches(Regex("^[0-9]{6,8}\$"))) ValidationResult(true)
        else ValidationResult(false, R.string.payment_with_id_input_id_error_invalid_dni)
    }

    /**
     * Sanitizing and formatting both return their input unchanged, so the raw and displayed values
     * are the same.
     */
    override fun getSanitized(formattedValue: String): String {
        return formattedValue
    }

    override fun getFormatted(rawValue: String): String {
        return rawValue
    }

}
