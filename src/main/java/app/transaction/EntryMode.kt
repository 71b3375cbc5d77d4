/*
 * Enumerates three card entry modes: swipe, chip and NFC.
 */
package app.transaction

enum class EntryMode {
    Swipe,
    Chip,
    Nfc
}
