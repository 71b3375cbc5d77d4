/*
 * Nests the confirmation result as a lower child, then the final confirm step as a child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal inline fun confirmLogger(confirmed: Boolean): (LogElement.() -> Unit) =
    {
        withLowerChild(confirmResultLogger(confirmed))
        withChild(finalConfirmLogger(confirmed))
    }
