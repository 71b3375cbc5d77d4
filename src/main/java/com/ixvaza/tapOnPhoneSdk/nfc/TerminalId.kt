/*
 * Supplies the terminal identifier as a string.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

interface TerminalId {
    fun asString(): String
}
