/*
 * Describes one change to an AID table: an operation code, the card interface it targets, and the
 * TLV string that carries the entry.
 */
package com.ixvaza.reader.urovo.hardware

class AidUpdate(val operation: Operation, val aidInterface: AidInterface, val tlv: String) {

    enum class Operation(val value:Int) {
        /**
         * Each operation carries an explicit numeric value, so a caller passes value rather than
         * the ordinal, which here is one lower.
         */
        ADD(1), DELETE(2), EMPTY(3)
    }

    enum class AidInterface { CONTACT, CONTACTLESS, ALL }
}
