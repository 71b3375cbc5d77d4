package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error en operaciones generales (no timeout).
 */
internal object OperationsErrorLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Completion text matches OperationsFailureLogger; the nested child carries the cause.
    child.log("Completing: all operations with Error")
    child.withLowerChild(OtherErrorLogger)
  }
}
