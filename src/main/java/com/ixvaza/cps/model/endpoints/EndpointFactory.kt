/*
 * Builds endpoints with one shared validator: an empty URL yields a NullEndpoint and anything else
 * a RealEndpoint, whose constructor throws IllegalArgumentException when validation fails.
 */
package com.ixvaza.cps.model.endpoints

import com.ixvaza.cps.model.security.SslCertificatePin

class EndpointFactory(private val validator: EndpointValidator) {

    @JvmOverloads
    fun getEndpoint(url: String, pinnedCertificates: List<SslCertificatePin>? = null): Endpoint {
        return if (url.isNotEmpty()) RealEndpoint(url, validator, pinnedCertificates)
        else NullEndpoint()
    }

    fun nullEndpoint(): NullEndpoint {
        return NullEndpoint()
    }

}
