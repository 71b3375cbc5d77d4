/*
 * A function object that maps a reader to its status LiveData, returning the reader's status
 * property unchanged.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.reader.ReaderStatus

internal object ReaderStatusLiveDataGetter :
    (Reader) -> LiveData<ReaderStatus> {
    override fun invoke(reader: Reader): LiveData<ReaderStatus> {
        return reader.status
    }
}
