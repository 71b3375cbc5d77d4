package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error genérico alternativo.
 */
internal object OtherErrorAltLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Same text as OtherErrorLogger, nested here by OperationsErrorAltLogger.
    child.log("Error: Other")
  }
}
