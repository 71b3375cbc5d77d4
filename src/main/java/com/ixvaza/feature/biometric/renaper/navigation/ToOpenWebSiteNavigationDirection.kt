/*
 * Navigation direction that carries the Host of a web site to open.
 */
package com.ixvaza.feature.biometric.renaper.navigation

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.ixvaza.network.host.Host

data class ToOpenWebSiteNavigationDirection(val webHost: Host) : NavigationDirection()
