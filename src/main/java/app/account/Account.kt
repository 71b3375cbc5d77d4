package app.account

/**
 * Represent an account.
 */
data class Account(val id: Int, val balance: AccountBalance, val pendingBalance: AccountBalance?)
