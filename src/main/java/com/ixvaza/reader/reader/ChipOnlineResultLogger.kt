/*
 * Success callback that writes one fixed line to the reader's log context and ignores its
 * argument.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.card.ReadCardResult

private class ChipOnlineResultLogger(private val reader: MposReader) : (ReadCardResult) -> Unit {
    override fun invoke(it: ReadCardResult) {
        reader.logContext.log("Completing doSendOnlineResultToChip with success")
    }
}
