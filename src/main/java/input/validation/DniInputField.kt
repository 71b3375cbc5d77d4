/*
 * Validated field that accepts an ID number of six to nine digits, kept exactly as typed.
 */
package input.validation

import app.state.ValidatedField
import com.ixvaza.mpossdk.R

class DniInputField (
    initialValue: String = ""
): ValidatedField<String>(initialValue) {

    override fun isValidValue(rawValue: String): ValidationResult {
       // The whole string must be digits: "1234567" passes, "12.345.678" fails on the dots, and
       // "12345" is too short.
       return when(Regex("^[0-9]{6,9}$").matches(rawValue)){
           true -> ValidationResult(valid = true)
           false -> ValidationResult(valid= false, R.string.error_invalid_dni_number)
       }
    }

    override fun getFormatted(rawValue: String): String {
        return rawValue
    }

    override fun getSanitized(formattedValue: String): String {
        return formattedValue
    }


}
