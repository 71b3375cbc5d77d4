/*
 * Navigation direction that carries a real host to open.
 */
package navigation3

import com.ixvaza.network.host.Host
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

internal class ToHostDirection(val url: Host.RealHost) : NavigationDirection()
