package sharing

import com.ixvaza.utils.Validator
import com.model.ixvaza.model.Country
import java.util.Date

/**
 * The buyer's data typed on the receipt screens. The screens fill it field by field and the
 * presenter validates it before saving the buyer: a name is required, an email, when typed, must
 * be valid, and every other field is optional.
 */
class PersonalDataForm {
    var name: String? = null
    var email: String? = null
    var birthdate: Date? = null
    var address: String? = null
    var city: String? = null
    var province: String? = null
    var country: Country? = null

    var documentNumber: String? = null
        private set
    var phone: String? = null
        private set
    var zipCode: String? = null
        private set

    fun setDni(dni: String?) {
        documentNumber = dni
    }

    fun setTelephone(telephone: String?) {
        phone = telephone
    }

    fun setPostalCode(postalCode: String?) {
        zipCode = postalCode
    }

    /**
     * Answers onNameError when the name is missing or blank, onEmailError when a typed email is not
     * valid, else onDataValid.
     */
    fun validate(callback: PersonalDataFormCallback) {
        when {
            name.isNullOrBlank() -> callback.onNameError()
            !email.isNullOrEmpty() && !Validator.validateEmail(email) -> callback.onEmailError()
            else -> callback.onDataValid()
        }
    }

    interface PersonalDataFormCallback {
        fun onNameError()
        fun onEmailError()
        fun onDataValid()
    }
}
