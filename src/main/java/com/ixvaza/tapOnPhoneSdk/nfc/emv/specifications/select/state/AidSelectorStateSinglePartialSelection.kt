/*
 * Reselects one fixed partial AID after a superstring match. It builds its SELECT from the stored
 * partialAid with parameter values 4 and 2, and takes all reply handling and next-state choice
 * from AidSelectorStatePartialSelection.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.utils.asByteArray
import tlv.ApduCommand
import apdu.ApduInstruction

class AidSelectorStateSinglePartialSelection(
    callback: AidSelectorState.Callback,
    stateFactory: AidSelectorStateFactory,
    private val partialAid: TerminalSupportedAid,
    supportedAidList: List<TerminalSupportedAid>,
    candidateList: List<AidOption> = emptyList(),
    logger: Logger
) : AidSelectorStatePartialSelection(callback, stateFactory, supportedAidList, candidateList, logger) {

    /**
     * Returns the stored AID rather than an entry of supportedAidList.
     */
    override fun getPartialAid() = partialAid

    override fun buildSelectCommand() =
        ApduCommand(
            ApduInstruction.SELECT,
            4,
            2,
            getPartialAid().aid.asByteArray(),
            0
        )
}
