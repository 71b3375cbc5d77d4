/*
 * Writes a single generic Error: Other line to the supplied log element.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error genérico.
 */
internal object OtherErrorLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Error: Other")
  }
}
