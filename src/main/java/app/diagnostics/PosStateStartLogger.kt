/*
 * Opens a child under the start element and passes the connector and flag on to PosStateLogger,
 * which writes both lines.
 */
package app.diagnostics

import app.bluetooth.BluetoothConnector
import com.ixvaza.logger.context.LogElement

internal class PosStateStartLogger(
    private val connector: BluetoothConnector,
    private val shouldUpdate: Boolean,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(PosStateLogger(connector, shouldUpdate))
    }
}
