/*
 * Serializable, Gson-mapped legal entity whose only logic formats the stored legal number with
 * dashes.
 */
package billing

import app.identification.IdentificationDocument
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LegalEntity : Serializable {

    @SerializedName("legalName")
    var legalName: String? = null
        private set

    @SerializedName("legalNumber")
    private var legalNumber: String? = null

    @SerializedName("ivaTaxCondition")
    var ivaTaxCondition: IdentificationDocument? = null
        private set

    /**
     * Numbers longer than four characters become the first two characters, the middle, and the
     * last character joined by dashes, so 20123456789 gives 20-12345678-9; null or shorter numbers
     * are returned unchanged.
     */
    fun getFormattedLegalNumber(): String? {
        if (legalNumber?.length ?: 0 > 4) {
            val sb = StringBuilder()
            sb.append(legalNumber?.substring(0,2)!!)
                    .append("-")
                    .append(legalNumber?.substring(2,legalNumber?.length!!-1)!!)
                    .append("-")
                    .append(legalNumber?.substring(legalNumber?.length!!-1)!!)
            return sb.toString()
        }
        return legalNumber
    }

}
