/*
 * Koin definition that produces the EndpointProvider as a PaymentsModuleEndpointProvider,
 * combining the configured endpoint with an EndpointFactory from the scope;
 * ServiceGeneratorFactory resolves this provider.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.model.endpoints.EndpointFactory
import com.ixvaza.payments.transaction.core.configuration.ApiConfiguration
import com.ixvaza.payments.transaction.core.configuration.api.PaymentsModuleEndpointProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ApiConfiguration is passed at construction rather than resolved from the scope, so each instance
 * serves one configuration.
 */
internal class EndpointProviderFactory(
    private val apiConfiguration: ApiConfiguration
) : Function2<Scope, ParametersHolder, EndpointProvider> {
    override fun invoke(details: Scope, parameters: ParametersHolder): EndpointProvider {
        return PaymentsModuleEndpointProvider(
            apiConfiguration.endpoint,
            details.get<EndpointFactory>()
        )
    }
}
