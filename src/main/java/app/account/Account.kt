package app.account

/**
 * Represent an account.
 */
data class Account(val id: Int, val balance: AccountBalance, val pendingBalance: AccountBalance?) {

    /** The account's balance now. */
    val currentBalance: AccountBalance get() = balance

    /** What the account may spend: its balance, the pending balance not included. */
    val availableBalance: AccountBalance get() = balance
}
