/*
 * Builds LogContexts that share one Logger and one masking setting; each call returns a new
 * context with its own buffer.
 */
package com.ixvaza.cps.logger.context

import com.ixvaza.cps.logger.Logger

class LogContextFactory(
    private val logger: Logger,
    private val maskSensitiveData: Boolean = true,
) {
    fun getLogContext(name: String, level: Int, separator: String? = null) : LogContext {
        return LogContext(
            name = name,
            level = level,
            realLogger = logger,
            separator = separator,
            maskSensitiveData = maskSensitiveData,
        )
    }

    /**
     * Passes the enum's number, for example LogLevel.Debug becomes 3.
     */
    fun getLogContext(name: String, level: LogLevel, separator: String? = null) : LogContext {
        return getLogContext(
            name = name,
            level = level.level,
            separator = separator,
        )
    }
}
