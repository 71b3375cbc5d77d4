/*
 * Returns a lambda that logs the captured reader info, under a lowercase label, to the given log
 * element.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

typealias ReaderInfoLogger2 = (LogElement) -> Unit
internal fun readerInfoLogger2(info: ReaderInfo): ReaderInfoLogger2 = { child ->
    child.log("readerInfo: ", info)
}
