/*
 * Configures card transaction logging: a start element gets a device log as its lower child, then
 * a get-reader step log as a child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.model.ConfigurableDevice

internal class CardTransactionLogConfig(
    private val device: ConfigurableDevice,
    private val impl: CardTransactionImpl<*, *>
) : (LogElement) -> Unit {
    fun configureLog(start: LogElement) {
        start
            .withLowerChild(ConfigurableDeviceLog(device))
            .withChild(EmitGetReaderStepLog(impl, device))
    }

    /**
     * Lets an instance serve as a plain LogElement callback.
     */
    override fun invoke(p1: LogElement) = configureLog(p1)
}
