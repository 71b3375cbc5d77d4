/*
 * Builds a closure that logs the whole hashtable as one entry, then its id.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal inline fun hashtableDetailLogger(
    hashtable: Hashtable<String, String>,
    id: String
): (LogElement.() -> Unit) = {

    log("Hashtable:", hashtable)
    log("Id:", id)
}
