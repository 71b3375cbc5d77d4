/*
 * Turns back requests into navigation events, but only while every registered enabler reports
 * true. backRequested raises an event. The navigation mediator is wired to that event and to the
 * combined enabled state, and while enabled it consumes the event and emits a NavigationDirection.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ObservableValue

internal open class BackBehaviorWithEnablers : IBackBehavior {
    private val backNavigationRequested: ViewModelEvent = ViewModelEvent()
    private val enablers = LinkedHashSet<LiveData<Boolean>>()

    private val enabledState = MediatorLiveData<Boolean>()
    private val navigation = MediatorLiveData<NavigationDirection>()

    private val navigateBackObservable = ObservableValue<NavigationDirection>(navigation)

    init {
        // Starts enabled so back works before any enabler is added.
        enabledState.value = true
        navigation.withEvent(backNavigationRequested).withSources(enabledState) { enabled ->
            if (enabled) {
                mBackNavigationRequested.consume()
                navigation.value = NavigationDirection()
            }
        }
    }
    val mBackNavigationRequested: ViewModelEvent get() = backNavigationRequested

    /**
     * A null value counts as disabled, so enablers [true, null] give false; with no enablers all()
     * gives true.
     */
    private fun computeEnabled() = enablers.map { it.value }.all { it == true }

    fun addEnabler(enabler: LiveData<Boolean>) {
        enablers.add(enabler)
        // Every change of any enabler recomputes the whole set, not just that one value.
        enabledState.addSource(enabler) { enabledState.value = computeEnabled() }
    }

    override fun backRequested() {
        backNavigationRequested.call()
    }

    /**
     * Emits navigation directly, skipping both the enablers and the event.
     */
    fun forceBackEmition() {
        navigation.value = NavigationDirection()
    }

    override val navigateBack: ObservableValue<NavigationDirection> = navigateBackObservable
}
