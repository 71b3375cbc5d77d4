/*
 * Contract for back handling: backRequested asks to go back, and navigateBack carries the
 * resulting navigation.
 */
package com.ixvaza.cps.utils.viewModel

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ObservableValue

internal interface IBackBehavior {
    val navigateBack: ObservableValue<NavigationDirection>
    fun backRequested()
}
