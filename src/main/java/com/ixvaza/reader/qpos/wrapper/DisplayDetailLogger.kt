/*
 * Builds a closure that logs the given QPOSService display value under one label.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal inline fun displayDetailLogger(
    display: QPOSService.Display
): (LogElement.() -> Unit) = {

    log("Display:", display)
}
