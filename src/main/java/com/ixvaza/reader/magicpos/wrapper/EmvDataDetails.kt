/*
 * Hands the whole GardazoEmvResultData object to logSensitive under the "Data:" label, so how it
 * is rendered is up to the context.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvDataDetails(private val data: GardazoEmvResultData) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("Data:", data)
    }
}
