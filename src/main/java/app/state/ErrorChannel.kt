/*
 * Holds an error stream and a read view of it. handleError posts the empty state back to the
 * stream, and ignoreError does nothing.
 */
package app.state

import androidx.lifecycle.MediatorLiveData

class ErrorChannel<T> {

    val errors = MediatorLiveData<ViewModelError<T>>().apply { postEmptyStateAsync() }
    val errorsView = ObservableValue(errors)

    fun ignoreError(error: ViewModelError<T>) = Unit

    fun handleError(error: ViewModelError<T>) {
        errors.postEmptyState()
    }
}
