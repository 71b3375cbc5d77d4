/*
 * Maps the terminal library's UIRDMessageID values onto the SDK's UserInterfaceRDMessage enum, so
 * callers see only SDK types. JvmName keeps the Java facade named UserInterfaceRDMessageKt rather
 * than UserInterfaceRDMessageKtKt. Java code therefore calls
 * UserInterfaceRDMessageKt.toUserInterfaceRDMessage(id).
 */
@file:JvmName("UserInterfaceRDMessageKt")

package com.ixvaza.tapOnPhoneSdk.nfc

import com.sylatix.terminalsdk.objects.UserInterfaceData

/**
 * The when has no else branch, so it must list every library constant. Every SDK constant is
 * reached, but the mapping is not one-to-one.
 */
fun UserInterfaceData.UIRDMessageID.toUserInterfaceRDMessage(): UserInterfaceRDMessage {
    return when (this) {
        UserInterfaceData.UIRDMessageID.APPROVED -> UserInterfaceRDMessage.APPROVED
        UserInterfaceData.UIRDMessageID.DECLINED -> UserInterfaceRDMessage.DECLINED
        // TRANSACTION_FAIL has no SDK counterpart and is reported as DECLINED, so two library
        // values end up as DECLINED.
        UserInterfaceData.UIRDMessageID.TRANSACTION_FAIL -> UserInterfaceRDMessage.DECLINED
        UserInterfaceData.UIRDMessageID.ENTER_PIN -> UserInterfaceRDMessage.ENTER_PIN
        UserInterfaceData.UIRDMessageID.NOT_ACCEPTED -> UserInterfaceRDMessage.NOT_ACCEPTED
        UserInterfaceData.UIRDMessageID.PROCESSING_ERROR -> UserInterfaceRDMessage.PROCESSING_ERROR
        UserInterfaceData.UIRDMessageID.REMOVE_CARD -> UserInterfaceRDMessage.REMOVE_CARD
        UserInterfaceData.UIRDMessageID.WELCOME -> UserInterfaceRDMessage.WELCOME
        UserInterfaceData.UIRDMessageID.PRESENT_CARD -> UserInterfaceRDMessage.PRESENT_CARD
        UserInterfaceData.UIRDMessageID.PROCESSING -> UserInterfaceRDMessage.PROCESSING
        UserInterfaceData.UIRDMessageID.CARD_READ_OK_REMOVE_CARD -> UserInterfaceRDMessage.CARD_READ_OK_REMOVED_CARD
        UserInterfaceData.UIRDMessageID.PLEASE_INSERT_OR_SWIPE_CARD -> UserInterfaceRDMessage.PLEASE_INSERT_OR_SWIPE_CARD
        UserInterfaceData.UIRDMessageID.PRESENT_ONLY_ONE_CARD -> UserInterfaceRDMessage.PRESENT_ONLY_ONE_CARD
        UserInterfaceData.UIRDMessageID.APPROVED_PLEASE_SIGN -> UserInterfaceRDMessage.APPROVED_PLEASE_SIGN
        // ANOTHER_MSCARD is reported as AUTHORISING.
        UserInterfaceData.UIRDMessageID.ANOTHER_MSCARD -> UserInterfaceRDMessage.AUTHORISING
        UserInterfaceData.UIRDMessageID.ERROR_OTHER_CARD -> UserInterfaceRDMessage.ERROR_OTHER_CARD
        UserInterfaceData.UIRDMessageID.PLEASE_INSERT_CARD -> UserInterfaceRDMessage.PLEASE_INSERT_CARD
        UserInterfaceData.UIRDMessageID.CLEAR_DISPLAY_MSG -> UserInterfaceRDMessage.CLEAR_DISPLAY
        UserInterfaceData.UIRDMessageID.SEE_PHONE -> UserInterfaceRDMessage.SEE_PHONE
        UserInterfaceData.UIRDMessageID.TRY_AGAIN -> UserInterfaceRDMessage.TRY_AGAIN
        UserInterfaceData.UIRDMessageID.NA -> UserInterfaceRDMessage.NA
        // IPS_SPECIFIC_START and IPS_SELECT_APPLICATION map to SDK constants that both carry
        // identifier 0x40, so after mapping only the enum constant tells them apart.
        UserInterfaceData.UIRDMessageID.IPS_SPECIFIC_START -> UserInterfaceRDMessage.IPS_SPECIFIC_START
        UserInterfaceData.UIRDMessageID.IPS_SELECT_APPLICATION -> UserInterfaceRDMessage.IPS_SELECT_APP
        UserInterfaceData.UIRDMessageID.IPS_SELECTING_APPLICATION -> UserInterfaceRDMessage.IPS_SELECTING_APP
        UserInterfaceData.UIRDMessageID.IPS_PIN_ENTRY -> UserInterfaceRDMessage.IPS_PIN_ENTRY
        UserInterfaceData.UIRDMessageID.IPS_PIN_BY_PASS -> UserInterfaceRDMessage.IPS_PIN_BYPASS
        UserInterfaceData.UIRDMessageID.IPS_SPECIFIC_END -> UserInterfaceRDMessage.IPS_SPECIFIC_END
    }
}
