/*
 * Converts a PaymentMethodPlan, together with its nested plans and installments, to Parcel data
 * and back. The layout is identity, plans size, each Plan, name, then the selected Plan. Plan's
 * read and write are called with the same IdentityCollection, so an object that appears twice is
 * written once and restored as one shared instance.
 */
package com.model.ixvaza.settings.payment_terms.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for one PaymentMethodPlan. getParcel returns the wrapped object.
 */
class `PaymentMethodPlan$$Parcelable`(
    private var paymentMethodPlan: PaymentMethodPlan
) : Parcelable, ParcelWrapper<PaymentMethodPlan> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(paymentMethodPlan, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): PaymentMethodPlan {
        return paymentMethodPlan
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`PaymentMethodPlan$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `PaymentMethodPlan$$Parcelable` {
                return `PaymentMethodPlan$$Parcelable`(
                    `PaymentMethodPlan$$Parcelable`.read(
                        parcel!!,
                        IdentityCollection()
                    )
                )
            }

            override fun newArray(size: Int): Array<`PaymentMethodPlan$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): PaymentMethodPlan {
            val plan: PaymentMethodPlan
            val identity = parcel.readInt()
            // A repeated identity returns the instance already read from this parcel. A reserved
            // one signals a plan that is still being filled.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                plan = identityMap.get(identity) as PaymentMethodPlan
            } else {
                // The empty plan is reserved first, so nested Plan reads that refer back to it can
                // be detected.
                val reservation = identityMap.reserve()
                plan = PaymentMethodPlan();
                identityMap.put(reservation, plan)

                // A negative size marks a null list
                val size = parcel.readInt()
                val plans: ArrayList<Plan>?
                if (size < 0) {
                    plans = null
                } else {
                    // Each Plan is read with the shared identityMap, so plans written as
                    // back-references come back as the same objects.
                    plans = ArrayList(size)
                    (0 until size).forEach { _ ->
                        plans.add(`Plan$$Parcelable`.read(parcel, identityMap))
                    }
                }
                InjectionUtil.setField(PaymentMethodPlan::class.java, plan, "plans", plans)


                val name = parcel.readString()
                InjectionUtil.setField(PaymentMethodPlan::class.java, plan, "name", name)


                // If the selected plan is also in the list, write emitted only its id here, so
                // read returns that list instance. For plans [A, B] with B selected, the layout is
                // id, 2, A, B, name, then B's id alone.
                val selectedPlan = `Plan$$Parcelable`.read(parcel, identityMap)
                InjectionUtil.setField(PaymentMethodPlan::class.java, plan, "selectedPlan", selectedPlan)

                // The final registration under the written id lets later references in the parcel
                // resolve to this plan.
                identityMap.put(identity, plan)
            }
            return plan
        }

        @JvmStatic
        fun write(`object`: PaymentMethodPlan, parcel: Parcel, i: Int, file: IdentityCollection) {
            val identity = file.getKey(`object`);
            if (identity != -1) {
                parcel.writeInt(identity);
            } else {
                val id = file.put(`object`);
                parcel.writeInt(id);

                // The plans list is read by reflection, and -1 is written when it is null, so read
                // can restore the null.
                val __plans__collection =
                    InjectionUtil.getField(InjectionUtil.GenericType<List<Plan>>(), PaymentMethodPlan::class.java, `object`, "plans");
                if (__plans__collection == null) {
                    parcel.writeInt(-1);
                } else {
                    // The size goes first so read knows how many Plan records follow.
                    parcel.writeInt(__plans__collection.size);
                    __plans__collection.forEach { _x ->
                        `Plan$$Parcelable`.write(
                            _x,
                            parcel,
                            i,
                            file
                        )
                    };
                }

                val __name__parcelable =
                    InjectionUtil.getField(String::class.java, PaymentMethodPlan::class.java, `object`, "name") as String?;
                parcel.writeString(__name__parcelable);


                val __selectedPlan__parcelable =
                    InjectionUtil.getField(Plan::class.java, PaymentMethodPlan::class.java, `object`, "selectedPlan") as Plan;
                // Passing the same IdentityCollection turns a selected plan that is already in the
                // list into a bare id.
                `Plan$$Parcelable`.write(__selectedPlan__parcelable, parcel, i, file);

            }
        }
    }
}
