/*
 * Converts an Installment to Parcel data and back. Parcelable entry points start a fresh
 * IdentityCollection. Plan's reader and writer call read and write directly with their own
 * collection, so repeated instances are shared. The field order is number, name, then commission,
 * and read must follow the same order as write.
 */
package com.model.ixvaza.settings.payment_terms.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper around a single Installment. getParcel returns the wrapped object unchanged.
 */
class `Installment$$Parcelable`(
    private var installment: Installment
) : Parcelable, ParcelWrapper<Installment> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(installment, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Installment {
        return installment
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`Installment$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `Installment$$Parcelable` {
                return `Installment$$Parcelable`(`Installment$$Parcelable`.read(parcel!!, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Installment$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Installment {
            var installment: Installment?
            val identity = parcel.readInt()
            // Known identities resolve to the instance already built from this parcel. A reserved
            // identity would be one that is still being filled, and rebuilding it would loop.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                installment = identityMap.get(identity) as Installment
            } else {
                // The empty instance is reserved before any field is read. Any nested read of the
                // same identity therefore sees it as under construction.
                val reservation = identityMap.reserve()
                installment = Installment();
                identityMap.put(reservation, installment)

                // Reads must follow write's order (number, name, commission), because a Parcel has
                // no field names. Installment(3, 2.5, "Three") is laid out as id, 3, "Three", 2.5.
                val number = parcel.readInt()
                InjectionUtil.setField(Installment::class.java, installment, "number", number)


                val name = parcel.readString()
                InjectionUtil.setField(Installment::class.java, installment, "name", name)


                val commission = parcel.readDouble()
                InjectionUtil.setField(Installment::class.java, installment, "commission", commission)


                // Registering under the written identity lets later back-references in this parcel
                // return this object.
                identityMap.put(identity, installment)
            }
            return installment!!
        }

        @JvmStatic
        fun write(`object`: Installment, parcel: Parcel, i: Int, file: IdentityCollection) {
            val identity = file.getKey(`object`);
            // A repeat of an already-written object emits only its id, with no fields after it.
            if (identity != -1) {
                parcel.writeInt(identity);
            } else {
                val id = file.put(`object`);
                parcel.writeInt(id);

                val __number__parcelable =
                    InjectionUtil.getField(Int::class.java, Installment::class.java, `object`, "number") as Int;
                parcel.writeInt(__number__parcelable);


                val __name__parcelable =
                    InjectionUtil.getField(String::class.java, Installment::class.java, `object`, "name") as String?;
                parcel.writeString(__name__parcelable);


                val __commission__parcelable =
                    InjectionUtil.getField(Double::class.java, Installment::class.java, `object`, "commission") as Double;
                parcel.writeDouble(__commission__parcelable);


            }
        }
    }
}
