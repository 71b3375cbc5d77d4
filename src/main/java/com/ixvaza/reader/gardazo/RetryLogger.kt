/*
 * Writes a single Retrying line to the log element passed in.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de retry.
 */
internal object RetryLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Retrying")
  }
}
