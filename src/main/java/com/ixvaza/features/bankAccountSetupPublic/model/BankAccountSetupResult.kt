package com.ixvaza.features.bankAccountSetupPublic.model

import app.thirdparty.ThirdPartyAccount
import java.io.Serializable

/**
 * @param isThirdPartyTransfer Indicates if the user selected a third party transfer <br>
 * @param thirdPartyData Contains third party transfer data, if user selected a third party transfer
 */
data class BankAccountSetupResult (
    val isThirdPartyTransfer: Boolean,
    val thirdPartyData: ThirdPartyAccount? = null): Serializable
