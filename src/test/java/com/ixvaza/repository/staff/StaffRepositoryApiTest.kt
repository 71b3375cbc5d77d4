/*
 * Checks that StaffRepositoryApi sends staff form fields as a form body to a local HttpServer
 * through a ServiceGenerator. The server decodes each body, sorts its fields and records them with
 * method and path, answering 204 with no body. await starts a callback-based call and polls the
 * main looper until a callback fires. Each test then compares the single recorded request with the
 * expected field list.
 */
package com.ixvaza.repository.staff

import android.app.Application
import android.os.Looper
import com.google.gson.JsonElement
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.HostFactory
import com.ixvaza.network.host.HostProvider
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor
import com.sun.net.httpserver.HttpServer
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import staff.StaffFields
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Creating and editing a staff member send the form's fields to the backend (a server on this
 * machine) through the ServiceGenerator, as the staff screens do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaffRepositoryApiTest {

    /**
     * One entry per request: method, path and the decoded, sorted form fields.
     */
    private val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = URLDecoder.decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8), "UTF-8")
            // Sorting makes the check independent of the order the fields were written in.
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${body.split('&').sorted()}"
            // Status 204 with length -1 sends no body; closing then ends the exchange.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    private val repository = StaffRepositoryApi(
        ServiceGeneratorBuilder(
            object : HostProvider {
                override fun provideHost() =
                    HostFactory(URLUtilEndpointValidator()).getHost("http://127.0.0.1:${server.address.port}/api/")
            },
            emptyList(),
            ConsumerInterceptors(emptyList()),
            Authenticator.NONE,
            NetworkResponseAdapterFactory(DefaultNetworkErrorApiHandler(LogContextFactory(object : Logger {
                override fun log(level: Int, title: String, message: String) = Unit
                override fun hasMessageLengthLimit() = false
            })), "status")
        ).build(),
        object : ApiErrorHandler {
            override val default = ApiError(ApiError.Type.Other, 0, details = "default")
            override fun handle(code: Int, error: JsonElement?) = ApiError(ApiError.Type.Other, code, null, "handled")
        }
    )

    /**
     * A form with every field set, two subsidiaries and the member inactive.
     */
    private val fields = StaffFields().apply {
        email = "ana@tienda.com"
        names = "Ana"
        lastNames = "Ruiz"
        role = ItemDescriptor(2, "Cajero", "")
        subsidiaries = listOf(IdentifiedName(3, "Centro"), IdentifiedName(7, "Norte"))
        // Goes out as enable=0.
        active = false
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Returns true only on onSuccess; an error, a session expiry or a ten-second timeout all give
     * false.
     */
    private fun await(call: (EventCallback) -> Unit): Boolean {
        var done: Boolean? = null
        call(object : EventCallback {
            override fun onSuccess() { done = true }
            override fun onError(error: RepositoryErrorLegacy) { done = false }
            override fun onSessionExpired(message: String) { done = false }
        })
        val until = System.currentTimeMillis() + 10_000
        while (done == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done == true
    }

    @Test
    fun createdStaffGoesOutWithEmailAndEveryField() {
        // Creation posts every field, including email, with both subsidiary ids in one
        // subsidiaryId value.
        assertTrue(await { repository.createUser(fields, it) })
        assertEquals(
            listOf("POST /api/users [email=ana@tienda.com, enable=0, firstName=Ana, lastName=Ruiz, roleId=2, subsidiaryId=3,7]"),
            requests
        )
    }

    @Test
    fun updateLeavesEmailAndUnsetFieldsOut() {
        // Only email and names are set here.
        val partial = StaffFields().apply { email = "otro@tienda.com"; names = "Eva" }
        assertTrue(await { repository.updateUser(5, partial, it) })
        // The update leaves out email and the unset fields, yet still sends enable=1 although
        // active was never set.
        assertEquals(listOf("PUT /api/users/5 [enable=1, firstName=Eva]"), requests)
    }
}
