/*
 * Writes one line recording the Chip.Inserted read result into the log element it receives.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de resultado Chip.Inserted.
 */
internal object ChipInsertedLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Result: ReadCardResult.Emv.Chip.Inserted")
  }
}
