package tlv

import emv.EmvTag
import emv.EmvTags
import emv.TagImpl
import emv.Tlv2
import io.IoUtils
import java.io.ByteArrayInputStream
import java.io.IOException
import stream.TlvInputStream

/**
 * One entry of a data object list (PDOL, CDOL...): the tag the card asks for and the value length.
 */
class TagAndLength(val tag: EmvTag, val length: Int) {
    override fun toString(): String = "$tag length: $length"
}

object TlvUtil {

    /** The known tag with these bytes, else an unknown tag that keeps them. */
    @JvmStatic
    fun searchTagById(tagBytes: ByteArray): EmvTag =
        EmvTags.fromBytes(tagBytes) ?: TagImpl(tagBytes, "[UNKNOWN TAG]")

    @JvmStatic
    fun parseTag(tagBytes: ByteArray): EmvTag = searchTagById(tagBytes)

    @JvmStatic
    fun findTlv(tlvs: List<Tlv2>, tag: EmvTag): Tlv2? = tlvs.firstOrNull { it.tag == tag }

    /** The value of the first element with this tag, searched through constructed values too. */
    @JvmStatic
    fun findTagValue(data: ByteArray?, tag: EmvTag): ByteArray? =
        data?.getListTLV(tag)?.firstOrNull()?.valueBytes

    /**
     * The value of the first element with one of these tags. Without [recursive] only the elements
     * at the top level of [data] are looked at.
     */
    @JvmStatic
    fun findTlvValue(data: ByteArray?, recursive: Boolean, vararg tags: EmvTag): ByteArray? {
        if (data == null) return null
        if (recursive) return data.getListTLV(*tags).firstOrNull()?.valueBytes
        val input = TlvInputStream(ByteArrayInputStream(data))
        try {
            while (input.available() > 0) {
                val tlv = input.getNextTLV() ?: return null
                if (tags.any { it == tlv.tag }) return tlv.valueBytes
            }
        } catch (ignored: IOException) {
        } finally {
            IoUtils.close(input)
        }
        return null
    }

    /** A data object list: tag and length pairs with no values. */
    @JvmStatic
    fun getTagAndLengthList(data: ByteArray): List<TagAndLength> {
        val list = mutableListOf<TagAndLength>()
        val input = TlvInputStream(ByteArrayInputStream(data))
        try {
            while (input.available() > 0) {
                val tag = searchTagById(input.readTag())
                list += TagAndLength(tag, input.readLength())
            }
        } catch (ignored: IOException) {
        } finally {
            IoUtils.close(input)
        }
        return list
    }

    /** The byte count of the data a DOL asks for: the sum of its lengths. */
    @JvmStatic
    fun buildDolData(dol: List<TagAndLength>): Int = dol.sumOf { it.length }
}
