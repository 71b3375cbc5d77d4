/*
 * Logs a fixed doSelectEmvApp success message to the reader's log context each time it is invoked
 * with a card result.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.card.ReadCardResult

internal class SelectEmvAppSuccessLogger(private val reader: MposReader) : (ReadCardResult) -> Unit {
    private fun logSelectEmvAppSuccess(it: ReadCardResult) {
        reader.logContext.log("Completing doSelectEmvApp with success")
    }

    override fun invoke(it: ReadCardResult) = logSelectEmvAppSuccess(it)
}
