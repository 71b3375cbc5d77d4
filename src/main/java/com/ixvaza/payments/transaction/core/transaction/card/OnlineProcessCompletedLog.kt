/*
 * After a successful online process, nests the result detail under a lower child of the start
 * element. It then chains the disconnect-reader message as a child of what that call returns.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess.OnlineProcessCompletedSuccessfully

internal class OnlineProcessCompletedLog(
    private val completed: OnlineProcessCompletedSuccessfully<*, *>,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement): Unit = with(start) {
        withLowerChild(OnlineProcessDetailLog(completed))
            .withChild(DisconnectReaderLog)
    }
}
