package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.model

import com.ixvaza.tapOnPhoneSdk.card.CardInfo
import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.sylatix.terminalsdk.iso8825.BerTlv

/**
 * Data class for MasterCard raw card data
 */
data class MasterCardRawCardData(
    val cardInfo: CardInfo,
    val tlvData: List<BerTlv>,
    val requiredCVM: CardVerificationMethod,
    val aid: String,
    val label: String?,
    val preferredName: String?
)
