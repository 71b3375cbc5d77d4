/*
 * Holds the current error, starting with no error and clearing it once an error is reported
 * resolved. An unresolved error leaves the state as it is.
 */
package com.ixvaza.cps.utils.viewModel

import androidx.lifecycle.MediatorLiveData
import app.state.ObservableValue

internal class CommonErrorBehavior<T> : IErrorBehavior<T> {

    private val errorState = MediatorLiveData<ViewModelError<T>>()
    private val errorObservable = ObservableValue(errorState)

    init {
        errorState.setNoError()
    }

    val mError: MediatorLiveData<ViewModelError<T>> get() = errorState

    override val error = errorObservable

    override fun onErrorNotResolved(error: ViewModelError<T>) {

    }

    override fun onErrorResolved(error: ViewModelError<T>) {
        // Posts rather than sets, so it can be called off the main thread and takes effect later.
        errorState.postNoError()
    }
}
