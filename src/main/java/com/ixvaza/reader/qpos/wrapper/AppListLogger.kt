/*
 * A function object whose invoke hands a new AppListItemsLogger, built on the same list reference,
 * to withLowerChild of the given LogElement.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class AppListLogger(private val list: ArrayList<String?>) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logAppList() = withLowerChild(AppListItemsLogger(list))

    override fun invoke(element: LogElement) {
        element.logAppList()
    }
}
