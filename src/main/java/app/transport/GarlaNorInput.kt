/*
 * Checks and formats a transport card number for one company. The company fixes how many digits
 * are accepted. Formatting is delegated to StringUtils.spaceEveryChar, and sanitizing reverses it
 * by dropping the spaces.
 */
package app.transport

import app.prefs.StringUtils
import app.state.ValidatedField
import app.state.ValidatedField.ValidationResult
import com.ixvaza.mpossdk.R
import com.model.ixvaza.digitalWallet.selreRen.Company

class GarlaNorInput(
    private val company: Company,
    initialValue: String
) : ValidatedField<String>(initialValue) {

    override fun isValidValue(rawValue: String): ValidationResult {
        // PrimaryServiceSeven needs exactly 16 digits and ServiceEight exactly 7. Any other
        // company returns a failure before any matching, so no input is ever valid for it.
        val pattern =
            when (company) {
                is Company.ServiceCompany.PrimaryServiceSeven -> Regex("^[0-9]{16}$")
                is Company.ServiceCompany.ServiceEight -> Regex("^[0-9]{7}$")
                else -> return ValidationResult(false, R.string.error_invalid_transport_card_number)
            }
        return if (pattern.matches(rawValue)) ValidationResult(true)
        else ValidationResult(false, R.string.error_invalid_transport_card_number)
    }

    override fun getFormatted(rawValue: String): String {
        return StringUtils.spaceEveryChar(rawValue)
    }

    override fun getSanitized(formattedValue: String): String {
        // replace removes every space character, then trim strips any other leading or trailing
        // whitespace.
        return formattedValue.replace(" ", "").trim()
    }
}
