// Stand-in for io.github.binaryfoo.tlv.TlvParseException of the emv-bertlv library, which no
// registry here serves: only what tlv2.TlvNode calls.
package io.github.binaryfoo.tlv

/**
 * A BER-TLV text that could not be read to its end; resultsSoFar holds the elements read before.
 */
class TlvParseException(
    val resultsSoFar: List<Any>,
    message: String,
    cause: Throwable? = null
) : RuntimeException(message, cause)
