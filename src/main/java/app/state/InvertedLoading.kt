/*
 * Navigation model whose back navigation is enabled only while loadingBehavior reports not
 * loading.
 */
package app.state

class InvertedLoading(
    loadingBehavior: LoadingState
) : NavigationViewModel() {

    init {
        addEnabler(loadingBehavior.loading.map { !it })
    }
}
