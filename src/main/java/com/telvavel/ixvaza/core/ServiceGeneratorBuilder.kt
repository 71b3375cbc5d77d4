/*
 * Assembles a ServiceGenerator with a Gson builder configured from the given adapter
 * registrations, and returns it already initialized.
 */
package com.telvavel.ixvaza.core

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import com.ixvaza.network.host.HostProvider
import com.google.gson.GsonBuilder
import okhttp3.Authenticator

class ServiceGeneratorBuilder(
    private val hostProvider: HostProvider,
    private val adapterList: List<TypeAdapterRegistration>,
    private val consumerInterceptors: ConsumerInterceptors,
    private val authenticator: Authenticator,
    private val networkResponseAdapterFactory: NetworkResponseAdapterFactory,
) {

    /**
     * Adapters register in list order. Calling init here means createService can be used on the
     * result at once without hitting the not-initialized check.
     */
    fun build(): ServiceGenerator
    {
        val gsonBuilder = GsonBuilder().apply {
            // Dates use year-month-day, then a hyphen, then 24-hour time.
            setDateFormat("yyyy-MM-dd-HH:mm:ss")
            adapterList.forEach { it.register(this) }
        }

        return ServiceGenerator(
            hostProvider = hostProvider,
            gsonBuilder = gsonBuilder,
            consumerInterceptors = consumerInterceptors,
            authenticator = authenticator,
            networkResponseAdapterFactory
        ).apply { init() }
    }

}
