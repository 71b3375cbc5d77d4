package app.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Registers an action that sets the mediator's value to a new [NavigationDirection].
 */
fun ActionMediator<NavigationDirection>.withReset(): ActionMediator<NavigationDirection> {
    // A new instance on every call, so repeated resets never share one object.
    withAction { value = NavigationDirection() }
    return this
}
