package com.ixvaza.platformservices.printer.instructions

import app.result.IntentBuilder

/**
 * Builds the intent of the printer instructions screen; showBottomDismiss adds the bottom close
 * button.
 */
interface PrinterInstructionsNavigation {
    fun getPrinterInstructionsIntent(showBottomDismiss: Boolean = false): IntentBuilder
}
