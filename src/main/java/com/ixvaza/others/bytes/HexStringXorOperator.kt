/*
 * Applies byte-wise XOR to two hex strings of equal length and returns the result as uppercase
 * hex. For example, "0F" xor "F0" gives "FF".
 */
package com.ixvaza.others.bytes

import com.ixvaza.others.bytes.converter.hexToByteArray
import com.ixvaza.others.bytes.converter.toHexString
import kotlin.experimental.xor

class HexStringXorOperator {

    /**
     * Even length is required so that every pair of characters decodes to one byte and the two
     * zipped arrays line up.
     */
    private fun haveSameEvenLength(first: String, second: String) =
        first.length % 2 == 0 && first.length == second.length

    fun doXor(first: String, second: String): String {
        require(haveSameEvenLength(first, second)) { BAD_LENGTH_EXCEPTION_MESSAGE }
        return first.hexToByteArray()
            .zip(second.hexToByteArray())
            .map { (a, b) -> a xor b }
            .toByteArray()
            .toHexString()
    }

    companion object {
        const val BAD_LENGTH_EXCEPTION_MESSAGE = "first and second must have same length to operate"
    }
}
