/*
 * Gson-mapped company status that turns the raw AFIPstatus string into a Spanish label and an
 * Android view visibility, both derived from isActive.
 */
package billing

import android.view.View
import com.google.gson.annotations.SerializedName

class CompanyStatus {

    @SerializedName("company")
    var company: LegalEntity? = null
        private set

    @SerializedName("AFIPstatus")
    private var afipStatus: String? = null

    val afipDetails: Frame?
        get() {
            return null
        }

    /**
     * Only the exact, case-sensitive string ACTIVE counts; null or any other value is inactive.
     */
    private fun isActive(): Boolean {
        return afipStatus == "ACTIVE"
    }

    fun getStatusLabel(): String {
        return if (isActive()) "Activo" else "Inactivo"
    }

    fun getVisibility(): Int {
        return if (isActive()) View.VISIBLE else View.GONE
    }
}
