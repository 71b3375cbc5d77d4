package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de fallo en actualización de configuración.
 */
internal object ConfigUpdateFailureLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // The completion line comes first so the configuration error nests beneath it.
    child.log("Completing: UpdateConfiguration with Error")
    child.withLowerChild(ConfigurationErrorLogger)
  }
}
