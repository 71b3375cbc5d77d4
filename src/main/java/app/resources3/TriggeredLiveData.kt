/*
 * MediatorLiveData that starts at defaultValue and falls back to it whenever trigger emits a value
 * accepted by mustReset; by default every emission resets it.
 */
package app.resources3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TriggeredLiveData<T, R>(
    defaultValue: T,
    trigger: LiveData<R>,
    mustReset: (R) -> Boolean = { true },
) : MediatorLiveData<T>() {

    init {
        value = defaultValue
        addSource(trigger) { if (mustReset(it)) value = defaultValue }
    }
}
