package tlv

/**
 * One BER-TLV element read from a hex string: the tag and the value as the hex text they were
 * read from, and the length of the value in bytes.
 */
class TLV(val tag: String, val length: Int, val value: String) {

    fun tag(): String = tag

    fun length(): Int = length

    fun value(): String = value

    override fun toString(): String {
        return "tag=[$tag],length=[$length],value=[$value]"
    }
}
