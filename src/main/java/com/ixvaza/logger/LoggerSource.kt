package com.ixvaza.logger

import com.ixvaza.logger.context.LogLevel

/**
 * One destination of LoggerWrapper: it gets every entry with its level, title and the throwable,
 * if any.
 */
interface LoggerSource {
    fun log(level: LogLevel, title: String, message: String, throwable: Throwable?)
}
