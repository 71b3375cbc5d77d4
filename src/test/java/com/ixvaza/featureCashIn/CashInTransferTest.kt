package com.ixvaza.featureCashIn

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.AccountDataProvider
import app.account3.SubsidiaryService
import app.prefs.PreferencesFacade
import backend.LocalBackend
import com.ixvaza.config.AppHosts
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.cps.logger.Logger
import com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.Environment
import com.ixvaza.network.host.HostFactory
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthApi
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthServiceGsonAdapterDeclarations
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.paymentaccount.PaymentAccountRepositoryApi
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.HeaderInterceptor
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.deserializers.SubsidiaryAccountGsonAdapterDeclarations
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.CountingAuthService
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler
import java.lang.reflect.Proxy
import org.junit.Rule
import testing.InstantTasks

/**
 * Cash-in by transfer: the screen's view model reads the payment account from the backend stand-in
 * through the app's own repository and hands out its CVU and alias to copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashInTransferTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = LocalBackend().start().apply {
        addUser("ana@comercio.com", "clave-1", "Almacén Ana")
        pointAppHosts(context)
    }
    private val authHeader = HeaderInterceptor("Authorization")
    private val generator = ServiceGeneratorBuilder(
        EditableHostProvider(AppHosts(HostFactory(URLUtilEndpointValidator())), Environment.PROD, PreferencesFacade.helper, context),
        AuthServiceGsonAdapterDeclarations.getAdapters() + SubsidiaryAccountGsonAdapterDeclarations.gsonAdapterAppliers,
        ConsumerInterceptors(listOf(authHeader)),
        Authenticator.NONE,
        NetworkResponseAdapterFactory(DefaultNetworkErrorApiHandler(LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        })), "com.trasactionSdk.STATUS_CODE")
    ).build()

    @get:Rule
    val instantTasks = InstantTasks()

    @After
    fun stop() {
        backend.stop()
    }

    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    private fun screen(): CashInTransferViewModel {
        val auth = CountingAuthService()
        val accounts = PaymentAccountRepositoryApi(generator, JsonApiErrorHandler(context.resources, LegacyApiErrorHandler(context.resources)))
        val loginData = unused<LoginDataService>("getLoginData" to MutableLiveData<Any>())
        // The account request runs in this scope; runBlocking returns once it has answered.
        return runBlocking {
            CashInTransferViewModel.create(
                AccountDataProvider(auth, accounts, this),
                loginData,
                SubsidiaryService(loginData, unused<SubsidiaryRepository>(), accounts, auth, this),
                object : AnalyticsLogger {
                    override fun logEvent(event: com.ixvaza.core.analytics.analytics_public.events.Event) = Unit
                }
            )
        }
    }

    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theAccountsCvuAndAliasAreReadyToCopy() {
        val tokens = runBlocking {
            generator.createService(AuthApi::class.java).getAuthToken(AuthData("pos-client", "password", "ana@comercio.com", "clave-1"))
        } as NetworkResponse.Success
        OAuthTokenHolder(authHeader).setOAuthTokens(tokens.data)
        val screen = screen()

        val account = screen.subsidiaryAccount.current()!!
        assertEquals(22, account.cvu.length)
        assertEquals("ANA.CUENTA", account.alias)

        val copiedCbu = screen.onCopyCbu.also { it.observeForever { } }
        assertNull(copiedCbu.value)
        screen.onCopyCbuRequested()
        assertEquals(account.cvu, copiedCbu.value)
        screen.onCopyAliasRequested()
        assertEquals("ANA.CUENTA", screen.onCopyAlias.current())
    }

    @Test
    fun withoutASessionNoAccountIsShownAndTheErrorIsReported() {
        val screen = screen()

        assertNull(screen.subsidiaryAccount.current())
        assertEquals(true, screen.getError().current()?.isValid)
    }
}
