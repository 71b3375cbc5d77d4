/*
 * Gates a continue action on a Boolean state that callers feed through applyContinueEnablers.
 * continueRequested calls continueEvent, which is also wired to that state and sets a value only
 * while it is true. createHookedTriggeredEvent makes events that fire each time the non-UI
 * subscriber receives continueEvent.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.MediatorLiveData
import app.state.ObservableValue

internal class CommonContinueBehavior(private val nonUiEventsSubscriber: NonUiEventsSubscriber) : IContinueBehavior {

    private val canContinueState = MediatorLiveData<Boolean>()
    private val continueEvent: TriggeredEvent<Unit>
    private val canContinueObservable = canContinueState.toViewModelObservable()

    override val canContinue = canContinueObservable

    init {
        continueEvent =
            TriggeredEvent<Unit>().apply {
                withSources(canContinueState) {
                    // A false state leaves the event untouched.
                    if (it) {
                        this.value = Unit
                    }
                }
            }
    }

    fun applyContinueEnablers(actions: (MediatorLiveData<Boolean>) -> Unit) {
        // Callers add sources to the mediator directly; until one sets a value, canContinue holds
        // none.
        actions(canContinueState)
    }

    override fun continueRequested() {
        continueEvent.call()
    }

    fun <T> createHookedTriggeredEvent() : TriggeredEvent<T> {
        val triggeredEvent = TriggeredEvent<T>()
        // Each call adds another subscription, so every hooked event made fires on each continue.
        nonUiEventsSubscriber.subscribe(continueEvent) {
            triggeredEvent.call()
        }
        return triggeredEvent
    }
}
