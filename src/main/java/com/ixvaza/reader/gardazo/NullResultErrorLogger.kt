package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error cuando TradreResultData es null.
 */
internal object NullResultErrorLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Fixed message that carries no data from the failing read.
    child.log("Error: ReadError - TradreResultData is null")
  }
}
