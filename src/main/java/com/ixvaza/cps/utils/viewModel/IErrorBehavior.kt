package com.ixvaza.cps.utils.viewModel

/**
 * Observers of error report through onErrorResolved or onErrorNotResolved.
 */
interface IErrorBehavior<T> {
    val error: ViewModelObservable<ViewModelError<T>>
    fun onErrorResolved(error: ViewModelError<T>)
    fun onErrorNotResolved(error: ViewModelError<T>)
}
