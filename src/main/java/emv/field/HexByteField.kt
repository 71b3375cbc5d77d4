/*
 * EMV field that compares a whole byte's bit pattern with a given set and, on a match, yields a
 * fixed decoded text.
 */
package emv.field

import emv.bit.EmvBit
import emv.bit.EmvBitSets
import java.util.TreeSet

class HexByteField constructor(
    field: Set<EmvBit>,
    private val byteNumber: Int,
    private val hexValue: String,
    private val decodedValue: String
) : EmvField {
    /**
     * The pattern is copied into a TreeSet, so later changes to the caller's set do not affect it.
     */
    private val field: Set<EmvBit> = TreeSet(field)

    override fun formatValue(bits: Set<EmvBit>) =
        if (EmvBitSets.matches(field, bits)) decodedValue else null

    override fun getBitLength(): Int {
        return 1
    }

    /**
     * byteNumber is 1-based, so byte 1 maps to offset 0.
     */
    override fun getByteOffset(): Int {
        return byteNumber - 1
    }

    override fun describe(bits: Set<EmvBit>?): String {
        return "Byte $byteNumber = 0x$hexValue"
    }
}
