package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error en operaciones generales final.
 */
internal object OperationsErrorFinalLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Output is identical to OperationsErrorLogger apart from the nested object.
    child.log("Completing: all operations with Error")
    child.withLowerChild(OtherErrorFinalLogger)
  }
}
