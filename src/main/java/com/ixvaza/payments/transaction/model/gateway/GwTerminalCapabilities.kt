/*
 * Describes what a payment terminal can do, as a tree of nullable flags grouped into
 * authentication, output and reading capabilities. Callers can fill every field directly, or pass
 * a GwReaderType to the secondary constructor, which derives the flags from lookup tables in the
 * private companion object. Each table is a when without an else branch, so every reader type must
 * be listed in all three.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwTerminalCapabilities (
    val authentication: Authentication?,
    val cardCaptureCapable: Boolean?,
    val maxPinLength: Int?,
    val outputCapabilities: Output?,
    val readingCapabilities: Reading?
) {
    /**
     * Only PIN entry, output and reading vary by reader, and the other fields are fixed; for
     * example, Phone yields PIN entry true, a display without print, and contactless chip as its
     * only reading capability.
     */
    constructor(readerType:GwReaderType) : this(
        authentication = Authentication(
            otherAuthenticationCapable = false,
            pinEntryCapable = isPinEntryCapable(readerType),
            signatureAnalysisCapable = false
        ),
        cardCaptureCapable = false,
        maxPinLength = null,
        outputCapabilities = outputCapabilitiesFor(readerType),
        readingCapabilities = readingCapabilitiesFor(readerType)
    )
    /**
     * The companion tables build this positionally, so reordering these fields would silently
     * reassign the flags.
     */
    data class Reading(
        val chipCapable: Boolean?,
        val contactlessChipCapable: Boolean?,
        val contactlessMagneticStripeCapable: Boolean?,
        val keyedCapable: Boolean?,
        val ocrCapable: Boolean?,
        val swipeCapable: Boolean?
    )

    data class Output(
        val displayCapable: Boolean?,
        val printCapable: Boolean?
    )

    data class Authentication(
        val otherAuthenticationCapable: Boolean?,
        val pinEntryCapable: Boolean?,
        val signatureAnalysisCapable: Boolean?
    )

    private companion object {
        fun outputCapabilitiesFor(readerType: GwReaderType): Output =
            when (readerType) {
                GwReaderType.UrovoSmartPos -> Output(true, true)
                GwReaderType.QposCute, GwReaderType.QposMini, GwReaderType.Phone -> Output(true, false)
                GwReaderType.QposBt, GwReaderType.MagicPos -> Output(false, false)
            }

        /** Whether the given [GwReaderType] supports PIN entry. */
        fun isPinEntryCapable(readerType: GwReaderType): Boolean =
            when (readerType) {
                GwReaderType.UrovoSmartPos, GwReaderType.QposCute, GwReaderType.QposMini,
                GwReaderType.Phone -> true
                GwReaderType.QposBt, GwReaderType.MagicPos -> false
            }

        fun readingCapabilitiesFor(readerType: GwReaderType): Reading =
            when (readerType) {
                // UrovoSmartPos reads in every way except OCR, and no reader type here sets
                // ocrCapable.
                GwReaderType.UrovoSmartPos -> Reading(true, true, true, true, false, true)
                GwReaderType.QposCute, GwReaderType.QposMini -> Reading(true, true, false, true, false, true)
                GwReaderType.Phone -> Reading(false, true, false, false, false, false)
                GwReaderType.QposBt -> Reading(true, false, false, false, false, true)
                GwReaderType.MagicPos -> Reading(true, true, true, false, false, true)
            }
    }
}
