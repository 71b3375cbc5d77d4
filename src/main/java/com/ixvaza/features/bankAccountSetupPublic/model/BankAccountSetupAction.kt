/*
 * Enum of bank account setup actions that parcels itself by name: writeToParcel writes the
 * constant's name and the CREATOR rebuilds it with valueOf, so writer and reader must share
 * constant names.
 */
package com.ixvaza.features.bankAccountSetupPublic.model

import android.os.Parcel
import android.os.Parcelable

enum class BankAccountSetupAction: Parcelable {
    SETUP_CBU,
    SETUP_WITHDRAWAL_ACCOUNT,
    REQUEST_THIRD_PARTY_ACCOUNT,
    ;

    companion object CREATOR : Parcelable.Creator<BankAccountSetupAction> {
        /**
         * Throws if the parcel holds a null string or a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BankAccountSetupAction>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
