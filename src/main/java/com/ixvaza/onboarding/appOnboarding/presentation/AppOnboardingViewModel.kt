/*
 * Holds the onboarding slide state and turns a continue request into either a move to the next
 * slide or the end of onboarding. The fragment feeds in the slide count and last-page flag, and
 * onContinue fires the shared slideController. The two mediators set up in init then pick which
 * result to emit from _isLastSlide. Back handling comes from the delegated NavigationViewModel,
 * except backRequested, which finishes onboarding directly.
 */
package com.ixvaza.onboarding.appOnboarding.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.withEvent

internal class AppOnboardingViewModel(private val backBehaviorWithEnablers: NavigationViewModel) : ViewModel(), BackNavigator by backBehaviorWithEnablers {

    private val _isLastSlide = MutableLiveData(false)
    private val _slidesCount = MutableLiveData(0)
    private val slideController = ViewModelEvent()
    private val _finishOnboarding = MediatorLiveData<NavigationDirection>()
    private val _continueToNextSlide = MediatorLiveData<NavigationDirection>()
    val isLastSlide: ObservableValue<Boolean> = ObservableValue(_isLastSlide)
    val slidesCount: ObservableValue<Int> = ObservableValue(_slidesCount)
    val continueToNextSlide: ObservableValue<NavigationDirection> = ObservableValue(_continueToNextSlide)
    val finishOnboarding: ObservableValue<NavigationDirection> = ObservableValue(_finishOnboarding)

    init {
        // Both handlers are tied to slideController and watch _isLastSlide with opposite
        // conditions, so for a given flag only one of them consumes the event and emits; e.g. true
        // emits finishOnboarding, false emits continueToNextSlide.
        _finishOnboarding.withEvent(slideController).observe1(_isLastSlide) { lastSlide ->
            if (lastSlide) {
                slideController.consume()
                _finishOnboarding.value = NavigationDirection()
            }
        }
        _continueToNextSlide.withEvent(slideController).observe1(_isLastSlide) { lastSlide ->
            if (lastSlide.not()) {
                slideController.consume()
                _continueToNextSlide.value = NavigationDirection()
            }
        }
    }

    fun onItemCountUpdated(itemCount: Int) {
        _slidesCount.value = itemCount
    }

    fun onPageChanged(isLastSlide: Boolean) {
        _isLastSlide.value = isLastSlide
    }

    fun onContinue() {
        slideController.fire()
    }

    override fun backRequested() {
        // Back ends onboarding the same way as continuing from the last slide, instead of using
        // the delegate's behaviour.
        _finishOnboarding.value = NavigationDirection()
    }

    companion object {

        /**
         * Each instance gets its own new NavigationViewModel as the back delegate.
         */
        fun create() = AppOnboardingViewModel(backBehaviorWithEnablers = NavigationViewModel())
    }
}
