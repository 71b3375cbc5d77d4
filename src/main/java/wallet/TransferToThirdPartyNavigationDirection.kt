package wallet

import app.thirdparty.ThirdPartyAccount
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Opens the withdraw sheet for a transfer to the given third-party account.
 */
data class TransferToThirdPartyNavigationDirection(val account: ThirdPartyAccount) : NavigationDirection()
