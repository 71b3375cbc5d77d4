package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error cuando el resultado es null.
 */
internal object ReadErrorLogger2 : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Adds no text of its own and only nests the null-result error.
    child.withLowerChild(NullResultErrorLogger)
  }
}
