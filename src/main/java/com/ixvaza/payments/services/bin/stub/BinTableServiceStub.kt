package com.ixvaza.payments.services.bin.stub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.loadingOperationWithScope
import com.ixvaza.payments.services.bin.model.BinTable
import com.ixvaza.payments.services.bin.service.BinTableService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class BinTableServiceStub(private val coroutineScope: CoroutineScope) : BinTableService {
    override fun getBinInTable(): LiveData<List<BinTable>> {
        val liveData = MutableLiveData<List<BinTable>>()
        // postValue dispatches to the main thread, so observers receive the empty list on a later
        // main-thread pass, not during this call.
        liveData.postValue(emptyList())
        return liveData
    }

    override fun updateBinTable(): LiveData<OperationResult<ApiFailure, Unit>> {
        return loadingOperationWithScope(coroutineScope){
            // Posts success at once with no real work, so callers see the operation finish without
            // any data changing.
            it.postValue(OperationResult.SuccessResult(Unit))
        }
    }
}
