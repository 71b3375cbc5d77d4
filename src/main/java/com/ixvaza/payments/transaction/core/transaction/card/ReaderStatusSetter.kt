/*
 * Writes one of two optional statuses into the given mediator LiveData, preferring the lower
 * status over the upper. When both are null, the current value is left unchanged.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.MediatorLiveData
import com.ixvaza.reader.reader.ReaderStatus

internal class ReaderStatusSetter(private val liveData: MediatorLiveData<ReaderStatus>) :
    (ReaderStatus?, ReaderStatus?) -> Unit {
    override fun invoke(lowerStatus: ReaderStatus?, upperStatus: ReaderStatus?) {
        if (lowerStatus != null) {
            // Assigning value goes through LiveData.setValue, which must run on the main thread.
            liveData.value = lowerStatus
        } else if (upperStatus != null) {
            liveData.value = upperStatus
        }
    }
}
