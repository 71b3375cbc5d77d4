/*
 * Bindable form field that keeps a raw value and derives its displayed text from it. Setting
 * formattedValue sanitizes the text into rawValue, and any rawValue change notifies binding of
 * formattedValue. Validation runs only when asked, through checkError, which stores and publishes
 * the error message.
 */
package app.state

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.utils.BR

/***
 * Used for validation and formatting data using observable pattern
 * Use [formattedValue] if you need the string representation
 * Use [rawValue] if you need the field value
 */
abstract class ValidatedField<T>(initialValue: T) : BaseObservable() {

    protected abstract fun isValidValue(rawValue: T): ValidationResult
    abstract fun getSanitized(formattedValue: String): T

    abstract fun getFormatted(rawValue: T): String

    var rawValue: T = initialValue
        set(value) {
            field = value
            // formattedValue has no backing field, so this notification is what makes bound views
            // read it again.
            notifyPropertyChanged(BR.formattedValue)
        }

    @get:Bindable
    var errorMsg: Int? = null
        private set

    @get:Bindable
    var formattedValue: String
        get() = getFormatted(rawValue)
        set(value) {
            rawValue = getSanitized(value)
        }

    fun clear() {
        // This goes through getSanitized, so the cleared raw value is whatever the subclass maps
        // an empty string to.
        formattedValue = ""
    }

    fun checkError(): Boolean {
        val validation = isValidValue(rawValue)
        errorMsg = validation.errorMsg
        notifyPropertyChanged(BR.errorMsg)
        return validation.valid
    }

    /**
     * Each binding read of isValid runs validation and so also updates errorMsg.
     */
    @Bindable
    fun isValid(): Boolean = checkError()

    fun resetError() {
        errorMsg = null
        notifyPropertyChanged(BR.errorMsg)
    }

    data class ValidationResult(val valid: Boolean, val errorMsg: Int? = null)
}
