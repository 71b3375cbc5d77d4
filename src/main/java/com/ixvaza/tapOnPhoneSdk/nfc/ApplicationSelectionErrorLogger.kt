/*
 * Writes fixed outcome records to the injected Logger for four application-selection failures.
 * Each method logs an OutcomeParameterSet first, then an ErrorIndication, and, in the two
 * card-rejection cases, a UserInterfaceData as well. Each object's toString is logged under a
 * title. Nothing is returned or kept: the objects exist only to produce the log text.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.sylatix.terminalsdk.objects.ErrorIndication
import com.sylatix.terminalsdk.objects.OutcomeParameterSet
import com.sylatix.terminalsdk.objects.UserInterfaceData

/**
 * Log titles shared by all four methods; the UserInterfaceData title is written inline instead.
 */
private const val OUTCOME_PARAMETER_SET = "OutcomeParameterSet"
private const val ERROR_INDICATOR = "ErrorIndicator"

class ApplicationSelectionErrorLogger(private val logger: Logger) {
    /**
     * Aborted selection: END_APPLICATION with start NA, discretionary data flagged, and an L3 STOP
     * error.
     */
    fun logAborted() {
        val outcomeParameterSet = OutcomeParameterSet()
        outcomeParameterSet.status = OutcomeParameterSet.Status.END_APPLICATION
        outcomeParameterSet.start = OutcomeParameterSet.Start.NA
        outcomeParameterSet.discretionaryDataStatus = true
        logger.log(OUTCOME_PARAMETER_SET, outcomeParameterSet.toString())

        val errorCode = ErrorIndication()
        errorCode.l3Error = ErrorIndication.L3_Error_Code.STOP
        logger.log(ERROR_INDICATOR, errorCode.toString())
    }

    /**
     * Communication failure: TRY_AGAIN with restart at B, and an L1 TIMEOUT_ERROR.
     */
    fun logCommunicationError() {
        val outcomeParameterSet = OutcomeParameterSet()
        outcomeParameterSet.status = OutcomeParameterSet.Status.TRY_AGAIN
        outcomeParameterSet.start = OutcomeParameterSet.Start.B
        outcomeParameterSet.discretionaryDataStatus = true
        logger.log(OUTCOME_PARAMETER_SET, outcomeParameterSet.toString())

        val errorCode = ErrorIndication()
        errorCode.l1Error = ErrorIndication.L1_Error_Code.TIMEOUT_ERROR
        logger.log(ERROR_INDICATOR, errorCode.toString())
    }

    /**
     * Empty candidate list: ends the application, requests the UI on the outcome, and records L2
     * EMPTY_CANDIDATE_LIST. ERROR_OTHER_CARD is set both as the error message id and as the UI
     * message.
     */
    fun logEmtpyCandiateListError() {
        val out = OutcomeParameterSet()
        out.status = OutcomeParameterSet.Status.END_APPLICATION;
        out.start = OutcomeParameterSet.Start.NA;
        out.setUIRequestedOnOutcomeStatus(true);
        logger.log(OUTCOME_PARAMETER_SET, out.toString())

        val err = ErrorIndication()
        err.l2Error = ErrorIndication.L2_Error_Code.EMPTY_CANDIDATE_LIST
        err.messageId = ErrorIndication.MessageId.ERROR_OTHER_CARD
        logger.log(ERROR_INDICATOR, err.toString())

        val ui = UserInterfaceData()
        ui.messageIdentifier = UserInterfaceData.UIRDMessageID.ERROR_OTHER_CARD
        ui.status = UserInterfaceData.UIRDStatus.NOT_READY
        // logPpseParseError uses the same hold time 13, so the two UI records are set to identical
        // values.
        ui.holdTime = 13
        logger.log("UserInterfaceData", ui.toString())
    }

    /**
     * Same as logEmtpyCandiateListError except that the L2 error is PARSING_ERROR; the UI fields
     * are only assigned in a different order.
     */
    fun logPpseParseError() {
        val out = OutcomeParameterSet()
        out.status = OutcomeParameterSet.Status.END_APPLICATION;
        out.start = OutcomeParameterSet.Start.NA;
        out.setUIRequestedOnOutcomeStatus(true);
        logger.log(OUTCOME_PARAMETER_SET, out.toString())

        val err = ErrorIndication()
        err.l2Error = ErrorIndication.L2_Error_Code.PARSING_ERROR

        err.messageId = ErrorIndication.MessageId.ERROR_OTHER_CARD
        logger.log(ERROR_INDICATOR, err.toString())

        val ui = UserInterfaceData()
        ui.status = UserInterfaceData.UIRDStatus.NOT_READY
        ui.holdTime = 13
        ui.messageIdentifier = UserInterfaceData.UIRDMessageID.ERROR_OTHER_CARD
        logger.log("UserInterfaceData", ui.toString())
    }
}
