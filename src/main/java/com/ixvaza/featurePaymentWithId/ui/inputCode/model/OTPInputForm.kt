/*
 * Validates the OTP entry field: a value is accepted only when it is exactly five ASCII digits,
 * such as 12345, and neither formatting nor sanitizing changes the text.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.model

import app.state.ValidatedField
import com.ixvaza.featurePaymentWithId.R
import kotlin.text.Regex

class OTPInputForm(initialValue : String) : ValidatedField<String>(initialValue){
    // The OTP must be exactly five digits
    override fun isValidValue(rawValue: String): ValidationResult {
        // Values such as 1234 or 12a45 fail and carry the invalid-OTP string resource.
        return if (Regex("^[0-9]{5}$").matches(rawValue)) ValidationResult(true) else ValidationResult(false,R.string.payment_with_id_input_id_error_invalid_otp)
    }

    override fun getFormatted(rawValue: String): String {
        return rawValue
    }

    override fun getSanitized(formattedValue: String): String {
        return formattedValue
    }

}
