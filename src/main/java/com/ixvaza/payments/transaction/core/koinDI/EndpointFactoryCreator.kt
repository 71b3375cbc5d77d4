/*
 * Koin definition that builds an EndpointFactory around whatever EndpointValidator the scope
 * resolves, such as the URLUtilEndpointValidator from EndpointValidatorFactory;
 * EndpointProviderFactory resolves this factory.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.model.endpoints.EndpointFactory
import com.ixvaza.cps.model.endpoints.EndpointValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EndpointFactoryCreator : Function2<Scope, ParametersHolder, EndpointFactory> {
    override fun invoke(details: Scope, parameters: ParametersHolder): EndpointFactory {
        return EndpointFactory(details.get<EndpointValidator>())
    }
}
