/*
 * Creates LogContext objects that share one real Logger and one masking setting. The LogLevel
 * overload passes level.level.
 */
package com.ixvaza.logger.context

import com.ixvaza.cps.logger.Logger

class LogContextFactory(
    private val logger: Logger,
    private val maskSensitiveData: Boolean = true
) {
    fun getLogContext(name: String, level: Int, separator: String? = null) =
        LogContext(name, level, separator, logger, maskSensitiveData)

    fun getLogContext(name: String, level: LogLevel, separator: String? = null) = getLogContext(name, level.level, separator)
}
