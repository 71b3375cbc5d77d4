/*
 * Keeps a validated address that always ends in a slash, with its URL and optional pins fixed at
 * construction.
 */
package com.ixvaza.cps.model.endpoints

import com.ixvaza.cps.model.security.SslCertificatePin
import java.net.URL

class RealEndpoint(anEndpoint: String, validator: EndpointValidator, private val pinnedCertificates: List<SslCertificatePin>?): Endpoint() {

    private val anEndpoint = if (!anEndpoint.endsWith("/")) "$anEndpoint/" else anEndpoint
    private val aUrl: URL

    init {
        // Inside init, anEndpoint names the constructor parameter, so the raw input is validated
        // while the URL is built from the slash-appended property.
        if (!validator.validateUrl(anEndpoint))
            throw IllegalArgumentException("Couldn't create Endpoint for provided URL '" + anEndpoint + "'")

        aUrl = URL(this.anEndpoint)
    }


    override fun getEndpoint(): String {
        return this.anEndpoint
    }

    override fun isNull(): Boolean {
        return false
    }

    override fun getUrl(): URL {
        return this.aUrl
    }

    override fun getPinnedCertificate(): List<SslCertificatePin>? = pinnedCertificates
}
