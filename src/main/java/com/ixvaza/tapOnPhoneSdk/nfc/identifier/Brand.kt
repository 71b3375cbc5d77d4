/*
 * These are the card brands that CardIdentification can report, with Unknown as the fallback.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.identifier

enum class Brand {
    Visa, MasterCard, AmericanExpress, Unknown
}
