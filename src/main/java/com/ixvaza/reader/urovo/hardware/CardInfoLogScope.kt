/*
 * Logging callback that passes a CardInfoLogger for the held ReaderInfo to the scope's
 * withLowerChild; CardInfoReader starts it after reading.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class CardInfoLogScope(private val info: ReaderInfo) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(CardInfoLogger(info))
    }

}
