package wallet.common

import app.thirdparty.ThirdPartyAccount

/**
 * Where a withdrawal goes: the user's own bank account or a third party's.
 */
sealed class TransferMode {

    object OwnAccount : TransferMode()

    data class ThirdParty(val bankAccount: ThirdPartyAccount) : TransferMode()
}
