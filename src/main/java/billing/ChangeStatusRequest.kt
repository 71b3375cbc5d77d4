/*
 * Gson request body that sends only the new billing account status, under the key accountStatus.
 */
package billing

import com.google.gson.annotations.SerializedName
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState

data class ChangeStatusRequest(
    @SerializedName("accountStatus") private val accountStatus: BillingAccountState.AccountStatus
)
