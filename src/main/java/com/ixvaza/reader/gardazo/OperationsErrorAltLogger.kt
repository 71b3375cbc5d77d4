package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error en operaciones generales alternativo.
 */
internal object OperationsErrorAltLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Output is identical to OperationsErrorLogger; only the nested object differs.
    child.log("Completing: all operations with Error")
    child.withLowerChild(OtherErrorAltLogger)
  }
}
