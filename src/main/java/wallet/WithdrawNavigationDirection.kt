package wallet

import navigation.NavigationDirection2

/**
 * Both flags must be given, and no combination is rejected here.
 */
data class WithdrawNavigationDirection(val mustSetupBankAccount: Boolean, val editBankAccount: Boolean) : NavigationDirection2()
