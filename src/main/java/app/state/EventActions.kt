/*
 * Ties an action to an enabled flag, so the trigger emits when enabledSource turns true or when
 * fireAction is called. Each ActionMediator from createActionEvent is called on every trigger
 * emission. It stays subscribed through observeForever in nonUiEventsSubscriber until that
 * registry's unsubscribeAll runs.
 */
package app.state

import androidx.lifecycle.MediatorLiveData

class EventActions(private val nonUiEventsSubscriber: ObserverRegistry) {

    private val enabledSource = MediatorLiveData<Boolean>()

    private val actionTrigger = ActionMediator<Unit>().apply {
        withSources(enabledSource) { enabled ->
            if (enabled) {
                value = Unit
            }
        }
    }

    val enabledState = enabledSource.toObservable()

    fun withEnabledSource(actions: MediatorLiveData<Boolean>.() -> Unit) {
        actions(enabledSource)
    }

    fun fireAction() {
       actionTrigger.call()
    }

    fun <T> createActionEvent() : ActionMediator<T> {
        val actionEvent = ActionMediator<T>()
        nonUiEventsSubscriber.observeWith(actionTrigger) {
            actionEvent.call()
        }
        return actionEvent
    }
}
