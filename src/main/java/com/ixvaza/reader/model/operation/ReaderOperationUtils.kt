package com.ixvaza.reader.model.operation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation

/**
 * Like OperationUtils.getErrorOperation, for reader errors: the error is posted, so the LiveData
 * holds it only after the main thread runs.
 */
object ReaderOperationUtils {

    fun <T> getErrorOperation(type: ReaderErrorType, message: String? = null): LiveData<Operation<ReaderError, T>> {
        val liveData = MutableLiveData<Operation<ReaderError, T>>()
        liveData.postValue(Operation.Error(ReaderError(type, message)))
        return liveData
    }
}
