/*
 * Navigation direction carrying the Host from which the welcome screen builds its registration
 * endpoint.
 */
package com.ixvaza.featureWelcome.model

import com.ixvaza.network.host.Host
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

internal data class RegisterNavigationDirection(val registerHost: Host) : NavigationDirection()
