/*
 * Models an attestation nonce string with an expiry in milliseconds. Null holds an empty string
 * with expiry 0, NonExpirable reports Long.MAX_VALUE, and Expirable reports the time it was given.
 * Instances are Serializable and compare by concrete class, string and expiry.
 */
package com.ixvaza.cps.model.attestation

import java.io.Serializable

sealed class Nonce(private val value: String) : Serializable {

    abstract fun expirationTime(): Long

    val nonce: String
        get() = value

    /**
     * Two nonces are equal only if they share the concrete class, the string and the expiry, so an
     * Expirable and a NonExpirable with the same string differ. hashCode uses only the string,
     * which keeps the hashes of equal objects equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Nonce
        return value == other.value && expirationTime() == other.expirationTime()
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    class Null : Nonce("") {

        override fun expirationTime(): Long {
            return 0
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        /**
         * Every Null equals every other Null, and all Nulls share one hash because their string is
         * always the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            return true
        }
    }

    sealed class Unique(nonce: String) : Nonce(nonce) {

        class NonExpirable(nonce: String) : Unique(nonce) {
            override fun expirationTime(): Long = Long.MAX_VALUE
        }

        class Expirable(
            nonce: String,
            private val expirationTimeMS: Long
        ) : Unique(nonce) {
            override fun expirationTime(): Long = expirationTimeMS
        }
    }
}
