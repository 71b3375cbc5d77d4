/*
 * An AID the terminal accepts, with a flag saying whether partial matching is supported for it.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model

data class TerminalSupportedAid(val aid: String, val partialMatchSupported: Boolean)
