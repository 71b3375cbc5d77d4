/*
 * Nests the trade error detail closure as a lower child; nothing is logged until the closure runs.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal inline fun tradeErrorLogger(error: QPOSService.Error): (LogElement.() -> Unit) =
    {
        withLowerChild(tradeErrorDetailLogger(error))
    }
