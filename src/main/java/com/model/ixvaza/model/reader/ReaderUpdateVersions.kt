/*
 * Carries a reader's firmware and configuration versions so they can travel as either a
 * Serializable or a Parcelable. writeToParcel writes the two versions in a fixed order, and the
 * nested creator reads them back in that same order.
 */
package com.model.ixvaza.model.reader

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ReaderUpdateVersions(
    val firmwareVersion: ReaderVersionNumber,
    val configurationVersion: ReaderVersionNumber
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Reordering these writes without reordering the reads in createFromParcel would silently swap
     * firmware and configuration versions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(firmwareVersion)
        out.writeSerializable(configurationVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReaderUpdateVersions> =
            ReaderUpdateVersionsCreator()
    }

    class ReaderUpdateVersionsCreator : Parcelable.Creator<ReaderUpdateVersions> {
        override fun createFromParcel(parcel: Parcel): ReaderUpdateVersions =
            ReaderUpdateVersions(
                firmwareVersion = parcel.readSerializable() as ReaderVersionNumber,
                configurationVersion = parcel.readSerializable() as ReaderVersionNumber
            )

        override fun newArray(size: Int): Array<ReaderUpdateVersions?> {
            return arrayOfNulls(size)
        }
    }
}
