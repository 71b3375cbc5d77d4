// Stand-in for the root decoder of the emv-bertlv library (io.github.binaryfoo), which no registry
// here serves: only what the TLV helpers call. It reads the BER-TLV hex with the tree's own
// tlv2 parser and gives one node per element, constructed elements with their children.
package tlvdecode

import tlv2.SingleBitTagMode
import tlv2.decodeHex
import tlv2.toHexString
import tlv2.TlvNode as BerTlv

/** The tag of a decoded element. */
class TlvNodeTag(val bytes: ByteArray) {
    val hexValue: String
        get() = toHexString(bytes)

    override fun toString(): String = hexValue
}

/** One decoded element: its tag, its BER-TLV, its value as text and the elements it holds. */
class TlvNode(
    val tag: TlvNodeTag?,
    val tlv: BerTlv?,
    val decodedData: String?,
    val children: List<TlvNode>,
)

class TlvDecoder {

    /**
     * Decodes [input] (hex) as BER-TLV. [meta] names the tag dictionary and [tagMetaName] the kind
     * of element the input starts with; constructed elements are always read into their children.
     */
    fun decode(input: String, meta: String, tagMetaName: String): List<TlvNode> =
        BerTlv.parseList(decodeHex(input), true, SingleBitTagMode).map { toNode(it) }

    private fun toNode(tlv: BerTlv): TlvNode =
        TlvNode(
            tag = TlvNodeTag(tlv.tag.bytes.toByteArray()),
            tlv = tlv,
            decodedData = tlv.valueHex,
            children = tlv.children.map { toNode(it) },
        )
}
