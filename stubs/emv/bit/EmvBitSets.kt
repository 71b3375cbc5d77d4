// STAND-IN: a part of the emv-bertlv library (EMV bit fields), which no registry here serves; only
// the members the tree's emv.field decoders call.
package emv.bit

/**
 * Stand-in for the emv-bertlv library's helpers over sets of [EmvBit]: matching a field's bits
 * against a decoded value and writing them out.
 */
object EmvBitSets {

    /**
     * True when every bit of the field has the same state in the value's bits.
     */
    fun matches(field: Set<EmvBit>, bits: Set<EmvBit>): Boolean = bits.containsAll(field)

    /**
     * The last bit in reading order (the rightmost bit of the last byte), or null for no bits.
     */
    fun highestBit(bits: Set<EmvBit>): EmvBit? = bits.maxOrNull()

    /**
     * The field's bits as a bit string as long as the value (up to the byte of [highest]): each of
     * the field's bits as 1 or 0 in its place, every other bit as x, a space between bytes.
     * For example the field (1,8)=1 within two bytes reads "1xxxxxxx xxxxxxxx".
     */
    fun formatSet(field: Set<EmvBit>, highest: EmvBit?): String {
        val byteCount = maxOf(highest?.byteNumber ?: 0, field.maxOfOrNull { it.byteNumber } ?: 0)
        val text = StringBuilder()
        for (byte in 1..byteCount) {
            if (byte > 1) text.append(' ')
            for (bit in 8 downTo 1) {
                val fieldBit = field.firstOrNull { it.byteNumber == byte && it.bitNumber == bit }
                text.append(fieldBit?.value ?: "x")
            }
        }
        return text.toString()
    }

    /**
     * Each bit as "Byte b, Bit n", with " = 1" or " = 0" when [withValues], joined by ", ".
     */
    fun formatBits(bits: Set<EmvBit>, withValues: Boolean): String =
        bits.sorted().joinToString(", ") {
            if (withValues) it.toString() else "Byte ${it.byteNumber}, Bit ${it.bitNumber}"
        }
}
