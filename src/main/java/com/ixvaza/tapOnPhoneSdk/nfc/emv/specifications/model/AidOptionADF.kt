/*
 * Builds a candidate that is identified by its dedicated file name tag. It gathers the label,
 * preferred name, file name and priority indicator tags, and keeps the file name's bytes along
 * with the string that BytesUtils.bytesToStringNoSpace makes from them. Priority keeps only the
 * low four bits of the indicator's first byte: for example 0x81 and 0x0F gives 1. A missing
 * indicator, or one with an empty value, gives AIDPriority().
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model

import tlv.BytesUtils
import tlv.getListTLV
import emv.EmvTags
import emv.Tlv2

class AidOptionADF(data: ByteArray) : AidOption {

    override val tags: List<Tlv2>
    override val dedicateFilenameData: ByteArray
    override val dedicatedFilenameString: String
    override val priority: AIDPriority

    init {
        // Later lookups use firstOrNull, so if a tag appears more than once, only its first
        // occurrence counts.
        tags = data.getListTLV(
            EmvTags.APPLICATION_LABEL,
            EmvTags.APPLICATION_PREFERRED_NAME,
            EmvTags.DEDICATED_FILE_NAME,
            EmvTags.APPLICATION_PRIORITY_INDICATOR
        )
        // Throws IllegalArgumentException when no file name tag is present, so no candidate can
        // exist without an identifier.
        val dfName = requireNotNull(tags.firstOrNull { it.tag == EmvTags.DEDICATED_FILE_NAME })
        dedicateFilenameData = dfName.valueBytes
        dedicatedFilenameString = BytesUtils.bytesToStringNoSpace(dedicateFilenameData)

        // Priority is taken from the low nibble of the priority indicator
        priority =
            tags
                .firstOrNull { it.tag == EmvTags.APPLICATION_PRIORITY_INDICATOR }
                ?.let { tag -> if (tag.length() > 0) AIDPriority((tag.valueBytes[0].toInt() and 0x0F).toByte()) else AIDPriority() }
                ?: AIDPriority()
    }
}
