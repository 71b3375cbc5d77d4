/*
 * Builds Host instances with one shared URL validator. An empty URL gives NullHost. Parameters
 * select ParametersHost; otherwise the result is a RealHost. A non-empty invalid URL throws
 * IllegalArgumentException.
 */
package com.ixvaza.network.host

import com.ixvaza.network.endpoint.EndpointValidator
import com.ixvaza.network.security.SslCertificatePin

class HostFactory(private val validator: EndpointValidator) {

	fun getHost(url: String): Host = getHost(url, null, emptyList())

	fun getHost(url: String, pinnedCertificates: List<SslCertificatePin>?): Host = getHost(url, pinnedCertificates, emptyList())

	fun getHost(url: String, pinnedCertificates: List<SslCertificatePin>? = null, parameters: List<String> = emptyList()): Host {
		return if (url.isNotEmpty()) {
			if (parameters.isNotEmpty()) {
				Host.ParametersHost(url, parameters, validator, pinnedCertificates)
			} else {
				Host.RealHost(
					url, validator, pinnedCertificates
				)
			}
		} else {
			Host.NullHost()
		}
	}

	fun nullHost() = Host.NullHost()
}
