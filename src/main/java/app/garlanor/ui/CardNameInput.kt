/*
 * Wraps a card name string for ValidatedField, passing it through unchanged when formatting or
 * sanitizing and accepting only non-blank text.
 */
package app.garlanor.ui

import app.state.ValidatedField
import com.ixvaza.mpossdk.R

class CardNameInput(initialValue: String) : ValidatedField<String>(initialValue) {

    override fun getFormatted(rawValue: String): String {
        return rawValue
    }

    override fun getSanitized(formattedValue: String): String {
        return formattedValue
    }

    override fun isValidValue(rawValue: String): ValidationResult {
        // Empty or whitespace-only input fails with R.string.error, while anything with a visible
        // character, such as " a", passes.
        return if (rawValue.isBlank() || rawValue.isEmpty()) {
            ValidationResult(false, R.string.error)
        } else {
            ValidationResult(true)
        }
    }


}
