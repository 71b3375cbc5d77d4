/*
 * Stands for an absent endpoint: isNull returns true and every other accessor throws
 * IllegalStateException, so callers must check isNull first.
 */
package com.ixvaza.cps.model.endpoints

import com.ixvaza.cps.model.security.SslCertificatePin
import java.net.URL

class NullEndpoint() : Endpoint() {

    override fun getEndpoint(): String {
        throw IllegalStateException()
    }

    override fun isNull(): Boolean {
        return true
    }

    override fun getUrl(): URL {
        throw IllegalStateException()
    }

    override fun getPinnedCertificate(): List<SslCertificatePin>? {
        throw IllegalStateException()
    }
}
