/*
 * A navigation direction that carries one host value in url.
 */
package com.ixvaza.featureServicespayment.navigation

import com.ixvaza.network.host.Host
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class MoreInfoDirection(val url: Host.RealHost) : NavigationDirection()
