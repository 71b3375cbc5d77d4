/*
 * Models the account as either loaded with a third-party account or empty.
 */
package wallet

import app.thirdparty.ThirdPartyAccount

sealed class AccountState {
    class Loaded(val account: ThirdPartyAccount): AccountState()
    object Empty: AccountState()
}
