/*
 * One buffered log entry, whose fields map onto the arguments of Logger.log.
 */
package com.ixvaza.cps.logger

data class Log(
    val level: Int,
    val title: String,
    val message: String
)
