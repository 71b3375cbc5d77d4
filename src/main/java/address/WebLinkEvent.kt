package address

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * A request to open the web address url in the browser.
 */
class WebLinkEvent(val url: String) : NavigationDirection()
