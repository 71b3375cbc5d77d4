/*
 * Identification document type with a JSON-mapped id and name, which checks whether a number fits
 * its type once every non-digit character is removed.
 */
package app.identification

import com.google.gson.annotations.SerializedName

class IdentificationDocument(
    @SerializedName("id")
    val id: Int,
    @SerializedName("denomination")
    val name: String,
    val identificationType: IdentificationDocument.IdentificationType
) {
    fun isValidNumber(identificationNumber: String): Boolean {
        val cleanedNumber = identificationNumber.replace("[^0-9]".toRegex(), "")
        // Example: "20-12345678-9" reduces to 11 digits and passes as CUIT, while DNI accepts 1 to
        // 8 digits.
        return identificationType == IdentificationType.DNI && cleanedNumber.isNotEmpty() && cleanedNumber.length <= 8
                || identificationType == IdentificationType.CUIT && cleanedNumber.length == 11
    }

    override fun toString(): String {
        return name
    }

    enum class IdentificationType {
        DNI, CUIT
    }
}
