/*
 * Builds a closure that logs the amount point flag as given.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal inline fun amountPointLogger(amountPoint: Boolean): (LogElement.() -> Unit) =
    {
        log("Amount point:", amountPoint)
    }
