/*
 * Bundles the AID, RID, exception and tag lists with a flag requiring exception checks.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex

data class AmexConfiguration(
    val aidSpecificDataList: List<AidSpecificData>,
    val exceptionList: List<AmexExceptionItem>,
    val ridSpecificDataList: List<RidSpecificData>,
    val tags: List<AmexTag>,
    val exceptionCheckRequired: Boolean
)
