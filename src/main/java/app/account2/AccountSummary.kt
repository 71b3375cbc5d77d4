package app.account2

import com.model.ixvaza.model.SubsidiaryAccount

/**
 * The subsidiary's account as it stood when the account information was asked for.
 */
data class AccountSummary(val accountInfo: SubsidiaryAccount)
