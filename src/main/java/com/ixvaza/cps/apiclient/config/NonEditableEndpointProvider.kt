/*
 * Always returns the endpoint that TEndpoints maps to the environment fixed at construction, with
 * no override or storage.
 */
package com.ixvaza.cps.apiclient.config

import com.ixvaza.cps.model.config.Environment
import com.ixvaza.cps.model.endpoints.Endpoint

class NonEditableEndpointProvider(
    private val endpoints: TEndpoints,
    private val environment: Environment
) : EndpointProvider {

    override fun provideEndpoint(): Endpoint {
        return endpoints.getEndpointAccording(environment)
    }
}
