/*
 * Describes one change to a RID table: an operation code and its TLV string.
 */
package com.ixvaza.reader.urovo.hardware

class RidUpdate(val operation: Operation, val tlv: String) {

    enum class Operation(val value: Int) {
        ADD(1), DELETE(2), EMPTY(3)
    }
}
