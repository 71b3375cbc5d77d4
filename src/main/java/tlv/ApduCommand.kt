package tlv

import apdu.ApduInstruction

/**
 * One command APDU: CLA INS P1 P2, then Lc and the data when there is data, then Le (0 asks for
 * up to 256 bytes).
 */
class ApduCommand(
    val instruction: ApduInstruction,
    val p1: Int,
    val p2: Int,
    val data: ByteArray,
    val le: Int,
) {
    constructor(instruction: ApduInstruction, data: ByteArray, options: Int) :
        this(instruction, instruction.p1, instruction.p2, data, options)

    constructor(instruction: ApduInstruction, p1: Int, p2: Int, le: Int) :
        this(instruction, p1, p2, ByteArray(0), le)

    val bytes: ByteArray
        get() {
            val out = java.io.ByteArrayOutputStream()
            out.write(instruction.cla)
            out.write(instruction.ins)
            out.write(p1)
            out.write(p2)
            if (data.isNotEmpty()) {
                out.write(data.size)
                out.write(data)
            }
            out.write(le)
            return out.toByteArray()
        }

    fun toBytes(): ByteArray = bytes
}
