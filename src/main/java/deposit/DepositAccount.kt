package deposit

import app.party.FiscalId
import app.party.PartyRef
import java.io.Serializable

/**
 * The bank account where the merchant's money is deposited, with its owner's fiscal id.
 */
class DepositAccount(
    val status: CbuStatus,
    val fiscalId: FiscalId?,
    val owner: PartyRef?,
    val hasValidatedActivePayment: Boolean,
) : Serializable {

    val isEnabled: Boolean
        get() = status == CbuStatus.ENABLED

    val isBlocked: Boolean
        get() = status == CbuStatus.BLOCKED

    /**
     * Set once the merchant confirmed this account as the one to receive deposits.
     */
    var isSelected: Boolean = false
}
