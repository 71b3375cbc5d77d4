package contact

import android.util.Patterns
import app.identification.IdentificationDocument

/**
 * The buyer's details the bill form collects: the document number (required, of the chosen
 * document type) and an email, which may be left empty.
 */
class ContactInfo {
    @JvmField
    var document: String? = null

    @JvmField
    var email: String? = null

    fun isDocumentValid(identificationDocument: IdentificationDocument): Boolean =
        identificationDocument.isValidNumber(document ?: "")

    fun isEmailEmpty(): Boolean = email.isNullOrBlank()

    fun isEmailValid(): Boolean = isEmailEmpty() || Patterns.EMAIL_ADDRESS.matcher(email!!.trim()).matches()

    fun isValid(identificationDocument: IdentificationDocument): Boolean =
        isDocumentValid(identificationDocument) && isEmailValid()
}
