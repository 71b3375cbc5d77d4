/*
 * Returns a lambda that, when called, logs the captured reader info to the log element passed to
 * it.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

typealias ConnectReaderInfoLogger = (LogElement) -> Unit
internal fun connectReaderInfoLogger(info: ReaderInfo): ConnectReaderInfoLogger = { child ->
    child.log("ReaderInfo: ", info)
}
