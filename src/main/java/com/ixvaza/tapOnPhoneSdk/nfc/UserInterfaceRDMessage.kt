/*
 * UI message identifiers and texts passed to TapOnPhoneCallback.displayUserInterfaceDataStatus.
 * toString renders both; for example, APPROVED gives "Message identifier: 3 - Message: Approved".
 */
package com.ixvaza.tapOnPhoneSdk.nfc

enum class UserInterfaceRDMessage(
    val uIRDMessageID: Int,
    val uIRDMessage: String
) {
    APPROVED(3, "Approved"),
    DECLINED(7,"Declined"),
    ENTER_PIN(9,"Please enter your PIN"),
    NOT_ACCEPTED(12,"Not accepted"),
    PROCESSING_ERROR(15,"Processing error"),
    REMOVE_CARD(16,"Please Remove card"),
    WELCOME(20,"Welcome"),
    PRESENT_CARD(21,"Present card"),
    PROCESSING(22,"Processing"),
    CARD_READ_OK_REMOVED_CARD(23,"Card read OK Please remove card"),
    PLEASE_INSERT_OR_SWIPE_CARD(24,"Please insert or swipe card"),
    PRESENT_ONLY_ONE_CARD(25,"Please present one card only"),
    APPROVED_PLEASE_SIGN(26,"Approved Please sign"),
    AUTHORISING(27, "Authorising Please Wait"),
    ERROR_OTHER_CARD(28, "ERROR - OTHER CARD"),
    PLEASE_INSERT_CARD(29, "Please insert card"),
    CLEAR_DISPLAY(30,"CLEAR DISPLAY"),
    SEE_PHONE(32,"See Phone"),
    TRY_AGAIN(33,"TRY AGAIN"),
    /**
     * NA uses 0xFF, which is 255.
     */
    NA(0xFF,"NA"),
    IPS_SPECIFIC_START(0x40,"Specific Start"),
    /**
     * Shares 0x40 with IPS_SPECIFIC_START, so uIRDMessageID alone cannot tell these two apart.
     */
    IPS_SELECT_APP(0x40,"Select Application"),
    IPS_SELECTING_APP(0x41,"Selecting  Application"),
    IPS_PIN_ENTRY(0x42,"PIN Entry"),
    IPS_PIN_BYPASS(0x43,"PIN Bypass"),
    IPS_SPECIFIC_END(0x7F,"Specific End");

    override fun toString(): String {
        return "Message identifier: $uIRDMessageID - Message: $uIRDMessage"
    }
}
