/*
 * Builds the Retrofit instance that services are created from, using the host, certificate pins,
 * interceptors, authenticator and call adapter supplied at construction. init, and later
 * endpointChanged, set the pinner first, then the Retrofit builder for the current host, then the
 * final Retrofit, because each step reads what the one before stored. createService only works
 * after one of them has run.
 */
package com.telvavel.ixvaza.core

import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.security.SslCertificatePin
import com.google.gson.GsonBuilder
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ServiceGenerator (
    private var hostProvider: HostProvider,
    private val gsonBuilder: GsonBuilder,
    private val consumerInterceptors: ConsumerInterceptors,
    private val authenticator: Authenticator,
    private val networkResponseAdapterFactory: NetworkResponseAdapterFactory,
) {

    companion object {
        const val DEFAULT_TIMEOUT = 120L
    }

    private var retrofitBuilder: Retrofit.Builder? = null
    private lateinit var retrofit: Retrofit
    private lateinit var certificatePinner: CertificatePinner

    @Throws(IllegalStateException::class)
    inline fun <reified S> createService(): S = createService(S::class.java)

    @Throws(IllegalStateException::class)
    fun <S> createService(serviceClass: Class<S>): S {
        // retrofitBuilder stays null until init or endpointChanged runs, so this guard stops a
        // read of the still-unset lateinit retrofit.
        if (retrofitBuilder == null) {
            throw IllegalArgumentException("Service generator is not initialized")
        }
        return retrofit.create(serviceClass)
    }

    /**
     * Rebuilds the pinner so its pins are registered for the current host. Services created
     * earlier keep the previous Retrofit instance.
     */
    fun endpointChanged() {
        certificatePinner = buildCertificatePinner()
        retrofitBuilder = createRetrofitBuilder()
        retrofit = buildRetrofit(createHttpClientBuilder())
    }

    fun init() {
        certificatePinner = buildCertificatePinner()
        retrofitBuilder = createRetrofitBuilder()
        retrofit = buildRetrofit(createHttpClientBuilder())
    }

    /**
     * A null pin list gives an empty pinner, so connections are not pinned. Every pin is tied to
     * the current host's URL host.
     */
    private fun buildCertificatePinner(): CertificatePinner = with(CertificatePinner.Builder()) {
        val pinnedCertificates = getPinnedCertificates()
        pinnedCertificates?.forEach { certificate ->
            add(hostProvider.provideHost().getUrl().host, certificate.typedHash)
        }
        return@with build()
    }

    private fun buildRetrofit(
        httpClient: OkHttpClient.Builder
    ): Retrofit {

        // Interceptors are added in the consumer's list order and run in that order.
        consumerInterceptors.interceptors.forEach { interceptor ->
            httpClient.addInterceptor(interceptor)
        }

        httpClient.authenticator(authenticator)
        // Both connect and read time out after DEFAULT_TIMEOUT seconds, which is two minutes.
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)

        // The assertion holds because both callers assign retrofitBuilder just before this call.
        return retrofitBuilder!!
            .client(httpClient.build())
            .build()
    }

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
    }

    private fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(getHost())
            .addCallAdapterFactory(networkResponseAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
    }

    /**
     * The base URL comes from the host's host property, while the pins use getUrl().host.
     */
    private fun getHost(): String {
        return hostProvider.provideHost().host
    }

    private fun getPinnedCertificates(): List<SslCertificatePin>? {
        return hostProvider.provideHost().pinnedCertificate
    }

}
