// STAND-IN: a part of the emv-bertlv library (EMV bit fields), which no registry here serves; only
// the members the tree's emv.field decoders call.
package emv.bit

/**
 * Stand-in for the emv-bertlv library's bit of an EMV bit string (the library is not served here):
 * one bit of a value, addressed the way the EMV specifications number them, byte 1 first and bit 8
 * the leftmost bit of its byte. Bits sort in that reading order: by byte, then from bit 8 down to
 * bit 1, a cleared bit before a set one.
 */
data class EmvBit(val byteNumber: Int, val bitNumber: Int, val isSet: Boolean) : Comparable<EmvBit> {

    val value: String get() = if (isSet) "1" else "0"

    override fun compareTo(other: EmvBit): Int {
        if (byteNumber != other.byteNumber) return byteNumber.compareTo(other.byteNumber)
        if (bitNumber != other.bitNumber) return other.bitNumber.compareTo(bitNumber)
        return isSet.compareTo(other.isSet)
    }

    override fun toString(): String = "Byte $byteNumber, Bit $bitNumber = $value"
}
