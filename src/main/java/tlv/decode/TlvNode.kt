/*
 * Represents one decoded TLV element as a tree node. Each node holds its raw text, its decoded
 * text and an index range within the full decoding, plus an optional tag, a parsed TlvNode2 and
 * child nodes. Companion factories build leaf, raw or tag-based nodes. Some of them fill
 * background descriptions, either from DescriptionCatalog for the raw text or from the frame that
 * a PosResponse returns for the tag. The search helpers walk the tree through childrenView and
 * recurse via the TlvNodeList extensions, which call back into collectByTag and collectByValue.
 */
package tlv.decode

import app.apdu.DescriptionCatalog
import notes.Note
import tlv2.IsoUtil
import tlv2.TlvNode2
import tlv2.TlvTag2

class TlvNode(
    val tag: TlvTag2?,
    private val rawData: String,
    val fullDecodedData: String,
    val startIndex: Int = 0,
    val endIndex: Int = 0,
    var kids: List<TlvNode> = listOf(),
    var backgroundReading: Map<String, String>? = null,
    val tlv: TlvNode2? = null,
    var category: String = "",
) {
    /**
     * Notes attached after construction; they take no part in equals, hashCode or toString.
     */
    var extras: List<Note>? = null
    // Mutable copy of kids; addChild appends here
    val childrenView: MutableList<TlvNode> = mutableListOf()

    /**
     * Copies kids once, at construction. Later reassigning kids does not change childrenView, and
     * children added through addChild never appear in kids.
     */
    init {
        childrenView.addAll(kids)
    }

    /**
     * Appends only to childrenView, so equals and hashCode, which read kids, ignore children added
     * here.
     */
    fun addChild(child: List<TlvNode>) {
        childrenView.addAll(child)
    }

    fun hasChildren(): Boolean {
        return childrenView.isNotEmpty()
    }

    /**
     * Builds one line from the raw text, decoded text and indexes, adding background, tag and tlv
     * only when they are set. Each child's string then follows on its own line, so deeper
     * descendants are listed recursively with no indentation.
     */
    override fun toString(): String {
        var str = "raw=[$rawData] decoded=[$fullDecodedData] indexes=[$startIndex,$endIndex]"
        if (backgroundReading != null) {
            str += " background=[$backgroundReading]"
        }
        if (tag != null) {
            str += " tag=$tag"
        }
        if (tlv != null) {
            str += " tlv=$tlv"
        }
        if (hasChildren()) {
            childrenView.forEach { str += "\n$it" }
        }
        return str
    }

    /**
     * Compares the constructor properties, including kids but not childrenView or extras. A null
     * or a different class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TlvNode

        if (tag != other.tag) return false
        if (rawData != other.rawData) return false
        if (fullDecodedData != other.fullDecodedData) return false
        if (startIndex != other.startIndex) return false
        if (endIndex != other.endIndex) return false
        if (kids != other.kids) return false
        if (backgroundReading != other.backgroundReading) return false
        if (tlv != other.tlv) return false
        if (category != other.category) return false

        return true
    }

    /**
     * Hashes the same fields as equals with the 31 multiplier, counting null fields as 0, so nodes
     * that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = tag?.hashCode() ?: 0
        result = 31 * result + rawData.hashCode()
        result = 31 * result + fullDecodedData.hashCode()
        result = 31 * result + startIndex
        result = 31 * result + endIndex
        result = 31 * result + kids.hashCode()
        result = 31 * result + (backgroundReading?.hashCode() ?: 0)
        result = 31 * result + (tlv?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        return result
    }

    companion object {
        /**
         * Shifts both indexes by the node's offset within the full decoding. For example, offset
         * 10, startIndexWithinBytes 4 and length 6 give startIndex 14 and endIndex 20. No
         * background is looked up.
         */
        fun fromRaw(
            rawData: String,
            decodedData: String,
            startIndexWithinBytes: Int,
            length: Int,
            startIndexWithinFullDecoding: Int
        ): TlvNode {
            return TlvNode(
                tag = null,
                rawData = rawData,
                fullDecodedData = decodedData,
                startIndex = startIndexWithinFullDecoding + startIndexWithinBytes,
                endIndex = startIndexWithinFullDecoding + length + startIndexWithinBytes
            )
        }

        /**
         * Indexes are computed as in fromRaw. The decoded text is produced by IsoUtil.hexString
         * from the array, startIndexWithinBytes and length.
         */
        fun fromBytes(
            rawData: String,
            bytes: ByteArray,
            startIndexWithinBytes: Int,
            length: Int,
            startIndexWithinFullDecoding: Int
        ): TlvNode {
            return TlvNode(
                tag = null,
                rawData = rawData,
                fullDecodedData = IsoUtil.hexString(bytes, startIndexWithinBytes, length),
                startIndex = startIndexWithinFullDecoding + startIndexWithinBytes,
                endIndex = startIndexWithinFullDecoding + length + startIndexWithinBytes
            )
        }

        /**
         * Keeps the given indexes unchanged and looks up background descriptions for the raw text.
         */
        fun withChildren(
            rawData: String,
            decodedData: String,
            startIndex: Int,
            endIndex: Int,
            children: List<TlvNode>
        ): TlvNode {
            return TlvNode(
                tag = null,
                rawData = rawData,
                fullDecodedData = decodedData,
                startIndex = startIndex,
                endIndex = endIndex,
                kids = children,
                backgroundReading = DescriptionCatalog.descriptionsFor(rawData)
            )
        }

        /**
         * Builds a childless node whose indexes default to 0 and whose background is looked up for
         * the raw text.
         */
        fun ofLeaf(
            rawData: String,
            decodedData: String,
            startIndex: Int = 0,
            endIndex: Int = 0
        ): TlvNode {
            return TlvNode(tag = null, rawData, decodedData, startIndex, endIndex, emptyList(), backgroundReading = DescriptionCatalog.descriptionsFor(rawData))
        }

        /**
         * Walks the tree in pre-order, so a matching node comes before the matches in its subtree.
         * Recursion goes through findAllForTag, which calls back here. No match gives an empty
         * list.
         */
        fun collectByTag(tag: TlvTag2, decoded: List<TlvNode>): List<TlvNode> {
            val result = mutableListOf<TlvNode>()
            decoded.forEach { node ->
                if (node.tag == tag)
                    result.add(node)
                result.addAll(node.childrenView.findAllForTag(tag))
            }
            return result
        }

        /**
         * Uses the same walk as collectByTag but requires fullDecodedData to equal value exactly.
         */
        fun collectByValue(value: String, decoded: List<TlvNode>): List<TlvNode> {
            val result = mutableListOf<TlvNode>()
            decoded.forEach { node ->
                if (node.fullDecodedData == value) {
                    result.add(node)
                }
                result.addAll(node.childrenView.findAllForValue(value))
            }
            return result
        }

        /**
         * Collects every match before taking the first, so the whole tree is walked even when the
         * first node matches. Returns null when nothing matches.
         */
        fun findFirstByTag(tag: TlvTag2, decoded: List<TlvNode>): TlvNode? {
            return decoded.findAllForTag(tag).getOrNull(0)
        }

        /**
         * Gets the frame for the tag from metadata and derives both the raw text and the
         * background from that frame. The tlv stays null.
         */
        fun fromTag(
            tag: TlvTag2,
            metadata: PosResponse,
            decodedData: String,
            startIndex: Int,
            endIndex: Int,
            children: List<TlvNode>
        ): TlvNode {
            val frame = metadata.frameFor(tag)
            return TlvNode(
                tag = tag,
                rawData = tag.rawFor(frame),
                fullDecodedData = decodedData,
                startIndex = startIndex,
                endIndex = endIndex,
                kids = children,
                backgroundReading = frame.background(),
            )
        }

        /**
         * Works like fromTag but keys the frame by tlv.tag and also stores the tlv, which
         * findTlvForTag and findValueForTag read.
         */
        fun fromTlv(
            tlv: TlvNode2,
            metadata: PosResponse,
            decodedData: String,
            startIndex: Int,
            endIndex: Int,
            children: List<TlvNode>
        ): TlvNode {
            val frame = metadata.frameFor(tlv.tag)
            return TlvNode(
                tag = tlv.tag,
                rawData = tlv.tag.rawFor(frame),
                fullDecodedData = decodedData,
                startIndex = startIndex,
                endIndex = endIndex,
                kids = children,
                backgroundReading = frame.background(),
                tlv = tlv
            )
        }
    }
}
