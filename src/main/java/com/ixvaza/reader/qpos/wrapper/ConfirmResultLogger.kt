/*
 * Builds a closure that logs the confirmation flag as one interpolated message.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal inline fun confirmResultLogger(confirmed: Boolean): (LogElement.() -> Unit) =
    {
        log("Confirmed: $confirmed")
    }
