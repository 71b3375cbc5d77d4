/*
 * Holds an optional balance and a mutable hidden flag, read from Java as isHidden.
 */
package wallet

import app.account.AccountBalance

data class HidableBalance(val balance: AccountBalance?, @get:JvmName("isHidden") var hidden: Boolean)
