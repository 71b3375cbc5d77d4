package emv.field

import emv.bit.EmvBit
import java.util.BitSet

class BitRangeField
/**
 * @param byteNumber the address of the byte (1-based left to right)
 * @param firstBit the leftmost bit number of the range within the byte (1-based)
 * @param lastBit the rightmost bit number of the range within the byte (1-based)
 */ internal constructor(
    private val byteNumber: Int,
    private val firstBit: Int,
    private val lastBit: Int,
    private val name: String
) : EmvField {
    init {
        // Bit numbers fall from left to right, so firstBit is the larger one.
        require(lastBit <= firstBit) { "Must be left to right order: $lastBit > $firstBit" }
    }

    override fun formatValue(bits: Set<EmvBit>): String {
        val bitSet = BitSet(8)
        for (bit in bits) {
            // Bits outside the range are skipped, so no mask is needed after shifting.
            if (bit.byteNumber == byteNumber && bit.bitNumber <= firstBit && bit.bitNumber >= lastBit)
                bitSet.set(bit.bitNumber - 1, bit.isSet)
        }
        // toByteArray puts bits 1-8 in bytes[0] and is empty when no bit is set, which gives 0.
        val bytes = bitSet.toByteArray()
        // Example: bits 6-5 with bit 6 set gives byte 0x20 = 32, and 32 >>> 4 = 2.
        val value = if (bytes.isNotEmpty()) (bytes[0].toInt() and 0xFF) ushr (lastBit - 1) else 0
        return "$name = $value"
    }

    override fun getBitLength(): Int {
        return 1
    }

    override fun getByteOffset(): Int {
        return byteNumber - 1
    }

    override fun describe(bits: Set<EmvBit>?): String? {
        return "Byte $byteNumber Bits $firstBit-$lastBit"
    }
}
