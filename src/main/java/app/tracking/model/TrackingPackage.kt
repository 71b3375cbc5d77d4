/*
 * Serializable tracking package with value equality over code, status and shipping, even though
 * status is private. equals and hashCode read the same three fields, so equal packages always hash
 * alike. hashCode folds the fields in that order as 31 * result + field hash.
 */
package app.tracking.model

import java.io.Serializable

class TrackingPackage(
    val code: TrackingCode,
    private val status: TrackingStatus,
    val shipping: TrackingShipping
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingPackage) return false

        if (code != other.code) return false
        if (status != other.status) return false
        if (shipping != other.shipping) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + shipping.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackingPackage(code=$code, status=$status, shipping=$shipping)"
    }

}
