/*
 * Builds CashInTransferViewModel on the app's PaymentAccountRepositoryApi and SubsidiaryService,
 * pointed at a BackendClient's generator. Dependencies the test does not exercise are dynamic
 * proxies that fail on any call that was not given an answer. screen() creates the view model
 * inside runBlocking, so work launched in that scope has finished before the test reads its
 * LiveData. Values are read through current(), which attaches an observer first.
 */
package com.ixvaza.featureCashIn

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.AccountDataProvider
import app.account3.SubsidiaryService
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.paymentaccount.PaymentAccountRepositoryApi
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.telvavel.ixvaza.deserializers.SubsidiaryAccountGsonAdapterDeclarations
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.CountingAuthService
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler
import java.lang.reflect.Proxy
import org.junit.Rule
import testing.BackendClient
import testing.InstantTasks

/**
 * Cash-in by transfer: the screen's view model reads the payment account from the backend stand-in
 * through the app's own repository and hands out its CVU and alias to copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashInTransferTest {

    /**
     * The client's generator is built with the subsidiary account Gson adapter appliers.
     */
    private val client = BackendClient(SubsidiaryAccountGsonAdapterDeclarations.gsonAdapterAppliers)
    private val context = client.context
    private val generator = client.generator

    @get:Rule
    val instantTasks = InstantTasks()

    @After
    fun stop() {
        client.stop()
    }

    /**
     * Returns a dynamic proxy of interface T: a method named in answers returns its mapped value,
     * any other throws with the method's name. Matching is by name only, so overloads share one
     * answer.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    private fun screen(): CashInTransferViewModel {
        val auth = CountingAuthService()
        val accounts = PaymentAccountRepositoryApi(generator, JsonApiErrorHandler(context.resources, LegacyApiErrorHandler(context.resources)))
        // Only getLoginData is answered, with a MutableLiveData that holds no value.
        val loginData = unused<LoginDataService>("getLoginData" to MutableLiveData<Any>())
        // The account request runs in this scope; runBlocking returns once it has answered.
        return runBlocking {
            // The same loginData proxy goes to the view model and to SubsidiaryService; the
            // SubsidiaryRepository proxy has no answers, so any call to it throws.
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

    /**
     * The empty observer makes the LiveData active, which sources that compute only while observed
     * need before value holds anything.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theAccountsCvuAndAliasAreReadyToCopy() {
        // Without this login, as in the next test, the account request has no session at the
        // backend.
        client.logIn()
        val screen = screen()

        val account = screen.subsidiaryAccount.current()!!
        // Only the CVU's length of 22 characters is checked, not its digits.
        assertEquals(22, account.cvu.length)
        assertEquals("ANA.CUENTA", account.alias)

        val copiedCbu = screen.onCopyCbu.also { it.observeForever { } }
        // Before any copy request, onCopyCbu holds no value.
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
        // Only that a valid error is reported is checked, not its message.
        assertEquals(true, screen.getError().current()?.isValid)
    }
}
