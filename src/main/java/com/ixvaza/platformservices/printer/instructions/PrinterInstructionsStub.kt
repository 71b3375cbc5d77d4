/*
 * Supplies a PrinterInstructionsNavigation whose builder is a new ActivityIntentBuilder with no
 * target class or data set.
 */
package com.ixvaza.platformservices.printer.instructions

import app.result.IntentBuilder
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class PrinterInstructionsStub: PrinterInstructionsNavigation {

    override fun getPrinterInstructionsIntent(showBottomDismiss: Boolean): IntentBuilder {
        return ActivityIntentBuilder()
    }
}
