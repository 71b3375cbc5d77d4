/*
 * Turns a Boolean continue flag into a continue event. Whenever the flag turns true,
 * continueTrigger is set to Unit, and fireContinue triggers it directly. Callers attach sources to
 * the flag through withContinueFlag.
 */
package app.state

import androidx.lifecycle.MediatorLiveData

class ContinueGate(canContinueByDefault: Boolean = false) {

    private val continueFlag = MediatorLiveData<Boolean>()
    private val continueTrigger = ActionMediator<Unit>().apply {
        withSources(continueFlag) { flag ->
                if (flag) {
                    value = Unit
                }
            }
    }

    init {
        if (canContinueByDefault)
            // postValue is delivered later on the main thread, so canContinue is not yet true
            // right after construction.
            continueFlag.postValue(true)
    }

    val continueEvent = continueTrigger.toObservable()
    val canContinue = continueFlag.toObservable()

    fun withContinueFlag(actions: MediatorLiveData<Boolean>.() -> Unit) {
        actions(continueFlag)
    }

    fun fireContinue() {
        continueTrigger.call()
    }
}
