/*
 * Delegates to PrinterInstructionsActivity's companion, so the returned builder targets that
 * activity and carries the showBottomDismiss flag in its data bundle.
 */
package com.ixvaza.platformservices.printer.instructions.navigation

import app.result.IntentBuilder
import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsNavigation
import com.ixvaza.platformservices.printer.instructions.ui.PrinterInstructionsActivity

class ToPrinterInstructionsNavigation : PrinterInstructionsNavigation {

    override fun getPrinterInstructionsIntent(showBottomDismiss: Boolean): IntentBuilder {
        return PrinterInstructionsActivity.getIntentBuilder(showBottomDismiss)
    }
}
