/*
 * A stateless singleton that writes one deferral note into a child log element.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement

internal object PendingDeferralLogger : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) { withChild.log("Deferring to current State") }

}
