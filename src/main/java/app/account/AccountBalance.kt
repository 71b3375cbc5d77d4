package app.account

import com.model.ixvaza.model.MaterialMoney

/**
 * Represent the balance of an entity along with its balance type.
 *
 * @see BalanceType for further types actually supported.
 */
data class AccountBalance(val type: BalanceType, val amount: MaterialMoney)
