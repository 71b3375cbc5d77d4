package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logs the TLV string through logSensitive as one labeled entry.
 */
internal inline fun tlvDetailLogger(
    tlvString: String
): (LogElement.() -> Unit) = {
    logSensitive("TlvString:", tlvString)
}
