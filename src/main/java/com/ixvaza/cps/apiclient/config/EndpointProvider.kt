/*
 * Single-method source of the Endpoint that requests should be sent to.
 */
package com.ixvaza.cps.apiclient.config

import com.ixvaza.cps.model.endpoints.Endpoint

interface EndpointProvider {
    fun provideEndpoint(): Endpoint
}
