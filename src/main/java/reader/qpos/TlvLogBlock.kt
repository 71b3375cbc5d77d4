/*
 * Passes a TlvLogger for the TLV string to the element's withChild.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class TlvLogBlock(private val tlv: String) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(TlvLogger(tlv))
    }
}
