package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement

/**
 * Loguea los datos (parametros) de la configuracion del EMV
 *
 * @param operation operacion que se va a realizar
 * @param tags tags con los que se va a configurar el EMV
 */
class UpdateEmvAppParams(
    private val operation: MposService.ConfigOperation,
    private val tags: List<String>
) :
    (LogElement) -> Unit {
    /**
     * The operation is interpolated, so its toString is logged. Tags use the label-and-value
     * overload instead.
     */
    private fun logUpdateEmvAppDetails(element: LogElement) {
        element.log("OperationType: $operation")
        element.log("AppTag:", tags)
    }

    override fun invoke(p1: LogElement) = logUpdateEmvAppDetails(p1)

}
