package com.ixvaza.features.bankAccountSetupPublic.viewmodel

import app.thirdparty.ThirdPartyAccount
import java.io.Serializable

/**
 * Describes the action to be continued after the bank account setup completes
 */
sealed class ContinueTellaRexAction : Serializable {

    object Update : ContinueTellaRexAction()

    /**
     * The account is serialized along with the action, so its type must be serializable too.
     */
    class TransferToThirdParty(val bankAccountToTransfer: ThirdPartyAccount) : ContinueTellaRexAction()
}
