/*
 * Parses tag-length-value byte arrays with TlvInputStream. getListTLV collects every element whose
 * tag is in the wanted set and descends into constructed elements that don't match, while
 * isValidTlv checks that each element, nested ones included, parses. getNextTLV reads one element
 * and yields null when fewer than two bytes remain, when the declared length exceeds what is left,
 * or when parsing throws.
 */
package tlv

import emv.EmvTag
import emv.Tlv
import io.IoUtils
import java.io.ByteArrayInputStream
import java.io.IOException
import stream.TlvInputStream
import stream.TlvLengthEncoder
import util.TagUtils

fun ByteArray.getListTLV(vararg pTag: EmvTag): List<Tlv> {
    val listTLV = ArrayList<Tlv>()

    val inputStream = TlvInputStream(ByteArrayInputStream(this))

    try {
        while (inputStream.available() > 0) {
            // A null element ends the scan with what was collected so far.
            val tlv = inputStream.getNextTLV() ?: return listTLV

            // A matching constructed element is kept whole and is not searched further.
            if (TagUtils.containsTag(pTag, tlv.tag)) {
                listTLV += tlv
            } else if (tlv.tag.isConstructed) {
                listTLV.addAll(tlv.valueBytes.getListTLV(*pTag))
            }
        }
    } catch (ignored: IOException) {
    } finally {
        IoUtils.close(inputStream)
    }
    return listTLV
}

fun TlvInputStream.getNextTLV(): Tlv? {
    var tlv: Tlv? = null

    try {
        if (available() < 2) {
            return null
        }

        val tag = TlvUtil.parseTag(readTagBytes())
        val length = readLength()

        if (available() >= length) {
            tlv = Tlv(tag, length, TlvLengthEncoder.encode(length), readValue())
        }
    } catch (ignored: IOException) {
    } catch (ignored: IllegalArgumentException) {
    } finally {
        IoUtils.close(this)
    }

    return tlv
}

fun ByteArray.isValidTlv(): Boolean {
    val inputStream = TlvInputStream(ByteArrayInputStream(this))

    try {
        while (inputStream.available() > 0) {
            val tlv = inputStream.getNextTLV()

            if (tlv == null) {
                return false
            } else if (tlv.tag.isConstructed && !tlv.valueBytes.isValidTlv()) {
                return false
            }
        }
    } catch (ignored: IOException) {
    } finally {
        IoUtils.close(inputStream)
    }
    return true
}
