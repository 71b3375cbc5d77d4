/*
 * Supplies the API client with an endpoint built from a URL fixed at construction.
 */
package com.ixvaza.payments.transaction.core.configuration.api

import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.model.endpoints.Endpoint
import com.ixvaza.cps.model.endpoints.EndpointFactory

internal class PaymentsModuleEndpointProvider(
    private val url:String,
    private val endpointFactory:EndpointFactory):EndpointProvider
{

    override fun provideEndpoint(): Endpoint {
        // Nothing is cached, so the factory is consulted again on every call.
        return endpointFactory.getEndpoint(url)
    }

}
