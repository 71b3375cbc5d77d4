/*
 * Koin definition that builds the ServiceGenerator through ServiceGeneratorBuilder. It pulls the
 * endpoint provider, all Gson adapter appliers, the consumer interceptor list and the response
 * adapter factory from the scope.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.config.ConsumerInterceptors
import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.apiclient.core.ServiceGenerator
import com.ixvaza.cps.apiclient.core.ServiceGeneratorBuilder
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponseAdapterFactory
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceGeneratorFactory : Function2<Scope, ParametersHolder, ServiceGenerator> {
    override fun invoke(details: Scope, parameters: ParametersHolder): ServiceGenerator {
        return ServiceGeneratorBuilder(
            details.get<EndpointProvider>(),
            details.getAll<GsonAdapterApplier>(),
            details.get<ConsumerInterceptors>(),
            details.get<NetworkResponseAdapterFactory>()
        ).build()
    }
}
