/*
 * Result of a service payment, holding an operation id and an optional movement id, which can be
 * saved as Serializable. Equality and hashing use both fields.
 */
package walletpay

import java.io.Serializable

class ServiceOperationPaymentResponse(val opId: String, val movementId: Int?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ServiceOperationPaymentResponse) return false

        if (opId != other.opId) return false
        if (movementId != other.movementId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = opId.hashCode()
        // A null movementId adds 0 to the hash.
        result = 31 * result + (movementId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServiceOperationPaymentResponse(opId=$opId, movementId=$movementId)"
    }

}
