/*
 * Exposes whether loading is in progress as an observable Boolean.
 */
package app.state

interface LoadingState {
    val loading: ObservableValue<Boolean>
}
