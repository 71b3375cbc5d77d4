/*
 * Logs the held list of app names under the "Apps:" label when the logging context invokes this
 * block.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.ArrayList

internal class AppsDetails(private val apps: ArrayList<String>) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("Apps:", apps)
    }
}
