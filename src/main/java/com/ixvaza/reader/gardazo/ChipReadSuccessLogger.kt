/*
 * Logs ReadCard completing with success, then passes a lower child to ChipInsertedLogger for the
 * Chip.Inserted result line.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de lectura exitosa de chip.
 */
internal object ChipReadSuccessLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Completing: ReadCard with Success")
    child.withLowerChild(ChipInsertedLogger)
  }
}
