/*
 * Holds a financing option's name and rate, mapped by Gson. Both are nullable and compared by
 * value.
 */
package financing2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Represents a financing option. */
class Installment2(
    @SerializedName("name") val name: String? = "",
    @SerializedName("financialRate") val financialRate: Double? = 0.0
) : Serializable {

    override fun toString(): String = "Installment(name=$name, financialRate=$financialRate)"

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, so with both fields null the hash is 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (financialRate?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Installment2) return false

        if (name != other.name) return false
        if (financialRate != other.financialRate) return false

        return true
    }
}
