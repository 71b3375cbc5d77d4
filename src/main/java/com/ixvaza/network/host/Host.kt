/*
 * Models a backend base URL with optional certificate pins. RealHost and ParametersHost validate
 * the URL, force a trailing slash and parse it into a URL. ParametersHost also appends path
 * segments. NullHost stands for "no host": every member except isNull throws
 * IllegalStateException. Equality depends only on the host string and the set of certificate typed
 * hashes, so a RealHost and a ParametersHost with the same resulting URL and pins are equal.
 */
package com.ixvaza.network.host

import com.ixvaza.network.endpoint.EndpointValidator
import com.ixvaza.network.security.SslCertificatePin
import java.io.Serializable
import java.net.URL

sealed class Host : Serializable {
    abstract val pinnedCertificate: List<SslCertificatePin>?
    abstract fun getUrl(): URL
    abstract val host: String
    abstract fun isNull(): Boolean

    // Certificates are compared by typed hash, regardless of order
    private fun compareCertificates(
        thisCertificates: List<SslCertificatePin>?,
        otherCertificates: List<SslCertificatePin>?,
    ): Boolean {
        // Compares typed hashes as sets, so duplicates are ignored: [a, a, b] matches [b, a]. Two
        // empty lists match, but null against an empty list does not.
        val thisCertificatesTypedHash = thisCertificates?.map { it.typedHash }
        val otherCertificatesTypedHash = otherCertificates?.map { it.typedHash }

        return thisCertificatesTypedHash?.containsAll(otherCertificatesTypedHash ?: emptyList()) == true && otherCertificatesTypedHash?.containsAll(
            thisCertificatesTypedHash.orEmpty()
        ) == true || thisCertificates == null &&
                otherCertificates == null
    }

    private fun compareHosts(thisHost: Host, otherHost: Host): Boolean {
        // Keeps NullHost's throwing host getter from being read: null hosts equal only other null
        // hosts.
        return if (thisHost.isNull() || otherHost.isNull()) thisHost.isNull() && otherHost.isNull() else thisHost.host == otherHost.host
    }

    class ParametersHost(
        aHostname: String,
        parameters: List<String> = emptyList(),
        validator: EndpointValidator,
        pinnedCertificates: List<SslCertificatePin>?,
    ) : Host() {

        init {
            // Runs before the property initializers below, so an invalid URL throws
            // IllegalArgumentException before any string is built.
            require(validator.validateUrl(aHostname)) { "Couldn't create Host for provided URL '$aHostname'" }
        }

        override val pinnedCertificate: List<SslCertificatePin>? = pinnedCertificates

        override val host: String = appendParameters(aHostname, parameters)

        private val url: URL = URL(host)

        override fun getUrl(): URL {
            return url
        }

        private fun appendParameters(aHostname: String, parameters: List<String>): String {
            var appendedResult: String = aHostname

            appendedResult = if (!appendedResult.endsWith("/")) {
                "$appendedResult/"
            } else {
                appendedResult
            }

            parameters.map {
                appendedResult += "$it/"
            }

            return appendedResult
        }

        override fun isNull(): Boolean = false
    }

    class RealHost(
        aHostname: String,
        validator: EndpointValidator,
        pinnedCertificates: List<SslCertificatePin>?,
    ) : Host() {
        override val host: String

        init {
            require(validator.validateUrl(aHostname)) { "Couldn't create Host for provided URL '$aHostname'" }
            host = if (!aHostname.endsWith("/")) "$aHostname/" else aHostname
        }

        /**
         * Declared after the init block, so it parses the normalized string.
         */
        private val url: URL = URL(host)
        override val pinnedCertificate: List<SslCertificatePin>?

        init {
            pinnedCertificate = pinnedCertificates
        }

        override fun getUrl(): URL {
            return url
        }

        override fun isNull(): Boolean = false
    }

    class NullHost : Host() {
        override fun getUrl(): URL {
            throw IllegalStateException()
        }

        override fun isNull(): Boolean = true

        override val host: String
            get() = throw IllegalStateException()

        override val pinnedCertificate: List<SslCertificatePin>?
            get() = throw IllegalStateException()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Host) return false

        return other.let {
            // Certificates are skipped for null hosts because NullHost's pinnedCertificate getter
            // throws.
            compareHosts(this, other as Host) && (isNull() || compareCertificates(
                pinnedCertificate, other.pinnedCertificate
            ))
        }
    }

    /**
     * Hashes only the host string; hosts that are equal always share that string, which keeps
     * hashing consistent with equals.
     */
    override fun hashCode(): Int = if (isNull()) 0 else host.hashCode()


}
