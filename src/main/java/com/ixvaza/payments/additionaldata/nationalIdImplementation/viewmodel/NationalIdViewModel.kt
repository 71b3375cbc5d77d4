package com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ContinueGate
import app.state.ObserverRegistry
import app.state.toObservable
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent

/**
 * ViewModel for entering the national ID (DNI).
 *
 * @param minLength minimum number of characters required for the ID. Continuing is
 *   enabled when the entered ID is at least this many characters.
 */
public class NationalIdViewModel private constructor(
    private val minLength: Int,
    private val analyticsLogger: AnalyticsLogger,
    private val continueBehavior: ContinueGate,
) : ViewModel() {

    public val nationalId: MediatorLiveData<String> = MediatorLiveData()

    private val continueRelay = ObserverRegistry()

    private val _navigateToSuccess = MutableLiveData<NavigationDirection?>()
    public val navigateToSuccess: app.state.ObservableValue<NavigationDirection?> =
        _navigateToSuccess.toObservable()

    init {
        // Seeded before the enablers are attached so the length check always has a non-null value
        // to read; an empty ID has length 0.
        nationalId.setValue("")
        applyContinueEnablers()
    }

    private fun applyContinueEnablers() {
        // Continuing is enabled once length >= minLength. With the default 7, "123456" keeps it
        // disabled and "1234567" enables it; a minLength of 0 or less enables it even for an empty
        // ID.
        continueBehavior.withContinueFlag {
            addSource(nationalId) { text ->
                setValue(text.length >= minLength)
            }
        }

        // Every continue event emits a fresh NavigationDirection, so repeated requests each
        // trigger navigation.
        continueRelay.observe(continueRequest) {
            _navigateToSuccess.setValue(NavigationDirection())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the relay's observation of continueRequest so it does not outlive this ViewModel.
        continueRelay.unsubscribeAll()
    }

    public fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                screenName = "DNI",
                screenClass = "NationalIdViewModel",
            )
        )
    }

    /**
     * Navigation happens only through the relay observer reacting to the gate's continue event,
     * not here.
     */
    public fun continueRequested() = continueBehavior.fireContinue()

    public val canContinue: app.state.ObservableValue<Boolean?> get() = continueBehavior.canContinue

    public val continueRequest: app.state.ObservableValue<Unit> get() = continueBehavior.continueEvent

    public companion object {
        public const val DEFAULT_MIN_LENGTH: Int = 7

        /**
         * Factory method to create instances of [NationalIdViewModel].
         *
         * @param nationalIdLength minimum number of characters required for the ID (defaults to
         *   [DEFAULT_MIN_LENGTH]). Continuing is enabled when the
         *   entered ID is at least this many characters.
         */
        public fun create(
            nationalIdLength: Int = DEFAULT_MIN_LENGTH,
            analyticsLogger: AnalyticsLogger,
        ): NationalIdViewModel {
            // Each instance gets its own ContinueGate, so the enabled state and continue events
            // are never shared between screens.
            return NationalIdViewModel(
                minLength = nationalIdLength,
                analyticsLogger = analyticsLogger,
                continueBehavior = ContinueGate(),
            )
        }
    }
}
