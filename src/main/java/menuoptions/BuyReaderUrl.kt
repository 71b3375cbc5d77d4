package menuoptions

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * The web page where the merchant buys a reader, opened from the TormeNex menu option.
 */
data class BuyReaderUrl(val url: String) : NavigationDirection()
