/*
 * Builds a closure that logs the reader error as one interpolated message.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal inline fun tradeErrorDetailLogger(error: QPOSService.Error): (LogElement.() -> Unit) =
    {
        log("error: $error")
    }
