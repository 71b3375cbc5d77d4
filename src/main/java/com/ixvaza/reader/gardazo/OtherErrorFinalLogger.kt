package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error genérico final.
 */
internal object OtherErrorFinalLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Same text as OtherErrorLogger, nested here by OperationsErrorFinalLogger.
    child.log("Error: Other")
  }
}
