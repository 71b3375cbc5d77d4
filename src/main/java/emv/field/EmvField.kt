/*
 * Contract each EMV field type implements to format and describe a bit set.
 */
package emv.field

import emv.bit.EmvBit

interface EmvField {
    fun formatValue(bits: Set<EmvBit>): String?
    fun getBitLength(): Int
    fun getByteOffset(): Int
    fun describe(bits: Set<EmvBit>?): String?
}
