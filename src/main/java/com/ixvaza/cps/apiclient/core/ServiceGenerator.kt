/*
 * Builds and holds the Retrofit instance used to create API service proxies, configured from the
 * current endpoint, a Gson converter, a call adapter factory, consumer interceptors and
 * certificate pins for the endpoint's host. init and endpointChanged run the same three steps in
 * order: first the pinner, then the Retrofit builder, then an OkHttp client carrying that pinner,
 * the interceptors and the timeouts. createService only works after one of them has run, and each
 * rebuild replaces the retrofit that later createService calls use.
 */
package com.ixvaza.cps.apiclient.core

import com.ixvaza.cps.apiclient.config.ConsumerInterceptors
import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponseAdapterFactory
import com.ixvaza.cps.model.security.SslCertificatePin
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceGenerator(
    private var endpointProvider: EndpointProvider,
    private val gsonBuilder: GsonBuilder,
    private val consumerInterceptors: ConsumerInterceptors,
    private val networkResponseAdapterFactory: NetworkResponseAdapterFactory
    ) {
        /**
         * Null until init or endpointChanged runs; createService checks it as the initialized flag
         * and buildRetrofit dereferences it with !!.
         */
        private var retrofitBuilder: Retrofit.Builder? = null
        private lateinit var retrofit: Retrofit
        private lateinit var certificatePinner: CertificatePinner

        companion object {
            /**
             * Seconds, applied to both the connect and read timeouts.
             */
            const val DEFAULT_TIMEOUT = 120L
        }

    /**
     * Read from the provider on every access, so each rebuild picks up whatever endpoint is
     * current.
     */
    private val endpoint: String
        get() = endpointProvider.provideEndpoint().getEndpoint()

    /**
     * Rebuilds the pinner so its pins are registered for the current endpoint's host.
     */
    fun endpointChanged() {
        // Order matters: the client builder reads the lateinit pinner and buildRetrofit needs
        // retrofitBuilder, so both must be set first.
        certificatePinner = buildCertificatePinner()
        retrofitBuilder = createRetrofitBuilder()
        retrofit = buildRetrofit(createHttpClientBuilder())
    }

    fun init() {
        certificatePinner = buildCertificatePinner()
        retrofitBuilder = createRetrofitBuilder()
        retrofit = buildRetrofit(createHttpClientBuilder())
    }

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
             // A new builder each time, so interceptors from an earlier build are not added twice.
             return OkHttpClient.Builder().certificatePinner(certificatePinner)
    }

    private fun buildRetrofit(httpClient: OkHttpClient.Builder): Retrofit {
            //adding interceptors
            for (interceptor in consumerInterceptors.interceptors) {
                httpClient.addInterceptor(interceptor)
            }
            httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        return retrofitBuilder!!.client(httpClient.build()).build()
    }

        private fun buildCertificatePinner(): CertificatePinner {
            //builds all certificate pinner
            val certificatePinner = CertificatePinner.Builder()
                // With null pins the pinner has no pins; every pin is bound to the host of the
                // endpoint current at build time.
                getPinnedCertificates()?.let {certificates ->
                    for (certificate in certificates) {
                        certificatePinner.add(
                            endpointProvider.provideEndpoint().getUrl().host,
                            certificate.typedHash
                        )
                    }
                }
            return certificatePinner.build()
        }

    private fun getPinnedCertificates(): List<SslCertificatePin>? {
        return endpointProvider.provideEndpoint().getPinnedCertificate()
    }

    /**
     * obtiene un retrofit builder (que valida el certificado si se le setteo) para poder crear los controllers/services
     *
     * @return-retrofit.Builder
     */
        private fun createRetrofitBuilder(): Retrofit.Builder {
            // Uses the endpoint string as base URL and creates a fresh Gson from the shared
            // builder each time.
            return Retrofit.Builder()
                .baseUrl(endpoint)
                .addCallAdapterFactory(networkResponseAdapterFactory)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        }

      @Throws(IllegalStateException::class)
      inline fun <reified S> createService(): S {
            return createService(S::class.java)
        }

        /**
         * Create service fot a class that handles the request actions
         *
         * @param serviceClass Service to create
         * @param S            Type of the controller
         * @return A controller associated with the serviceClass param
         */
        @Throws(IllegalStateException::class)
        fun <S> createService(serviceClass: Class<S>): S {
            requireNotNull(retrofitBuilder) { "Service generator is not initialized" }

            return retrofit.create(serviceClass)
        }
    }
