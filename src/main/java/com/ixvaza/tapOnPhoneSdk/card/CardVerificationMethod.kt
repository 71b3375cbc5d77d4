/*
 * Five card verification methods, including NA as a distinct value.
 */
package com.ixvaza.tapOnPhoneSdk.card

enum class CardVerificationMethod {
    NO_CVM,
    OBTAIN_SIGNATURE,
    ONLINE_PIN,
    CONFIRMATION_CODE_VERIFIED,
    NA;
}
