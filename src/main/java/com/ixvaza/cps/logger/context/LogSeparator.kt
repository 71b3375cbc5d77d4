/*
 * Line can be passed as a context's separator, which start writes before each block.
 */
package com.ixvaza.cps.logger.context

object LogSeparator {
    const val Line = "--------------------------------------------------"
}
