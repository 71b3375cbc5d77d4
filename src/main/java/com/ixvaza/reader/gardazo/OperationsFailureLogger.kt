package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de fallo en operaciones generales por timeout.
 */
internal object OperationsFailureLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Same completion text as the non-timeout loggers; only the nested child differs.
    child.log("Completing: all operations with Error")
    child.withLowerChild(TimeoutErrorDetailLogger)
  }
}
