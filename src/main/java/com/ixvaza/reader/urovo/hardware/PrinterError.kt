package com.ixvaza.reader.urovo.hardware

/**
 * code 1 to 4 are general failures; the 0xE0 to 0xFC range holds the printer status codes noted
 * beside each entry.
 */
enum class PrinterError(private val code: Int) {
    ERROR_BITMAP_MAX_WIDTH_EXCEEDED(1),
    ERROR_FILE_NOT_FOUND(2),
    ERROR_CONNECTION(3),
    ERROR_UNKNOWN(4),
    ERROR_PAPERENDED(0xF0), // Out of paper
    ERROR_HARDERR(0xF2), // Hardware error
    ERROR_OVERHEAT(0xF3), // Overheat
    ERROR_BUFOVERFLOW(0xF5), // Buffer Overflow
    ERROR_LOWVOL(0xE1), // Low voltage
    ERROR_PAPERENDING(0xF4), // Paper running out
    ERROR_MOTORERR(0xFB), // Motor Error
    ERROR_PENOFOUND(0xFC), // Pen not found
    ERROR_PAPERJAM(0xEE), // Paper jam
    ERROR_NOBM(0xF6), // No black mark
    ERROR_BUSY(0xF7), // Device Busy
    ERROR_BMBLACK(0xF8), // Black mark error
    ERROR_WORKON(0xE6), // Device Busy
    ERROR_LIFTHEAD(0xE0), // Print head lifted
    ERROR_CUTPOSITIONERR(0xE2), // Cut position error
    ERROR_LOWTEMP(0xE3); // Low temperature

    companion object {
        /**
         * Codes with no match fall back to ERROR_UNKNOWN instead of failing, e.g. getByCode(0x10)
         * returns ERROR_UNKNOWN.
         */
        fun getByCode(code: Int): PrinterError {
            return values().firstOrNull { it.code == code }?: ERROR_UNKNOWN
        }
    }
}
