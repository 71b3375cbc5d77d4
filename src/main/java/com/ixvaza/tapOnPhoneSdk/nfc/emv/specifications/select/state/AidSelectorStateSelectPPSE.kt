/*
 * Begins AID selection by sending SELECT for the 2PAY.SYS.DDF01 name and turning the reply into a
 * result. A successful reply is integrity-checked and parsed in DDF mode, and its candidates end
 * selection at once with Success. A parse failure or an empty list becomes a typed error. A
 * FUNC_NOT_SUPPORTED status passes control to the factory's first partial-list state, and any
 * other failing status ends with an error.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.IntegrityChecker
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionError
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionMode
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.AidCandidateListBuilder
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.PpseParseException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import tlv.ApduCommand
import tlv.ApduResponse
import apdu.ApduInstruction
import apdu.StatusWord

class AidSelectorStateSelectPPSE(
    val callback: AidSelectorState.Callback,
    val stateFactory: AidSelectorStateFactory,
    val logger: Logger
) : AidSelectorState {

    /**
     * Built once per state instance and resent unchanged by every process call.
     */
    val selectCommand = ApduCommand(ApduInstruction.SELECT, "2PAY.SYS.DDF01".toByteArray(), 0)

    companion object {
        @Deprecated("")
        const val TAG = "AidSelectorStateSelectPPSE"
    }

    override fun process(): AidSelectorStateResult {
        logger.log(TAG, "Starting PPSE Process. Sending 2PAY.SYS.DDF01 Select Command")
        return callback.sendCommand(selectCommand)
    }

    /**
     * Unlike the partial states, a valid reply here finishes selection directly instead of
     * continuing with another state.
     */
    override fun onResponse(response: ApduResponse): AidSelectorStateResult =
        if (response.isSuccess) {
            try {
                logger.log(TAG, "PPSE Response succeed. Performing Integrity Check")
                IntegrityChecker.checkSelectDDFResponse(response.data)
                // This is parsed in DDF mode, whereas the partial states parse their replies in
                // ADF mode.
                val candidateList = AidCandidateListBuilder.buildRaw(response.data, AidSelectionMode.DDF)
                logger.log(TAG, "PPSE Response is valid. Finalizing with success: ${candidateList.map {it.dedicatedFilenameString}}")
                AidSelectorStateResult.Success(candidateList)
            }
            catch (e: PpseParseException) {
                logger.log(TAG, "PPSE Response is invalid: ${e.message}")
                AidSelectorStateResult.Error(
                    AidSelectionError(
                        AidSelectionError.Type.PPSE_PARSE_ERROR,
                        e.message
                    )
                )
            }
            catch (e: EmptyCandidateListException) {
                // The log shows fixed text, but the returned error still carries the exception
                // message.
                logger.log(TAG, "PPSE Response is invalid: EMPTY_CANDIDATE_LIST")
                AidSelectorStateResult.Error(
                    AidSelectionError(
                        AidSelectionError.Type.EMPTY_CANDIDATE_LIST,
                        e.message
                    )
                )
            }

        }
        else {
            logger.log(TAG, "PPSE Response error")
            // The failing reply is branched on its status word alone, and only FUNC_NOT_SUPPORTED
            // leads to a fallback.
            when (response.statusWord) {
                StatusWord.FUNC_NOT_SUPPORTED -> {
                    logger.log(TAG, "PPSE Not Supported. Continue with PartialSelect method")
                    // Whatever the first partial-list state produces becomes this call's result.
                    callback.continueWithState(stateFactory.firstPartialListSelect())
                }
                else -> {
                    logger.log(TAG, "Other Error. ${response.statusMessage}")
                    // Every other failing status ends selection as UNSUPPORTED_RESPONSE, with the
                    // status message attached.
                    AidSelectorStateResult.Error(
                        AidSelectionError(
                            AidSelectionError.Type.UNSUPPORTED_RESPONSE,
                            response.statusMessage
                        )
                    )
                }
            }
        }

}
