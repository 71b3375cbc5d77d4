/*
 * Logs a marker for the finalConfirm call, then nests the confirmation flag beneath it as a lower
 * child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal inline fun finalConfirmLogger(confirmed: Boolean): (LogElement.() -> Unit) =
    {
        log("Calling QPOSService.finalConfirm")
        withLowerChild(finalConfirmResultLogger(confirmed))
    }
