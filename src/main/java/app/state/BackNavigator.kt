/*
 * Pairs a backRequested() entry point with an observable NavigationDirection value.
 */
package app.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

interface BackNavigator {

    val navigateBack: ObservableValue<NavigationDirection>
    fun backRequested()
}
