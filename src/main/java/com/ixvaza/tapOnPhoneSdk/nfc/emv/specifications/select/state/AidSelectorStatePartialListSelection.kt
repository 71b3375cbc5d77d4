/*
 * Tries the terminal-supported AIDs in list order, always taking the head of supportedAidList as
 * the partial AID to select. The SELECT command carries that AID's bytes. Once the list is empty,
 * process finishes: it returns a success with the candidates gathered so far, or an
 * EMPTY_CANDIDATE_LIST error if there are none. While AIDs remain, it defers to the inherited
 * process.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionError
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.utils.asByteArray
import tlv.ApduCommand
import apdu.ApduInstruction

internal open class AidSelectorStatePartialListSelection(
    callback: AidSelectorState.Callback,
    stateFactory: AidSelectorStateFactory,
    supportedAidList: List<TerminalSupportedAid>,
    candidateList: List<AidOption> = emptyList(),
    logger: Logger,
) : AidSelectorStatePartialSelection(callback, stateFactory, supportedAidList, candidateList, logger) {

    /**
     * first() throws on an empty list. process defers to the parent only when the list is
     * non-empty.
     */
    override fun getPartialAid(): TerminalSupportedAid = supportedAidList.first()

    override fun buildSelectCommand() =
        ApduCommand(
            instruction = ApduInstruction.SELECT,
            data = getPartialAid().aid.asByteArray(),
            options = 0x00,
        )

    override fun process(): AidSelectorStateResult {
        // For example, an empty list with two collected candidates gives Success with both of
        // them. An empty list with no candidates gives an Error, which AidSelector rethrows as
        // EmptyCandidateListException.
        return if (supportedAidList.isEmpty()) {
            logger.log("AidSelectorStateSelectPartialSelect", "Supported Partial Aids exhausted")
            if (candidateList.isEmpty()) {
                logger.log("AidSelectorStateSelectPartialSelect", "No suitable AID found to build a candidate list. Finalizing with error: EMPTY_CANDIDATE_LIST")
                AidSelectorStateResult.Error(
                    AidSelectionError(
                        AidSelectionError.Type.EMPTY_CANDIDATE_LIST,
                        "Exhausted all partial select"
                    )
                )
            } else {
                logger.log("AidSelectorStateSelectPartialSelect", "Candidate list built. Finalizing with success: ${candidateList.map {it.dedicatedFilenameString }}")
                AidSelectorStateResult.Success(candidateList)
            }
        } else {
            // Reached only with at least one AID left, so getPartialAid has an element to return.
            super.process()
        }
    }
}
