/*
 * Reports whether at least one of two optional reader statuses is set: (null, s) gives true and
 * (null, null) gives false.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.reader.reader.ReaderStatus

internal object ReaderStatusPresenceCheck
    : (ReaderStatus?, ReaderStatus?) -> Boolean {
    override fun invoke(
        lowerStatus: ReaderStatus?,
        upperStatus: ReaderStatus?,
    ): Boolean {
        return lowerStatus != null || upperStatus != null
    }
}
