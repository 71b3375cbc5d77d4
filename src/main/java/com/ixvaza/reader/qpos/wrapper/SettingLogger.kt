package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger closure that logs the given value in a lower child and in a child block.
 */
internal inline fun settingLogger(value: String): (LogElement.() -> Unit) = {

    withLowerChild(SendTimeValueLogBlock(value))
    withChild(SendTimeChildLogBlock(value))
}
