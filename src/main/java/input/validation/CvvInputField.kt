/*
 * Validated field for a CVV whose only check is its length; values pass through formatting and
 * sanitizing unchanged.
 */
package input.validation

import app.state.ValidatedField
import com.ixvaza.mpossdk.R

class CvvInputField (
    private val cvvLength: Int,
    initialValue: String = ""
): ValidatedField<String>(initialValue) {

    override fun isValidValue(rawValue: String): ValidationResult {
       // Only the exact length counts, not digits: with cvvLength 3, "123" and "abc" both pass
       // while "12" fails.
       return when(rawValue.length) {
           cvvLength -> ValidationResult(valid= true)
           else -> ValidationResult(valid = false, R.string.error_invalid_cvv_number)
       }
    }

    override fun getFormatted(rawValue: String): String {
        return rawValue
    }

    override fun getSanitized(formattedValue: String): String {
        return formattedValue
    }


}
