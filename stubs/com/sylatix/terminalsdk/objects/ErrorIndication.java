// Stand-in for the MasterCard contactless kernel library's ErrorIndication (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

/**
 * The Error Indication data object (EMV Book A): the level 1, 2 and 3 errors of a transaction and
 * the message to show.
 */
public class ErrorIndication {

    public enum L1_Error_Code { OK, TIMEOUT_ERROR, TRANSMISSION_ERROR, PROTOCOL_ERROR }

    public enum L2_Error_Code {
        OK, CARD_DATA_MISSING, CAM_FAILED, STATUS_BYTES, PARSING_ERROR, MAX_LIMIT_EXCEEDED,
        CARD_DATA_ERROR, MAGSTRIPE_NOT_SUPPORTED, NO_PPSE, PPSE_FAULT, EMPTY_CANDIDATE_LIST,
        IDS_READ_ERROR, IDS_WRITE_ERROR, IDS_DATA_ERROR, IDS_NO_MATCHING_AC, TERMINAL_DATA_ERROR
    }

    public enum L3_Error_Code { OK, TIME_OUT, STOP, AMOUNT_NOT_PRESENT }

    public enum MessageId { NA, ERROR_OTHER_CARD, TRY_AGAIN, PROCESSING_ERROR, NOT_ACCEPTED }

    private L1_Error_Code l1Error = L1_Error_Code.OK;
    private L2_Error_Code l2Error = L2_Error_Code.OK;
    private L3_Error_Code l3Error = L3_Error_Code.OK;
    private MessageId messageId = MessageId.NA;

    public L1_Error_Code getL1Error() { return l1Error; }
    public void setL1Error(L1_Error_Code value) { l1Error = value; }
    public L2_Error_Code getL2Error() { return l2Error; }
    public void setL2Error(L2_Error_Code value) { l2Error = value; }
    public L3_Error_Code getL3Error() { return l3Error; }
    public void setL3Error(L3_Error_Code value) { l3Error = value; }
    public MessageId getMessageId() { return messageId; }
    public void setMessageId(MessageId value) { messageId = value; }

    @Override
    public String toString() {
        return "Error Indication: L1=" + l1Error + " L2=" + l2Error + " L3=" + l3Error + " Msg=" + messageId;
    }
}
