/*
 * Exposes the current error and lets callers report whether it was resolved.
 */
package com.ixvaza.cps.utils.viewModel

import app.state.ObservableValue

interface IErrorBehavior<T> {
    val error: ObservableValue<ViewModelError<T>>
    fun onErrorResolved(error: ViewModelError<T>)
    fun onErrorNotResolved(error: ViewModelError<T>)
}
