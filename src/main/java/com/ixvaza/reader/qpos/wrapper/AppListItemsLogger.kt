/*
 * A one-argument function on LogElement whose invoke calls logAppListItems, which passes the label
 * "Apps:" and the held list to log.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class AppListItemsLogger(private val list: ArrayList<String?>) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logAppListItems() = log("Apps:", list)

    override fun invoke(element: LogElement) {
        element.logAppListItems()
    }
}
