/*
 * Runs AID selection as a state machine that starts from the PPSE select state. start calls
 * process on the current state, and the states act through ApduCallback. sendCommand transceives
 * the command, stores the reply in lastResponse, and passes it to currentState.onResponse.
 * continueWithState swaps in the next state and processes it. Each callback returns its result to
 * the caller, so a state's outcome travels back through these nested calls to start. There,
 * success becomes a Result and each error type becomes a specific exception.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select

import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AIDCandidateList
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionError
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state.AidSelectorState
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state.AidSelectorStateFactory
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state.AidSelectorStateResult
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.PpseParseException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import tlv.ApduCommand
import tlv.ApduResponse

internal class AidSelector(
    private val apduCommunication: ApduCommunication,
    supportedPartialCandidateList: List<TerminalSupportedAid>,
    private val logger: Logger,
) {
    companion object {
        const val TAG = "AidSelector"
    }

    /**
     * Written only by ApduCallback.sendCommand, so it stays null until the first command has been
     * sent.
     */
    private var lastResponse: ApduResponse? = null

    /**
     * The inner callback is bound to this selector, so every state the factory creates routes
     * commands and state changes through this instance's currentState and lastResponse.
     */
    private val stateFactory = AidSelectorStateFactory(
        ApduCallback(), supportedPartialCandidateList, logger
    )
    /**
     * Declared after stateFactory because Kotlin initializes properties in order, and this
     * initializer needs the factory.
     */
    private var currentState: AidSelectorState = stateFactory.selectPPSE()

    fun start(): Result {
        logger.log(TAG, "Starting AID Selection")

        return when (val stateResult = currentState.process()) {
            is AidSelectorStateResult.Success -> {
                // A success reached before any command was sent leaves no response to return, so
                // it is treated as a terminated transaction.
                if (lastResponse == null) {
                    logger.log(TAG, "Aid Selection Error. APDU Response is null")
                    throw NfcTransactionTerminatedException("APDU Response is null")
                }

                logger.log(TAG, "Aid Selection Succeed. List: ${stateResult.candidateList.map { it.dedicatedFilenameString }}")
                Result(
                    AIDCandidateList(stateResult.candidateList),
                    lastResponse!!
                )
            }
            is AidSelectorStateResult.Error -> {
                val error = stateResult.error
                logger.log(TAG, "Aid Selection Error. ${error.message}")
                // A null message becomes an empty string, so the exceptions below always get a
                // non-null message.
                val errorMessage = error.message ?: ""
                // Only empty-list and PPSE-parse errors get their own exceptions. Every other
                // type, such as TERMINATED, ends as NfcTransactionTerminatedException.
                when (error.type) {
                    AidSelectionError.Type.EMPTY_CANDIDATE_LIST -> throw EmptyCandidateListException(errorMessage)
                    AidSelectionError.Type.PPSE_PARSE_ERROR -> throw PpseParseException(errorMessage)
                    else -> { throw NfcTransactionTerminatedException(errorMessage) }
                }
            }
        }
    }

    class Result(
        val candidateList: AIDCandidateList,
        val lastResponse: ApduResponse
    )

    inner class ApduCallback : AidSelectorState.Callback {
        override fun sendCommand(apdu: ApduCommand): AidSelectorStateResult {
            val apduResponse = apduCommunication.transceive(apdu)

            // This is overwritten on every command, so Result carries the reply to the last
            // command sent, whichever state sent it.
            lastResponse = apduResponse // Saving response

            return currentState.onResponse(apduResponse)
        }

        override fun continueWithState(state: AidSelectorState): AidSelectorStateResult {
            // The state is assigned before process runs, so replies to commands the new state
            // sends during process reach its own onResponse.
            currentState = state
            return currentState.process()
        }

    }
}
