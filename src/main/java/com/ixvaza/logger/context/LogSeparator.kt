/*
 * A fixed dashed line that can serve as a LogContext separator.
 */
package com.ixvaza.logger.context

object LogSeparator {
    const val Line = "--------------------------------------------------"
}
