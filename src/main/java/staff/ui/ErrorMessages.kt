/*
 * Holds one nullable error code per form field, where null means that field has no error.
 * StaffFormState writes string resource ids here, and its bindable getters read them back.
 */
package staff.ui

class ErrorMessages() {

    private var emailError: Int? = null

    private var namesError: Int? = null

    private var lastNamesError: Int? = null

    private var idNumberError: Int? = null

    fun getEmailError(): Int? {
        return emailError
    }

    fun getIdNumberError(): Int? {
        return idNumberError
    }

    fun getNamesError(): Int? {
        return namesError
    }

    fun getLastNamesError(): Int? {
        return lastNamesError
    }

    fun setEmailError(emailError: Int?) {
        this.emailError = emailError
    }

    fun setNamesError(namesError: Int?) {
        this.namesError = namesError
    }

    fun setLastNamesError(lastNamesError: Int?) {
        this.lastNamesError = lastNamesError
    }
}
