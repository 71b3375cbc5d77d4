/*
 * Writes the single ConfigurationError line into whatever log element the caller passes in.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error de configuración.
 */
internal object ConfigurationErrorLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Error: ConfigurationError")
  }
}
