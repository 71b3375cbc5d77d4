/*
 * Drives the internet-connection onboarding screen by combining the network request from finder
 * with the timeout's waiting state. The loading flag is true only while the timeout runs and no
 * network is connected. A connection trigger is fed by the Wi-Fi and chip choices, by the
 * already-connected option and by resume. When the network is connected, the timeout stops and a
 * success direction is emitted; otherwise a trigger starts the timeout. Timeout errors are posted
 * into errorChannel, and the screen reports back through onErrorResolved or onErrorNotResolved.
 * onFinish stops the finder's requests.
 */
package com.ixvaza.onboarding.internetconnection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.mapIdentity
import app.state.combineTwoLatest
import app.state.postFailure
import app.state.toObservable
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboarding.internetconnection.ConnectionFinder
import com.ixvaza.onboarding.internetconnection.ConnectionTimeout
import com.ixvaza.onboarding.internetconnection.model.ConnectionError

class InternetConnectionViewModel private constructor(
    private val finder: ConnectionFinder,
    private val timeout: ConnectionTimeout,
    private val analyticsLogger: AnalyticsLogger,
    private val errorChannel: ErrorChannel<ConnectionError>,
    private val loadingAggregator: LoadingAggregator,
) : ViewModel(), LoadingState {

    companion object {

        fun create(
            connectionFinder: ConnectionFinder,
            connectionTimeout: ConnectionTimeout,
            analyticsLogger: AnalyticsLogger
        ): InternetConnectionViewModel = InternetConnectionViewModel(
            finder = connectionFinder,
            timeout = connectionTimeout,
            analyticsLogger = analyticsLogger,
            errorChannel = ErrorChannel(),
            loadingAggregator = LoadingAggregator(),
        )
    }

    private val chipRequested = MutableLiveData<NavigationDirection>()
    private val wifiRequested = MutableLiveData<NavigationDirection>()
    private val connectedTrigger: ActionMediator<Boolean>
    private val networkRequest: LiveData<Boolean>
    val navigateToSuccess: ObservableValue<NavigationDirection>
    val navigateToChipInstructive: ObservableValue<NavigationDirection>
    val navigateToWifiSelection: ObservableValue<NavigationDirection>
    private val timeoutRunning: LiveData<Boolean>
    private val successData: MediatorLiveData<NavigationDirection>

    init {
        // Choosing Wi-Fi or the chip option also sets the trigger to true. Each of those taps both
        // navigates and rechecks the connection.
        connectedTrigger = ActionMediator<Boolean>().apply {
            withSources(wifiRequested) { setValue(true) }
            withSources(chipRequested) { setValue(true) }
        }
        // Requested once, at construction. The same LiveData feeds both the loading and the
        // success combinations below.
        networkRequest = finder.requestNetwork()
        // Loading while the timeout runs and no network has been found yet
        timeoutRunning = MediatorLiveData<Boolean>().apply {
            // For example, running=true and connected=false gives true, so loading shows. Once
            // connected becomes true the value drops to false, even if the timeout is still
            // waiting.
            combineTwoLatest(networkRequest, timeout.waiting) { connected, running ->
                value = running && !connected
            }
        }.mapIdentity()
        successData = MediatorLiveData<NavigationDirection>().apply {
            // Connected takes priority over retry. connected=true stops the timeout and emits a
            // new direction whatever retry is. connected=false with retry=true starts the timeout.
            // If both are false, nothing changes.
            combineTwoLatest(connectedTrigger, networkRequest) { retry, connected ->
                if (connected) {
                    timeout.stop()
                    value = NavigationDirection()
                } else if (retry) {
                    timeout.start()
                }
            }
        }
        // The chip and Wi-Fi streams are exposed directly, while success only fires once the
        // network reports connected.
        navigateToSuccess = successData.toObservable()
        navigateToChipInstructive = chipRequested.toObservable()
        navigateToWifiSelection = wifiRequested.toObservable()

        // These registrations read timeoutRunning and timeout.error, so they must run after the
        // fields above are assigned.
        observeLoading()
        observeTimeoutError()
    }

    private fun observeLoading() {
        loadingAggregator.addSource(timeoutRunning)
    }

    private fun observeTimeoutError() {
        // Each error emitted by the timeout is forwarded into the shared error stream that error
        // exposes.
        errorChannel.errors.addSource(timeout.error) { handleTimeoutError(it) }
    }

    private fun handleTimeoutError(it: ConnectionError) {
        errorChannel.errors.postFailure(it)
    }

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("InternetOnBoarding", "InternetConnectionViewModel"))
    }

    fun onAlreadyConnectedOptionRequested() {
        // If the network is not yet connected, this starts the timeout; if it is connected, it
        // leads to the success direction.
        connectedTrigger.postValue(true)
    }

    fun onChipOptionRequested() {
        chipRequested.postValue(NavigationDirection())
    }

    fun onFinish() {
        // Stops the network requests that init started through requestNetwork().
        finder.stopRequests()
    }

    fun onResume() {
        // Fires connectedTrigger when the screen resumes, which feeds the success combination
        // again.
        connectedTrigger.call()
    }

    fun onWifiOptionRequested() {
        wifiRequested.postValue(NavigationDirection())
    }

    val error: ObservableValue<ViewModelError<ConnectionError>>
        get() = errorChannel.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingAggregator.loading

    /**
     * After the screen shows an error from error, it calls one of these two methods. That choice
     * decides whether the channel ignores the error or handles it.
     */
    fun onErrorNotResolved(error: ViewModelError<ConnectionError>) {
        errorChannel.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ConnectionError>) {
        errorChannel.handleError(error)
    }
}
