/*
 * One-shot wrapper that hands a PIN to the supplied function once; any later call throws
 * FunctionWasConsumedException.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import com.ixvaza.tapOnPhoneSdk.function.FunctionWasConsumedException

class PinProvider(private val providePinFn: (pin: Pin) -> Unit) {
    private var consumed = false

    @Throws(FunctionWasConsumedException::class)
    fun providePin(pin: Pin) {
        if (consumed) {
            throw FunctionWasConsumedException()
        }
        // Set before the call, so the provider stays consumed even if the function throws.
        consumed = true
        providePinFn(pin)
    }
}
