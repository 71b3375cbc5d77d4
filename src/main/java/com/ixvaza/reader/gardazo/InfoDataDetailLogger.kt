/*
 * Logs the held GardazoInfoData through the two-argument log call, with the label passed as a
 * separate argument.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoInfoData

internal class InfoDataDetailLogger(val data: GardazoInfoData) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.log("InfoData :", data)
    }
}
