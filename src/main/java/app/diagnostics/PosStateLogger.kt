/*
 * Logs the connector's POS state, read when invoke runs, next to the shouldUpdate flag fixed at
 * construction.
 */
package app.diagnostics

import app.bluetooth.BluetoothConnector
import com.ixvaza.logger.context.LogElement

internal class PosStateLogger(
    private val connector: BluetoothConnector,
    private val shouldUpdate: Boolean,
) : (LogElement) -> Unit {
    override fun invoke(withChild: LogElement) {
        withChild.log("posState: ${connector.getPosState()}")
        withChild.log("shouldUpdate: $shouldUpdate")
    }
}
