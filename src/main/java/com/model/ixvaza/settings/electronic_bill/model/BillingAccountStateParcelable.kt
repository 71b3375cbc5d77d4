/*
 * Converts a BillingAccountState to Parcel data and back. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the companion's write and read. Those two must agree on
 * the layout: an identity int, the status name as a string, then the linked flag as an int.
 */
package com.model.ixvaza.settings.electronic_bill.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one BillingAccountState so it can travel as a Parcelable, and getParcel returns that same
 * object.
 */
class `BillingAccountState$$Parcelable`(
    private var billingAccountState: BillingAccountState
) : Parcelable, ParcelWrapper<BillingAccountState> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(billingAccountState, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): BillingAccountState {
        return billingAccountState
    }

    companion object {
         @JvmField val CREATOR = object : Parcelable.Creator<`BillingAccountState$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `BillingAccountState$$Parcelable` {
                return `BillingAccountState$$Parcelable`(`BillingAccountState$$Parcelable`.read(parcel!!, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BillingAccountState$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): BillingAccountState {
        var state: BillingAccountState?
        val identity = parcel.readInt()
        // An identity that is already in the map was read earlier from this parcel, so that
        // instance is reused. A reserved identity means its construction has not finished.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            }
            state = identityMap.get(identity) as BillingAccountState
        } else {
            // The object is built through its constructor, so both fields are read before it
            // exists, and the reservation is filled only afterwards.
            val reservation = identityMap.reserve()
            val accountStatus = parcel.readString()?.let { BillingAccountState.AccountStatus.valueOf(it) }
            // Matches write, which stores true as 1 and false as 0.
            val isLinked = parcel.readInt() == 1
            state = BillingAccountState(accountStatus!!, isLinked)
            identityMap.put(reservation, state)
            identityMap.put(identity, state)
        }
        return state!!
    }

        @JvmStatic
        fun write(`object`: BillingAccountState, parcel: Parcel, i: Int, file: IdentityCollection) {
        val identity = file.getKey(`object`);
        // An object that is already recorded gets only its id written, and read maps that id back
        // to the same instance. For example, the first write of an ACTIVE, linked account emits
        // its new id, the string "ACTIVE" and then 1.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            val id = file.put(`object`);
            parcel.writeInt(id);

            val __accountStatus__parcelable = InjectionUtil.getField(BillingAccountState.AccountStatus::class.java,BillingAccountState::class.java, `object`, "accountStatus");
            parcel.writeString(__accountStatus__parcelable?.name);


            val __isLinked__parcelable = InjectionUtil.getField(Boolean::class.java,BillingAccountState::class.java, `object`, "isLinked") as Boolean;
            parcel.writeInt(if (__isLinked__parcelable) 1 else 0);


        }
    }
    }
}
