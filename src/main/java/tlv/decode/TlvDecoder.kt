/*
 * Decodes input, starting at a byte offset, into a list of TLV nodes.
 */
package tlv.decode

import session.Session

interface TlvDecoder {
    fun decode(input: String, startIndexInBytes: Int, session: Session): List<TlvNode>
}
