/*
 * Checks that PaymentMethodRepositoryApi reaches a local HttpServer through a ServiceGenerator
 * built like the app's. The server records method, path and the X-Device header, and answers with
 * the status a test sets. A consumer interceptor adds that header to every request. selectPlan
 * starts the callback-based call and polls the main looper until a callback fires, so each test
 * reads data or error synchronously. errorHandler turns a failed response body into an ApiError
 * carrying code and message.
 */
package com.ixvaza.repository.paymentmethod

import android.app.Application
import android.os.Looper
import com.google.gson.JsonElement
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.HostFactory
import com.ixvaza.network.host.HostProvider
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType
import com.sun.net.httpserver.HttpServer
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * A repository reaches the backend through the ServiceGenerator as the app builds it: the host
 * comes from the host provider (here a server on this machine), the consumer interceptors run on
 * every call, and the answer comes back through the repository callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodRepositoryApiTest {

    /**
     * One "method path X-Device" line per request; the header part reads null if no interceptor
     * set it.
     */
    private val requests = mutableListOf<String>()
    /**
     * Read by the server thread on each request, so a test sets it before calling selectPlan.
     */
    private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("X-Device")}"
            // A 200 gets "{}"; any other status gets a body whose message field is "no".
            val body = if (status == 200) "{}" else "{\"message\":\"no\"}"
            // body.length equals the byte count only because the body is ASCII.
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    private val errorHandler = object : ApiErrorHandler {
        override val default = ApiError(ApiError.Type.Other, 0, details = "default")
        // Code and the JSON message field pass into the ApiError, which the repository's error
        // carries to the caller.
        override fun handle(code: Int, error: JsonElement?) =
            ApiError(ApiError.Type.Other, code, error?.asJsonObject?.get("message")?.asString, "handled")
    }

    private val repository = PaymentMethodRepositoryApi(
        ServiceGeneratorBuilder(
            object : HostProvider {
                override fun provideHost() =
                    HostFactory(URLUtilEndpointValidator()).getHost("http://127.0.0.1:${server.address.port}/api/")
            },
            emptyList(),
            ConsumerInterceptors(listOf(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("X-Device", "pos").build())
            })),
            Authenticator.NONE,
            NetworkResponseAdapterFactory(DefaultNetworkErrorApiHandler(LogContextFactory(object : Logger {
                override fun log(level: Int, title: String, message: String) = Unit
                override fun hasMessageLengthLimit() = false
            })), "status")
        ).build(),
        errorHandler
    )

    @After
    fun stop() = server.stop(0)

    /**
     * Waits up to ten seconds, sleeping 20 ms and then idling the main looper each turn so a
     * posted callback can run. It returns whichever of data or error arrived, or both null on
     * timeout.
     */
    private fun selectPlan(id: Int): Pair<Int?, RepositoryErrorLegacy?> {
        var received: Int? = null
        var failure: RepositoryErrorLegacy? = null
        repository.selectPaymentPlan(id, object : DataCallback<Int> {
            override fun onDataRetrieved(data: Int) { received = data }
            override fun onError(error: RepositoryErrorLegacy) { failure = error }
            override fun onSessionExpired(message: String) = Unit
        })
        val until = System.currentTimeMillis() + 10_000
        while (received == null && failure == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return received to failure
    }

    @Test
    fun selectedPlanGoesToTheHostWithTheInterceptorsAndComesBack() {
        val (data, error) = selectPlan(3)
        assertNull(error)
        assertEquals(3, data)
        // A PUT with the plan id in the path, carrying the interceptor's header.
        assertEquals(listOf("PUT /api/account/paymentPlans/3 pos"), requests)
    }

    @Test
    fun refusedCallsBecomeRepositoryErrorsByStatus() {
        // The repository maps a 403 to TermsAndConditionRequired.
        status = 403
        assertEquals(RepositoryErrorType.TermsAndConditionRequired, selectPlan(3).second?.type)
        // A 502 has no special mapping and becomes Other, with its code and the server's message
        // passed through.
        status = 502
        val (data, error) = selectPlan(4)
        assertNull(data)
        assertEquals(RepositoryErrorType.Other, error?.type)
        assertEquals(502, error?.code)
        assertEquals("no", error?.message)
    }
}
