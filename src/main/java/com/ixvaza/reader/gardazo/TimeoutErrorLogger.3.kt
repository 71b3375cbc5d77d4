package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error de timeout.
 */
internal object TimeoutErrorLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Leaf under OperationsFailureLogger that adds no further children.
    child.log("Error: Timeout")
  }
}
