/*
 * Defines one step of AID selection: process starts the step, onResponse handles the card reply,
 * and Callback sends commands or moves to the next step.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import tlv.ApduCommand
import tlv.ApduResponse

interface AidSelectorState {

    fun process(): AidSelectorStateResult

    fun onResponse(apdu: ApduResponse): AidSelectorStateResult

    interface Callback {
        fun sendCommand(apdu: ApduCommand): AidSelectorStateResult

        fun continueWithState(state: AidSelectorState): AidSelectorStateResult
    }
}
