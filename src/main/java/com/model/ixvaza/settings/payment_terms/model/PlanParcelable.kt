/*
 * Converts a Plan and its Installments to Parcel data and back. The layout is identity,
 * installment count (-1 for null), each Installment, name, then id. This differs from the class's
 * declaration order, so read and write must change together. PaymentMethodPlan's reader and writer
 * call read and write with a shared IdentityCollection.
 */
package com.model.ixvaza.settings.payment_terms.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a single Plan. getParcel returns the wrapped object.
 */
class `Plan$$Parcelable`(
    private var plan: Plan
) : Parcelable, ParcelWrapper<Plan> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(plan, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Plan {
        return plan
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Plan$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel?): `Plan$$Parcelable`? {
                return `Plan$$Parcelable`(read(parcel!!, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Plan$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Plan {
            val plan: Plan?
            val identity = parcel.readInt()
            // An identity seen before returns the plan already built from this parcel. A reserved
            // one means that plan is still being filled.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                plan = identityMap.get(identity) as Plan?
            } else {
                // The empty plan is reserved before its installments are read, so a nested read of
                // this identity is caught as a loop.
                val reservation = identityMap.reserve()
                plan = Plan()
                identityMap.put(reservation, plan)
                // A negative size marks a null list
                val size = parcel.readInt()
                val installments: ArrayList<Installment>?
                if (size < 0) {
                    installments = null
                } else {
                    installments = ArrayList(size)
                    for (index in 0 until size) {
                        // The shared identityMap makes an Installment that is written more than
                        // once come back as one instance.
                        installments.add(`Installment$$Parcelable`.read(parcel, identityMap))
                    }
                }
                InjectionUtil.setField(Plan::class.java, plan, "installments", installments);


                // Name and then id are read in the same order that write emits them after the
                // installments.
                InjectionUtil.setField(
                    Plan::class.java,
                    plan,
                    "name",
                    parcel.readString()
                );


                InjectionUtil.setField(Plan::class.java, plan, "id", parcel.readInt());


                // Registering under the written id lets later references to this plan resolve to
                // this instance.
                identityMap.put(identity, plan)
            }
            return plan!!
        }

        @JvmStatic
        fun write(plan: Plan, parcel: Parcel, i: Int, file: IdentityCollection) {
            val identity = file.getKey(plan)
            // An already-written plan is emitted as its id alone. This is how a selected plan that
            // also sits in PaymentMethodPlan's list is stored only once.
            if (identity != -1) {
                parcel.writeInt(identity);
            } else {
                val id = file.put(plan);
                parcel.writeInt(id);
                val x =
                    InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Installment>>(), Plan::class.java, plan, "installments")
                // A null installment list becomes -1 and an empty one becomes 0, so read can tell
                // them apart.
                if (x == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(x.size);
                    for (__item__ in x) {
                        `Installment$$Parcelable`.write(__item__, parcel, i, file);
                    }
                }

                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        Plan::class.java,
                        plan,
                        "name"
                    )
                );

                // The id goes last, matching the last value that read takes.
                parcel.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        Plan::class.java,
                        plan,
                        "id"
                    )
                );

            }
        }
    }
}
