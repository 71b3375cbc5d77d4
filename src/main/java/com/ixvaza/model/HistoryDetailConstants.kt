/*
 * Holds the string codes for a history entry's input mode; PAYMENT_LINK holds "ECOMMERCE".
 */
package com.ixvaza.model

object HistoryDetailConstants {

    object InputMode {

        val EMV = "EMV"
        val NFC = "NFC"
        val NFC_PHONE = "NFC_PHONE"
        val QR = "QR"
        val SWIPE = "SWIPE"
        val MANUAL = "MANUAL"
        val PAYMENT_LINK = "ECOMMERCE"

    }

}
