package sharing

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The buyer's data typed before sending a receipt: a name is required and a typed email must be
 * valid; the rest may stay empty.
 */
class PersonalDataFormTest {

    private fun answer(name: String?, email: String?): String {
        var answer = ""
        PersonalDataForm().apply { this.name = name; this.email = email }
            .validate(object : PersonalDataForm.PersonalDataFormCallback {
                override fun onNameError() { answer += "name" }
                override fun onEmailError() { answer += "email" }
                override fun onDataValid() { answer += "valid" }
            })
        return answer
    }

    @Test
    fun theNameIsRequiredAndATypedEmailMustBeValid() {
        assertEquals("name", answer(null, "ana@correo.com"))
        assertEquals("name", answer("  ", null))
        assertEquals("email", answer("Ana", "ana.correo.com"))
        assertEquals("valid", answer("Ana", "ana@correo.com"))
        assertEquals("valid", answer("Ana", null))
    }
}
