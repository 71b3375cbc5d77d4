package apdu

/**
 * The status bytes (SW1 SW2) that end a card response. Two status words are equal when their
 * bytes are; [sw2] null stands for any second byte (6Cxx gives the right length in SW2).
 */
class StatusWord(val sw1: Int, val sw2: Int?, val message: String) {

    override fun equals(other: Any?): Boolean =
        other is StatusWord && other.sw1 == sw1 && other.sw2 == sw2

    override fun hashCode(): Int = sw1 * 31 + (sw2 ?: -1)

    override fun toString(): String =
        "%02X%s %s".format(sw1, sw2?.let { "%02X".format(it) } ?: "XX", message)

    companion object {
        @JvmField val SW_9000 = StatusWord(0x90, 0x00, "Command successfully executed")
        @JvmField val SW_6C = StatusWord(0x6C, null, "Wrong length Le")
        @JvmField val SW_6985 = StatusWord(0x69, 0x85, "Conditions of use not satisfied")
        @JvmField val SW_6986 = StatusWord(0x69, 0x86, "Command not allowed")
        @JvmField val FUNC_NOT_SUPPORTED = StatusWord(0x6A, 0x81, "Function not supported")
        @JvmField val SW_1_6A81 = FUNC_NOT_SUPPORTED
        @JvmField val FIL_NOT_FOUND = StatusWord(0x6A, 0x82, "File not found")

        private val known = listOf(SW_9000, SW_6985, SW_6986, FUNC_NOT_SUPPORTED, FIL_NOT_FOUND)

        /**
         * The known status word for these bytes (so callers may compare by identity), else a new
         * one.
         */
        @JvmStatic
        fun of(sw1: Int, sw2: Int): StatusWord =
            known.firstOrNull { it.sw1 == sw1 && it.sw2 == sw2 }
                ?: if (sw1 == SW_6C.sw1) SW_6C else StatusWord(sw1, sw2, "Unknown status")
    }
}
