/*
 * Exercises the recharges view model, resolved through Koin from the feature's real module,
 * against a scripted repository. Each request takes the next queued answer in order, and asked
 * counts the requests. Location is provided by a proxy that reports no location. screen() creates
 * the view model, which makes its first request on creation, keeps its LiveData active and drains
 * the looper, and resolve() feeds a handled error back to it. The tests then compare the error
 * type, the page URL, navigation and how often the page was requested.
 */
package com.ixvaza.featureRechargesPaymentWebview

import android.app.Application
import android.location.Location
import android.os.Looper
import app.state.ViewModelError
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ixvaza.featureRechargesPaymentWebview.data.api.RechargesServicesErrorGsonAdapterDeclarations.RechargesServicesErrorDeserializer
import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.ixvaza.featureRechargesPaymentWebview.data_access.RechargesServicesRepository
import com.ixvaza.featureRechargesPaymentWebview.di.FeatureRechargesPaymentWebViewModuleProvider
import com.ixvaza.featureRechargesPaymentWebview.model.LocationModel
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.ixvaza.featureRechargesPaymentWebview.presentation.model.RechargesServicesUIError
import com.ixvaza.featureRechargesPaymentWebview.presentation.webView.RechargesServicesViewModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.CountingAuthService
import testing.InstantTasks
import java.lang.reflect.Proxy

/**
 * The recharges screen's refusals: the server's error codes as the app reads them, the terms to
 * accept before the page (accepted: the page is asked again), the activation declined or any other
 * failure (the screen leaves), and a refused session (expired).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RechargesServicesErrorsTest {

    @get:Rule
    val tasks = InstantTasks()

    private val auth = CountingAuthService()
    /**
     * Answers are consumed one per request in queue order. A request beyond the queued answers
     * makes removeFirst throw NoSuchElementException, which fails the test.
     */
    private val answers = ArrayDeque<RepositoryResponse<RechargesServicesRemoteError, RechargesServicesModel>>()
    private var asked = 0
    private val page = RechargesServicesModel(7, "https://recargas.example/?t=abc", "abc")

    @Before
    fun setUp() {
        val repository = object : RechargesServicesRepository {
            // Counts a request only after an answer has been taken for it.
            override suspend fun getRechargesServicesURL(locationModel: LocationModel) = answers.removeFirst().also { asked++ }
        }
        // Implements LocationProvider dynamically. A getLocation call invokes the given callback
        // with null, so the request is built with no location. Any other method does nothing and
        // returns null.
        val location = Proxy.newProxyInstance(LocationProvider::class.java.classLoader, arrayOf(LocationProvider::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "getLocation") (args[0] as (Location?) -> Unit)(null)
            null
        } as LocationProvider
        // Started per test and stopped in tearDown, so each test receives a fresh view model and
        // fresh bindings.
        startKoin {
            modules(FeatureRechargesPaymentWebViewModuleProvider.modules + module {
                single<AuthService> { auth }
                // The view model's coroutines run under an Unconfined scope, which starts them
                // directly in the calling thread.
                single<CoroutineScope>(named("defaultScope")) { CoroutineScope(Dispatchers.Unconfined) }
                single { location }
                single<RechargesServicesRepository> { repository }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Resolves a new view model, which makes its first request on creation, as the asked counts
     * show. Observing the three LiveData keeps them active, and idling applies what the first
     * answer posted.
     */
    private fun screen() = GlobalContext.get().get<RechargesServicesViewModel>().also {
        it.error.observeForever { }
        it.webViewURL.observeForever { }
        it.navigateBack.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reports the error as handled with the given outcome, then drains the looper so that any
     * follow-up request or navigation is applied.
     */
    private fun RechargesServicesViewModel.resolve(type: RechargesServicesUIError) {
        onErrorResolved(ViewModelError(type = type))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theServersErrorCodesAreReadAsTermsActivationOrOther() {
        val gson = GsonBuilder().registerTypeAdapter(RechargesServicesRemoteError::class.java, RechargesServicesErrorDeserializer()).create()
        // Wraps one error object in an errors array before handing it to the custom deserializer.
        fun read(error: String) = gson.fromJson(JsonParser.parseString("""{"errors":[$error]}"""), RechargesServicesRemoteError::class.java)

        val terms = read("""{"code":"terms_and_conditions","detail":"Aceptá los términos","meta":{"id":"3"}}""")
        // The terms id arrives as the string "3" under meta, and the deserializer reads it as the
        // integer 3.
        assertEquals(3, (terms as RechargesServicesRemoteError.TermsAndConditionsRequired).termsID)
        val activation = read("""{"code":"activation_required","detail":"Active las recargas"}""")
        assertEquals("Active las recargas", (activation as RechargesServicesRemoteError.RechargesAndSelreRenActivationRequired).message)
        assertTrue(read("""{"code":"other","title":"Error","detail":"Falló"}""") is RechargesServicesRemoteError.Other)
    }

    @Test
    fun termsToAcceptFirstAndOnceAcceptedThePageIsAskedAgain() {
        // The first answer asks for terms and the second delivers the page, so accepting the terms
        // consumes both answers.
        answers += RepositoryResponse.Error.Request(RechargesServicesRemoteError.TermsAndConditionsRequired(3, "Aceptá los términos"))
        answers += RepositoryResponse.Success(page)
        val screen = screen()
        val terms = screen.error.value!!.type as RechargesServicesUIError.TermsAndConditionsRequired
        assertEquals(3, terms.termsId)
        assertEquals("Aceptá los términos", terms.message)
        assertEquals(null, screen.webViewURL.value)

        // A positive result code makes the view model request the page again, which brings asked
        // to 2 and sets the URL, while navigateBack stays unset.
        screen.resolve(RechargesServicesUIError.TermsAndConditionsRequired(-1, resultCodeOk = true))
        assertEquals(2, asked)
        assertEquals(page, screen.webViewURL.value)
        assertEquals(null, screen.navigateBack.value)
    }

    @Test
    fun aDeclinedActivationLeavesTheScreenWithoutAskingAgain() {
        answers += RepositoryResponse.Error.Request(RechargesServicesRemoteError.RechargesAndSelreRenActivationRequired("Active las recargas"))
        val screen = screen()
        assertTrue(screen.error.value!!.type is RechargesServicesUIError.RechargesAndSelreRenActivationRequired)

        // With a declined result, the screen leaves without a second request. Only one answer is
        // queued, so a second request would throw.
        screen.resolve(RechargesServicesUIError.RechargesAndSelreRenActivationRequired(resultCodeOk = false))
        assertEquals(1, asked)
        assertTrue(screen.navigateBack.value != null)
    }

    @Test
    fun aRefusedSessionIsExpiredAndShownAsAnError() {
        // An authentication failure must expire the session exactly once and surface as the
        // generic Other error.
        answers += RepositoryResponse.Error.Authentication()
        val screen = screen()
        assertEquals(1, auth.expiredSessions)
        assertTrue(screen.error.value!!.type is RechargesServicesUIError.Other)
        assertEquals(null, screen.webViewURL.value)
    }
}
