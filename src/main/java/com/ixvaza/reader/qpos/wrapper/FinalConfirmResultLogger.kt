/*
 * Builds a closure that logs the final confirmation flag as one message.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal inline fun finalConfirmResultLogger(confirmed: Boolean): (LogElement.() -> Unit) =
    {
        log("Confirmed: $confirmed")
    }
