/*
 * Wraps the hashtable detail closure, with the same table and id, in a lower child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal inline fun hashtableLogger(
    hashtable: Hashtable<String, String>,
    id: String
): (LogElement.() -> Unit) = {

    withLowerChild(hashtableDetailLogger(hashtable, id))
}
