/*
 * One log entry as a level, a title and a message, in the form that LogSender.sendLogs forwards.
 */
package com.ixvaza.logger

data class Log(val level:Int, val title:String, val message:String)
