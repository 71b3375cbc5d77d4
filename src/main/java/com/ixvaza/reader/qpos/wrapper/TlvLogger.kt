/*
 * Nests the TLV detail closure as a lower child of the current element.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal inline fun tlvLogger(
    tlvString: String
): (LogElement.() -> Unit) = {

    withLowerChild(tlvDetailLogger(tlvString))
}
