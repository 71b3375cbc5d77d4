/*
 * Models a serializable nonce string paired with an expiration time in milliseconds, with
 * ExpiringNonce as its one concrete kind.
 */
package attestation

import java.io.Serializable

sealed class Nonce(
    private val nonce: String
) : Serializable {
    abstract val expirationTime: Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Nonce

        if (nonce != other.nonce) return false
        if (expirationTime != other.expirationTime) return false

        return true
    }

    /**
     * Hashes only the nonce string, which stays consistent with equals: two nonces with the same
     * string but different expiration times are unequal yet share a hash.
     */
    override fun hashCode(): Int {
        return nonce.hashCode()
    }

    sealed class TimedNonce(nonce: String) : Nonce(nonce = nonce) {
        class ExpiringNonce(nonce: String, private val expirationTimeMS: Long)
            : TimedNonce(nonce = nonce)
        {
            override val expirationTime: Long
                get() = expirationTimeMS
        }
    }
}
