package wallet.common

import app.account.AccountMovement

/**
 * The movement the user tapped in the account's list.
 */
data class SelectedMovement(val movement: AccountMovement)
