/*
 * Holds one financing plan, mapped by Gson, with an id, an Installment2 and an assumed flag, and
 * it can be serialized. Two plans are equal only when all three fields match.
 */
package financing2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FinancingCostPlan(
    @SerializedName("id") val id: Int,
    @SerializedName("installment") val installment: Installment2,
    @SerializedName("assumed") var assumed: Boolean
) : Serializable {

    /**
     * Because assumed is a var, changing it changes both the equals and the hashCode result for
     * the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FinancingCostPlan) return false

        if (id != other.id) return false
        if (installment != other.installment) return false
        if (assumed != other.assumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + installment.hashCode()
        // The Boolean adds 1 or 0 to the hash, so for id 1 the hash is 31*(31*1 + installmentHash)
        // + 1 when assumed is true.
        result = 31 * result + (if (assumed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FinancingCostPlan(id=$id, installment=$installment, assumed=$assumed)"
    }

}
