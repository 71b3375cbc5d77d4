/*
 * Assembles a ready ServiceGenerator: a GsonBuilder with a fixed date format, the given adapters
 * handed to it in list order, then init run before returning so createService can be called at
 * once.
 */
package com.ixvaza.cps.apiclient.core

import com.ixvaza.cps.apiclient.config.ConsumerInterceptors
import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponseAdapterFactory
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.google.gson.GsonBuilder

class ServiceGeneratorBuilder(
    private val endpointProvider: EndpointProvider,
    private val adapterList: List<GsonAdapterApplier>,
    private val consumerInterceptors: ConsumerInterceptors,
    private val networkResponseAdapterFactory: NetworkResponseAdapterFactory
) {
    fun build(): ServiceGenerator {
        val gsonBuilder = GsonBuilder().apply {
            // Date parts are joined by hyphens, with a hyphen before the time rather than a space
            // or T.
            setDateFormat("yyyy-MM-dd-HH:mm:ss")
        }

        adapterList.forEach { adapter-> adapter.apply(gsonBuilder) }

        return ServiceGenerator(
            endpointProvider,
            gsonBuilder,
            consumerInterceptors,
            networkResponseAdapterFactory
        ).apply {
            init()
        }
    }
}
