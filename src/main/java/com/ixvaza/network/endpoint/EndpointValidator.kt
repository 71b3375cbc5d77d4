/*
 * Contract for deciding whether a URL string is acceptable for building hosts.
 */
package com.ixvaza.network.endpoint

interface EndpointValidator {
	fun validateUrl(url: String) : Boolean
}
