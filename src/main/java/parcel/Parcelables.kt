package parcel

import android.os.Parcelable
import org.parceler.Parcels

/** The object that Parceler wrapped in this Parcelable (as [Parcels.unwrap]). */
fun <T> Parcelable?.parcelable(): T = Parcels.unwrap(this)
