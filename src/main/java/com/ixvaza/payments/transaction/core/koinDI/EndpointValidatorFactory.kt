/*
 * Koin definition that supplies a new URLUtilEndpointValidator as the EndpointValidator, with no
 * dependencies; EndpointFactoryCreator resolves this type to build its EndpointFactory.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.model.endpoints.EndpointValidator
import com.ixvaza.cps.model.endpoints.URLUtilEndpointValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EndpointValidatorFactory : Function2<Scope, ParametersHolder, EndpointValidator>{
    override fun invoke(details: Scope, parameters: ParametersHolder): EndpointValidator {
        return URLUtilEndpointValidator()
    }
}
