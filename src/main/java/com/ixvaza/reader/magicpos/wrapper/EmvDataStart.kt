/*
 * Writes a "Decoding EmvChipResult" line on the current context first, then logs the EMV result
 * data in a lower child through EmvDataDetails.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvDataStart(private val data: GardazoEmvResultData) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("Decoding EmvChipResult")
        context.withLowerChild(EmvDataDetails(data))
    }
}
