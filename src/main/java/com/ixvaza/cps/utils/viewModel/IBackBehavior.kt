package com.ixvaza.cps.utils.viewModel

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * backRequested asks to go back; navigateBack emits when going back is allowed.
 */
internal interface IBackBehavior {
    val navigateBack: ViewModelObservable<NavigationDirection>
    fun backRequested()
}
