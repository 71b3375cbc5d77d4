/*
 * Holds the PIN text passed through PinProvider.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

data class Pin(val pin: String)
