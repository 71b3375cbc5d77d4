/*
 * Forwards a chosen EMV application to the reader's POS service by its index, or fails the EMV
 * flow with InvalidEmvApp.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.reader.model.card.EmvAppIndexed
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class EmvAppSelector(
    private val app: EmvApp,
    private val handler: GardazoHardwareReader.GardazoChipHandler,
    private val reader: GardazoHardwareReader
) : () -> Unit {

    override fun invoke() = selectEmvApplication()

    private fun selectEmvApplication() {
        // Both conditions are required: the app must carry an index and be among handler.emvApps;
        // a null emvApps list counts as not found.
        if (app is EmvAppIndexed && handler.emvApps?.contains(app) == true) {
            reader.posService.selectEmvApp(app.index)
        } else {
            handler.failEmv(
                ReaderError(
                    type = ReaderErrorType.InvalidEmvApp
                )
            )
        }
    }
}
