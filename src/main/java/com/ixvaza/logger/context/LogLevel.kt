/*
 * Maps numbers to levels, from 0 Error to 4 Verbose. getByValue throws for any other number.
 */
package com.ixvaza.logger.context

/**
 * Log levels sorted by their importance
 */
enum class LogLevel(val level: Int) {
    Error(0),
    Warn(1),
    Info(2),
    Debug(3),
    Verbose(4);

    companion object {
        private val VALUES = LogLevel.values()

        fun getByValue(value: Int) = VALUES.first { it.level == value }
    }
}
