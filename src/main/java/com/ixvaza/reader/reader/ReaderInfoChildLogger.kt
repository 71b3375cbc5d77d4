/*
 * Returns a lambda that logs the captured reader info, under a capitalised label, to the log
 * element it is given.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

typealias ReaderInfoChildLogger = (LogElement) -> Unit
internal fun readerInfoChildLogger(info: ReaderInfo): ReaderInfoChildLogger = { child ->
    child.log("ReaderInfo: ", info)
}
