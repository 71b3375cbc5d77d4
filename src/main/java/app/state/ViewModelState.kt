/*
 * Sealed root of view-model states, with only Initial declared here.
 */
package app.state

sealed class ViewModelState {
    object Initial : ViewModelState()
}
