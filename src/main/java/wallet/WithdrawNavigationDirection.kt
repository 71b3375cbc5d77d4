/*
 * Navigation target for withdrawal, carrying whether the bank account must be set up or edited.
 */
package wallet

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class WithdrawNavigationDirection(val mustSetupBankAccount: Boolean, val editBankAccount: Boolean) : NavigationDirection()
