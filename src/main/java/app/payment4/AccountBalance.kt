package app.payment4

import com.model.ixvaza.model.MaterialMoney

/**
 * The balance of the account that pays a company, under the complementary code it is kept for.
 */
data class AccountBalance(val type: String, val balance: MaterialMoney)
