/*
 * Gson request body for tax registration, built from an operation id, legal number, optional email
 * and a tax condition document.
 */
package billing

import app.identification.IdentificationDocument
import com.google.gson.annotations.SerializedName

class TaxRegistrationRequest(
        @SerializedName("operationId") private val operationId: Int,
        taxCondition: IdentificationDocument,
        @SerializedName("legalNumber") private val legalNumber: String,
        @SerializedName("email") private val email: String?) {

    /**
     * Only the document's id is stored, so the JSON carries ivaTaxCondition as that id.
     */
    @SerializedName("ivaTaxCondition")
    private val ivaTaxCondition = taxCondition.id
}
