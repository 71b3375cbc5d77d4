/*
 * Groups card info, the raw tlvData string, the required verification method, the application and
 * the brand; as a plain class it compares by identity.
 */
package com.ixvaza.tapOnPhoneSdk.card

import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand

class RawEmvCard(
    val cardInfo: CardInfo,
    val tlvData: String,
    val requiredCVM: CardVerificationMethod,
    val emvApplication: EmvApplication,
    val brand: Brand
)
