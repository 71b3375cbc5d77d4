/*
 * Defines the endpoint contract that RealEndpoint and NullEndpoint extend: an address string, its
 * URL and optional certificate pins. Equality treats two null endpoints as equal and a null and a
 * real one as different. Two real endpoints are equal when their address strings and pin hashes
 * match.
 */
package com.ixvaza.cps.model.endpoints

import com.ixvaza.cps.model.security.SslCertificatePin
import java.io.Serializable
import java.net.URL

abstract class Endpoint() : Serializable {

    abstract fun getEndpoint(): String
    abstract fun isNull(): Boolean
    abstract fun getUrl(): URL
    abstract fun getPinnedCertificate(): List<SslCertificatePin>?

    private fun isSameEndpoint(thisEndpoint: Endpoint, otherEndpoint: Endpoint): Boolean {
        return thisEndpoint.isNull() && otherEndpoint.isNull() ||
                thisEndpoint.getEndpoint() == otherEndpoint.getEndpoint()
    }

    private fun isSamePinnedCertificates(
        thisCertificates: List<SslCertificatePin>?,
        otherCertificates: List<SslCertificatePin>?
    ): Boolean {
        // If either list is null, the result is true only when both are null. Otherwise the
        // typedHash lists are checked for containment both ways, so order and repeats are ignored.
        val thisHashes = thisCertificates?.map { it.typedHash } ?: return thisCertificates == null && otherCertificates == null
        val otherHashes = otherCertificates?.map { it.typedHash } ?: return thisCertificates == null && otherCertificates == null

        return thisHashes.containsAll(otherHashes) && otherHashes.containsAll(thisHashes)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        val otherEndpoint = other as? Endpoint ?: return false
        if (isNull() || otherEndpoint.isNull()) return isNull() && otherEndpoint.isNull()
        return isSameEndpoint(this, otherEndpoint) &&
                isSamePinnedCertificates(getPinnedCertificate(), otherEndpoint.getPinnedCertificate())
    }
}
