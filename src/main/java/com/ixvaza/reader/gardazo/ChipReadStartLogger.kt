package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de inicio de lectura de chip.
 */
internal object ChipReadStartLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    // Attaches the ReadCard success entry with withChild, not withLowerChild.
    child.withChild(ChipReadSuccessLogger)
  }
}
