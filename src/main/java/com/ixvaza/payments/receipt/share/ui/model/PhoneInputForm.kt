/*
 * Validates a phone entry only by its character count, which must fall within the numbering
 * scheme's inclusive min..max digit bounds, and exposes that maximum as a bindable input limit.
 * Formatting and sanitizing return the text unchanged, so the stored, shown and checked values are
 * one string.
 */
package com.ixvaza.payments.receipt.share.ui.model

import androidx.databinding.Bindable

import com.ixvaza.payments.receipt.share.R

import app.state.ValidatedField
import app.state.ValidatedField.ValidationResult

import app.config.PhoneNumberingScheme

class PhoneInputForm(
    initialValue: String,
    private val phoneNumberingScheme: PhoneNumberingScheme
) : ValidatedField<String>(initialValue) {

    override fun isValidValue(rawValue: String): ValidationResult {
        val phoneDigitsRange = phoneNumberingScheme.digitsRange
        val isValidLength =
            rawValue.length in phoneDigitsRange.minAmountOfDigits..phoneDigitsRange.maxAmountOfDigits
        return when (isValidLength) {
            false -> ValidationResult(
                valid = false,
                errorMsg = R.string.receipt_share_whatsapp_input_phone_error_invalid_length
            )

            true -> ValidationResult(true)
        }
    }

    override fun getFormatted(rawValue: String): String {
        return rawValue
    }

    override fun getSanitized(formattedValue: String): String {
        return formattedValue
    }

    @get:Bindable
    val maxLength: Int
        get() = phoneNumberingScheme.digitsRange.maxAmountOfDigits
}
