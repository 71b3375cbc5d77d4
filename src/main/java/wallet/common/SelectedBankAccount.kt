package wallet.common

import app.thirdparty.ThirdPartyAccount

/**
 * The third party's account the user picked to transfer to.
 */
data class SelectedBankAccount(val bankAccount: ThirdPartyAccount)
