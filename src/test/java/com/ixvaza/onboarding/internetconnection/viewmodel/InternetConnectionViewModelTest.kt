/*
 * Runs InternetConnectionViewModel against a fake ConnectionFinder backed by a single
 * MutableLiveData. It also gets a 50 ms ConnectionTimeout on Dispatchers.Default and an
 * AnalyticsLogger that drops every event. Observers registered in init record each navigation,
 * each valid error and each loading value, so the tests can check the sequence after idling. Real
 * sleeps let the timeout run out on its own thread.
 */
package com.ixvaza.onboarding.internetconnection.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.onboarding.internetconnection.ConnectionFinder
import com.ixvaza.onboarding.internetconnection.ConnectionTimeout
import com.ixvaza.onboarding.internetconnection.model.ConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The internet onboarding: a network that shows up leaves the screen; asking to go on without one
 * waits and then reports the timeout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternetConnectionViewModelTest {

    /**
     * Starts false for no network; hasConnection and requestNetwork both read this one value.
     */
    private val network = MutableLiveData(false)
    private val finder = object : ConnectionFinder {
        override fun hasConnection() = network.value == true
        override fun requestNetwork(): LiveData<Boolean> = network
        override fun stopRequests() = Unit
    }
    private val viewModel = InternetConnectionViewModel.create(
        finder,
        ConnectionTimeout(timeoutMillis = 50, coroutineScope = CoroutineScope(Dispatchers.Default)),
        object : AnalyticsLogger {
            override fun logEvent(event: Event) = Unit
        }
    )
    private val successes = mutableListOf<Any>()
    private val errors = mutableListOf<ConnectionError?>()
    private val loading = mutableListOf<Boolean>()

    init {
        viewModel.navigateToSuccess.observeForever { successes.add(it) }
        // Only errors marked valid are recorded, so an empty list means no valid error was
        // emitted.
        viewModel.error.observeForever { if (it.isValid) errors.add(it.type) }
        viewModel.loading.observeForever { loading.add(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNetworkFoundWhileWaitingLeavesTheScreen() {
        viewModel.onAlreadyConnectedOptionRequested()
        idle()
        // The network shows up while the view model is still waiting, before the timeout.
        network.value = true
        idle()

        // The sleep outlasts the timeout, so a late timeout error would show up in errors.
        Thread.sleep(300)
        idle()

        // Exactly one navigation: the found network leaves the screen once.
        assertEquals(1, successes.size)
        assertTrue(errors.isEmpty())
        assertEquals(false, loading.last())
    }

    @Test
    fun goingOnWithoutNetworkTimesOut() {
        viewModel.onAlreadyConnectedOptionRequested()
        idle()
        // Loading is on while the view model waits for a network.
        assertEquals(true, loading.last())

        Thread.sleep(300)
        idle()

        // Exactly one error, the timeout, after which loading is off and nothing navigated.
        assertEquals(listOf<ConnectionError?>(ConnectionError.TIMEOUT), errors)
        assertEquals(false, loading.last())
        assertTrue(successes.isEmpty())
    }
}
