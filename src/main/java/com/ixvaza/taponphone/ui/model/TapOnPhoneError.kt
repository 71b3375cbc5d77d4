/*
 * Closed set of error states: nine are stateless singletons, and only PossibleDuplicate and
 * InvalidBrand carry data.
 */
package com.ixvaza.taponphone.ui.model

import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand

sealed class TapOnPhoneError {
    object None : TapOnPhoneError()
    object NfcNotAvailable : TapOnPhoneError()
    object NfcIsOff : TapOnPhoneError()
    object TransactionDenied : TapOnPhoneError()
    object TryingAgain : TapOnPhoneError()
    object BadTap : TapOnPhoneError()
    object NonRecoverable : TapOnPhoneError()
    object TransactionDeclined : TapOnPhoneError()
    object TransactionTerminated : TapOnPhoneError()
    /**
     * confirmed is a var, so any holder of this instance can change it after creation.
     */
    class PossibleDuplicate(var confirmed: Boolean) : TapOnPhoneError()
    /**
     * Sealed, so a brand error is either NotSupported or BadConfiguration, each keeping the brand
     * it was built with.
     */
    sealed class InvalidBrand(val brand: Brand) : TapOnPhoneError() {
        class NotSupported(brand: Brand) : InvalidBrand(brand)
        class BadConfiguration(brand: Brand) : InvalidBrand(brand)
    }
}
