/*
 * Decides whether a URL string is acceptable before a RealEndpoint is built.
 */
package com.ixvaza.cps.model.endpoints

interface EndpointValidator {

    fun validateUrl(url: String): Boolean

}
