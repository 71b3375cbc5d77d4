package com.ixvaza.cps.logger.context

/**
 * Numbers passed to Logger, from Error 0 to Verbose 4; withLowerChild caps at 4.
 */
enum class LogLevel(val level: Int) {
    Error(0),
    Warn(1),
    Info(2),
    Debug(3),
    Verbose(4),
}
