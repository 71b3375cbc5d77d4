/*
 * This log block, when invoked, opens a lower child on the given context and runs AppsDetails
 * there with the same list.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.ArrayList

internal class AppsStart(private val apps: ArrayList<String>) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(AppsDetails(apps))
    }
}
