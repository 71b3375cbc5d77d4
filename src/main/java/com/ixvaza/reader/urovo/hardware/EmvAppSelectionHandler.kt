/*
 * Copies the candidate EMV application names into the shared appList of the EmvProcessHandler as
 * indexed entries. It then logs them and posts MustSelectEmvApp with that list. Invoking the
 * object only delegates to selectEmvApp.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.EmvAppIndexed
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

/**
 * Publica las aplicaciones EMV candidatas para que el usuario elija una, completando la operación
 * con `MustSelectEmvApp`.
 */
internal class EmvAppSelectionHandler(
    private val list: List<String>?,
    private val handler: SmartPosHardwareReader.EmvProcessHandler
) : (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit {
    override fun invoke(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
    ) {
        selectEmvApp(service, operation)
    }

    /**
     * Si la lista de apps viene nula o vacía no se publica nada.
     */
    private fun selectEmvApp(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
    ) {
        // takeIf turns an empty list into null, so a single safe call handles both the null and
        // the empty case.
        val apps = list?.takeIf { it.isNotEmpty() }
        apps?.let {
            val appList = handler.appList
            // Clearing first replaces entries left over from an earlier selection instead of
            // appending to them. Indexes follow list order, so ["A","B"] becomes entries with
            // index 0 and 1.
            appList.clear()
            appList.addAll(apps.mapIndexed { index, app -> EmvAppIndexed(app, index = index) })

            // The success entry is logged before the result is posted and lists the indexed
            // entries as stored on the handler.
            handler.logContext.start("Completing with Success") {
                withLowerChild {
                    log("EmvApps : ${handler.appList}")
                }
            }

            operation.postSuccess(ReadCardResult.Emv.Chip.MustSelectEmvApp(handler.appList))
        }
    }
}
