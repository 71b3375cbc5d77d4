package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de error del reader.
 */
internal class ReaderErrorLogger3(
  private val reader: GardazoHardwareReader,
  private val error: GardazoError,
) : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Formatting of the error is left to the reader's logGardazoError.
    reader.logGardazoError(child, error)
  }
}
