/*
 * Handles the first step of partial-list selection. It behaves like the ordinary partial-list
 * state, except that a response with status word 6A81 ends selection at once with a TERMINATED
 * error. All other responses go to the inherited handling. Because it subclasses the list state,
 * its process and select command are the same.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionError
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import tlv.ApduResponse
import apdu.StatusWord

internal class AidSelectorStateFirstPartialListSelection(
    callback: AidSelectorState.Callback,
    stateFactory: AidSelectorStateFactory,
    supportedAidList: List<TerminalSupportedAid>,
    candidateList: List<AidOption> = emptyList(),
    logger: Logger,
): AidSelectorStatePartialListSelection(callback, stateFactory,  supportedAidList,  candidateList, logger) {
    override fun onResponse(response: ApduResponse): AidSelectorStateResult {

        if(response.statusWord == StatusWord.SW_1_6A81) {
            logger.log("AidSelectorStateSelectPartialSelect", "Partial Select Response Error 6A81. Finalizing with error : TERMINATED")
            // The response description becomes the error message. AidSelector maps TERMINATED to
            // NfcTransactionTerminatedException through its fallback branch.
            return AidSelectorStateResult.Error(
                AidSelectionError(
                    AidSelectionError.Type.TERMINATED,
                    response.description
                )
            )
        } else {
            return super.onResponse(response)
        }
    }
}
