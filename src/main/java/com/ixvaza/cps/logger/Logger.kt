/*
 * The output sink; hasMessageLengthLimit decides which LogSender LogSender.ToHandle builds.
 */
package com.ixvaza.cps.logger

interface Logger {
    fun log(level: Int, title: String, message: String)
    fun hasMessageLengthLimit(): Boolean
}
