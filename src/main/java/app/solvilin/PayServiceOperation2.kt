/*
 * Holds the service, account and charge option of a service payment as a value whose equality and
 * hash cover all three fields.
 */
package app.solvilin

import com.model.ixvaza.digitalWallet.selreRen.AccountId
import walletpay.MoneyOperationState.Amount2
import walletpay.ServiceSelection

class PayServiceOperation2(
    service: ServiceSelection,
    accountId: AccountId,
    chargeOption: Amount2
) {
    val service: ServiceSelection = service
    val accountId: AccountId = accountId
    val chargeOption: Amount2 = chargeOption

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayServiceOperation2) return false
        if (service != other.service) return false
        if (accountId != other.accountId) return false
        if (chargeOption != other.chargeOption) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as 31*(31*s + a) + c, so objects that are equal hash alike; for
        // example, hashes 1, 2 and 3 give 31*33 + 3 = 1026.
        return 31 * (31 * service.hashCode() + accountId.hashCode()) + chargeOption.hashCode()
    }

    override fun toString(): String {
        return "PayServiceOperation(service=$service, accountId=$accountId, chargeOption=$chargeOption)"
    }
}
