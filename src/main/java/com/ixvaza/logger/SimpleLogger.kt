/*
 * Declares five severity methods in two forms: message only, and with a tag (plus a throwable for
 * error and debug). The defaults let callers pass only a named message.
 */
package com.ixvaza.logger

abstract class SimpleLogger {
    abstract fun error(message: String)
    abstract fun warn(message: String)
    abstract fun info(message: String)
    abstract fun debug(message: String)
    abstract fun verb(message: String)

    abstract fun error(tag: String? = null, message: String, throwable: Throwable? = null)
    abstract fun warn(tag: String? = null, message: String)
    abstract fun info(tag: String? = null, message: String)
    abstract fun debug(tag: String? = null, message: String, throwable: Throwable? = null)
    abstract fun verb(tag: String? = null, message: String)
}
