// Stand-in for the MasterCard contactless kernel library's UserInterfaceData (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

/**
 * User Interface Request Data (EMV Book A): the message to show, the reader status and how long to
 * hold the message, in tenths of a second.
 */
public class UserInterfaceData {

    public enum UIRDMessageID {
        APPROVED, DECLINED, TRANSACTION_FAIL, ENTER_PIN, NOT_ACCEPTED, PROCESSING_ERROR, REMOVE_CARD,
        WELCOME, PRESENT_CARD, PROCESSING, CARD_READ_OK_REMOVE_CARD, PLEASE_INSERT_OR_SWIPE_CARD,
        PRESENT_ONLY_ONE_CARD, APPROVED_PLEASE_SIGN, ANOTHER_MSCARD, ERROR_OTHER_CARD, PLEASE_INSERT_CARD,
        CLEAR_DISPLAY_MSG, SEE_PHONE, TRY_AGAIN, NA, IPS_SPECIFIC_START, IPS_SELECT_APPLICATION,
        IPS_SELECTING_APPLICATION, IPS_PIN_ENTRY, IPS_PIN_BY_PASS, IPS_SPECIFIC_END
    }

    public enum UIRDStatus { NOT_READY, IDLE, READY_TO_READ, PROCESSING, CARD_READ_SUCCESSFULLY, PROCESSING_ERROR, NA }

    private UIRDMessageID messageIdentifier = UIRDMessageID.NA;
    private UIRDStatus status = UIRDStatus.NA;
    private int holdTime;

    public UIRDMessageID getMessageIdentifier() { return messageIdentifier; }
    public void setMessageIdentifier(UIRDMessageID value) { messageIdentifier = value; }
    public UIRDStatus getStatus() { return status; }
    public void setStatus(UIRDStatus value) { status = value; }
    public int getHoldTime() { return holdTime; }
    public void setHoldTime(int value) { holdTime = value; }

    @Override
    public String toString() {
        return "User Interface Request: Message=" + messageIdentifier + " Status=" + status + " Hold Time=" + holdTime;
    }
}
