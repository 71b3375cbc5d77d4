/*
 * Nests the display detail closure as a lower child; logging happens only when the closure runs.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal inline fun displayLogger(
    display: QPOSService.Display
): (LogElement.() -> Unit) = {

    withLowerChild(displayDetailLogger(display))
}
