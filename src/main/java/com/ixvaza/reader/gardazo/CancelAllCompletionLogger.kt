package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de completion para el caso especial Cancel All.
 */
internal object CancelAllCompletionLogger : (LogElement) -> Unit {
  /**
   * Logs both completion outcomes first, then nests the software-cancel reason beneath them.
   */
  override fun invoke(child: LogElement) {
    child.log("Completing: all Canceling with success")
    child.log("Completing: all other operations with Error")
    child.withLowerChild(SoftwareCanceledLogger)
  }
}
