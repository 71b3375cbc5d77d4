/*
 * EMV field that returns a fixed value text when the given bits match its stored bit pattern, and
 * null otherwise.
 */
package emv.field

import emv.bit.EmvBit
import emv.bit.EmvBitSets
import java.util.TreeSet

class ValueBitField(field: Set<EmvBit>, private val value: String) : EmvField {

    private val field: Set<EmvBit> = TreeSet(field)

    override fun formatValue(bits: Set<EmvBit>) =
        if (EmvBitSets.matches(field, bits)) value else null

    override fun getBitLength(): Int {
        return 1
    }

    override fun getByteOffset(): Int {
        // Taken from the last bit of the sorted pattern, converted from 1-based to 0-based.
        return field.last().byteNumber - 1
    }

    public override fun describe(bits: Set<EmvBit>?): String {
        // Without an input set, only the pattern's bits are formatted; otherwise the formatSet
        // text for the pattern (using the input's highest bit) comes first, then formatBits in
        // parentheses, with its flag true only for patterns of two or more bits.
        if (bits == null) return EmvBitSets.formatBits(field, true)
        return EmvBitSets.formatSet(field, EmvBitSets.highestBit(bits)).toString() +
                " (${
                    EmvBitSets.formatBits(
                        field,
                        field.size > 1
                    )
                })"
    }
}
