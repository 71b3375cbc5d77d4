/*
 * Models a billing account's status and linked flag, which Gson reads by the serialized names and
 * Parceler can wrap.
 */
package com.model.ixvaza.settings.electronic_bill.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.parceler.Parcel

@Parcel
class BillingAccountState(
    @SerializedName("accountStatus")
    var accountStatus: AccountStatus,

    @SerializedName("linked")
    var isLinked: Boolean
) : Serializable {
    enum class AccountStatus {
        ACTIVE, INACTIVE
    }

    /**
     * True only when the account is linked and its status is ACTIVE.
     */
    fun canIssueBill(): Boolean = isLinked && accountStatus == AccountStatus.ACTIVE
}
