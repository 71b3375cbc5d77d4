/*
 * Runs one step of AID selection by partial name: it sends a SELECT command built by a subclass,
 * checks and parses the reply as an ADF response, and chooses the next state through the factory.
 * Matches found so far travel forward in candidateList, and each step builds a new list instead of
 * changing the old one. selectWithCandidate moves to the next supported AID by dropping one entry
 * from the list. A superstring match instead hands off to the single-select state and keeps the
 * full list.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.IntegrityChecker
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionMode
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.AidCandidateListBuilder
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.PpseParseException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import tlv.ApduCommand
import tlv.ApduResponse
import apdu.StatusWord

/**
 * Subclasses supply only the partial AID and its SELECT command. All reply handling lives here.
 * candidateList holds matches collected by earlier states.
 */
abstract class AidSelectorStatePartialSelection(
    val callback: AidSelectorState.Callback,
    val stateFactory: AidSelectorStateFactory,
    val supportedAidList: List<TerminalSupportedAid>,
    val candidateList: List<AidOption> = emptyList(),
    val logger: Logger
) : AidSelectorState {

    companion object {
        const val TAG = "AidSelectorStateSelectPartialSelect"
    }

    abstract fun getPartialAid(): TerminalSupportedAid
    abstract fun buildSelectCommand(): ApduCommand

    override fun process(): AidSelectorStateResult {
        logger.log(TAG, "Starting Partial Select Process. Current PARTIAL AID: ${getPartialAid()}")
        return callback.sendCommand(buildSelectCommand())
    }

    override fun onResponse(response: ApduResponse): AidSelectorStateResult {

        // A failed status word skips this partial AID and adds no candidate.
        if (!response.isSucceed) {
            logger.log(
                TAG,
                "Partial Select Response Error ${response.statusMessage}. Trying next Partial AID"
            )
            return callback.continueWithState(selectWithCandidate())
        }
        // The if/else below is the last expression of the try, so the state it continues with
        // becomes the return value. Only the two caught exception types turn into a skip; any
        // other exception leaves this method.
        return try {
            logger.log(
                TAG,
                "Partial Select Response Succeed. Performing Integrity Check"
            )
            IntegrityChecker.checkSelectADFResponse(response.data)
            val candidateList = AidCandidateListBuilder.buildRaw(response.data, AidSelectionMode.ADF)
            logger.log(
                TAG,
                "Partial Select Response is valid. AIDs Found: ${
                    candidateList.map {
                        it.dedicatedFilenameString
                    }
                }"
            )


            val foundAid = candidateList.first()

            // Only the first parsed candidate is compared. Exact equality adds it and moves on.
            // The superstring test uses contains, not a prefix check: with partial AID A0001, a
            // reply of A0001 takes this branch, while A000123 or 9A0001 takes the next one if
            // partialMatchSupported is true.
            if (foundAid.dedicatedFilenameString == getPartialAid().aid) {
                logger.log(
                    TAG,
                    "Exact Match Found for ${foundAid.dedicatedFilenameString}. Adding it to Candidate List and Trying next Partial AID"
                )
                callback.continueWithState(selectWithCandidate(foundAid))
            } else if (foundAid.dedicatedFilenameString
                    .contains(getPartialAid().aid) && getPartialAid().partialMatchSupported
            ) {
                logger.log(
                    TAG,
                    "Superstring Match Found for ${foundAid.dedicatedFilenameString}. Adding it to Candidate List and Entering in Single Partial Select Mode"
                )
                // The same partial AID and the undropped supported list go to the single-select
                // state, so this entry is not yet consumed.
                callback.continueWithState(singleSelectWithCandidate(getPartialAid(), foundAid))
            } else {
                logger.log(
                    TAG,
                    "No valid Match Found for ${foundAid.dedicatedFilenameString}. Trying next Partial AID"
                )
                // Reached when the names differ and either no containment holds or partial
                // matching is off for this AID. The found candidate is discarded.
                callback.continueWithState(selectWithCandidate())
            }

        } catch (e: PpseParseException) {
            logger.log(TAG, "Partial Select Response is invalid: ${e.message}")
            callback.continueWithState(selectWithCandidate())
        } catch (e: EmptyCandidateListException) {
            logger.log(TAG, "Partial Select Response is invalid: ${e.message}")
            callback.continueWithState(selectWithCandidate())
        }
    }

    // Moves on to the next supported AID, keeping the given candidate if any
    fun selectWithCandidate(candidate: AidOption? = null): AidSelectorState {
        // Copying keeps this state's own list unchanged.
        val candidateList = this.candidateList.toMutableList()
        candidate?.let { candidateList.add(it) }
        // For example, supported [A, B, C], candidates [X] and candidate Y give the next state [B,
        // C] and [X, Y]. With no candidate, it gets [B, C] and [X].
        return stateFactory.partialListSelect(supportedAidList.drop(1), candidateList)
    }

    /**
     * Unlike selectWithCandidate, this keeps supportedAidList whole and pins the partial AID,
     * while still appending the new candidate.
     */
    fun singleSelectWithCandidate(partialAid: TerminalSupportedAid, newAid: AidOption): AidSelectorState =
        stateFactory.partialSingleSelect(partialAid, supportedAidList, candidateList + newAid)


}
