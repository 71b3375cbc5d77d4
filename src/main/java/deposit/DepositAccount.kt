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

    /** The bank account's own record id, when it came with one. */
    var accountId: String? = null
        private set

    /** True for the account that the merchant's deposits go to. */
    var default: Boolean = false
        private set

    /** The account's owner party: a CBU as a PersonId, an alias as a CompanyId. */
    val partyRef: PartyRef?
        get() = owner

    /**
     * An account that the merchant enters: enabled and not yet validated by a payment.
     */
    constructor(accountId: String?, partyRef: PartyRef, fiscalId: FiscalId?, default: Boolean) :
        this(CbuStatus.ENABLED, fiscalId, partyRef, false) {
        this.accountId = accountId
        this.default = default
    }
}
