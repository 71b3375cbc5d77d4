package testing

import androidx.lifecycle.LiveData
import app.prefs.PreferencesFacade
import backend.LocalBackend
import com.ixvaza.config.AppHosts
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.Environment
import com.ixvaza.network.host.HostFactory
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthApi
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthServiceGsonAdapterDeclarations
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.HeaderInterceptor
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.robolectric.RuntimeEnvironment
import results.Resource
import java.lang.reflect.Proxy

/**
 * The backend stand-in with one merchant (ana@comercio.com, "clave-1"), and the app's API client
 * pointed at it with the login's adapters and [adapters]. Call [stop] after each test.
 */
class BackendClient(adapters: List<TypeAdapterRegistration> = emptyList(), statusKey: String = "com.trasactionSdk.STATUS_CODE") {

    val context = RuntimeEnvironment.getApplication()
    val backend = LocalBackend().start().apply { pointAppHosts(context) }
    val merchant = backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana")
    /**
     * Kept as a field because logIn must reach this exact instance, the one passed to
     * ConsumerInterceptors below.
     */
    val authHeader = HeaderInterceptor("Authorization")
    /**
     * The extra adapters are appended after the login's own. Authenticator.NONE means a 401 comes
     * back as the answer, with no retry. statusKey goes to the response adapter factory.
     */
    val generator = ServiceGeneratorBuilder(
        EditableHostProvider(AppHosts(HostFactory(URLUtilEndpointValidator())), Environment.PROD, PreferencesFacade.helper, context),
        AuthServiceGsonAdapterDeclarations.getAdapters() + adapters,
        ConsumerInterceptors(listOf(authHeader)),
        Authenticator.NONE,
        NetworkResponseAdapterFactory(DefaultNetworkErrorApiHandler(LogContextFactory(object : Logger {
            // A silent logger: whatever the error handler logs is dropped.
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        })), statusKey)
    ).build()

    /** The app's login call with the merchant's name and [password]. */
    fun login(password: String) = runBlocking {
        // runBlocking makes the call wait on the test's thread. The answer is returned as the
        // NetworkResponse that the adapter factory makes, so a wrong password is checked by its
        // type, not caught as an exception.
        generator.createService(AuthApi::class.java).getAuthToken(AuthData("pos-client", "password", "ana@comercio.com", password))
    }

    /** Logs the merchant in and lets the next requests carry its token. */
    fun logIn(): OAuthTokens = (login("clave-1") as NetworkResponse.Success).data.also {
        // The cast throws when the login answers with anything but Success, so a failed login
        // stops the test here.
        OAuthTokenHolder(authHeader).setOAuthTokens(it)
    }

    fun stop() = backend.stop()
}

/** The app's LoginDataService as the login leaves it: it hands [loginData]. */
fun loginDataService(loginData: LiveData<Resource<MaterialLoginData>>): LoginDataService =
    Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
        if (method.name == "getLoginData") loginData else null
    } as LoginDataService
