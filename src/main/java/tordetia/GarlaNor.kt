/*
 * Describes a card entry with an optional numeric id, a name, a card number and a service company.
 * The entry can travel either through Java serialization or through Android Parcels. writeToParcel
 * and GarlaNorCreator.createFromParcel must handle fields in exactly the same order, and the
 * nullable id is encoded with a leading presence flag.
 */
package tordetia

import android.os.Parcel
import android.os.Parcelable
import com.model.ixvaza.digitalWallet.selreRen.Company
import java.io.Serializable
import kotlin.jvm.JvmField

data class GarlaNor(
    val id: Int? = null,
    val name: String,
    val cardNumber: String,
    val company: Company.ServiceCompany = Company.ServiceCompany.SecondaryServiceSeven
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the presence flag, then the id when present, then name, cardNumber and
     * company. For example, id 5 writes 1 and then 5, while a null id writes only 0. Any change
     * here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // presence flag followed by the value for the nullable id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(cardNumber)
        writeSerializable(company)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarlaNor> = GarlaNorCreator()
    }

    class GarlaNorCreator : Parcelable.Creator<GarlaNor> {
        /**
         * The reads within the constructor call run top to bottom, matching the write order. The
         * second readInt runs only when the flag is not 0, so a null id consumes a single int.
         */
        override fun createFromParcel(parcel: Parcel): GarlaNor = with(parcel) {
            GarlaNor(
                id = if (readInt() == 0) null else readInt(),
                name = readString()!!,
                cardNumber = readString()!!,
                company = readSerializable() as Company.ServiceCompany
            )
        }

        override fun newArray(size: Int): Array<GarlaNor?> {
            return arrayOfNulls(size)
        }
    }
}
