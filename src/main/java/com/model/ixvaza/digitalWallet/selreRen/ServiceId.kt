/*
 * Wraps an integer service id so it can cross Android Parcel boundaries and Java serialization;
 * equality and hashing come from the data class id.
 */
package com.model.ixvaza.digitalWallet.selreRen

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ServiceId(val id: Int) : Serializable, Parcelable {

    /**
     * Writes only the id, so createFromParcel must read back exactly one int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }


    class ServiceIdCreator : Parcelable.Creator<ServiceId> {
        override fun createFromParcel(parcel: Parcel): ServiceId = ServiceId(parcel.readInt())

        override fun newArray(size: Int): Array<ServiceId?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceId> = ServiceIdCreator()
    }


}
