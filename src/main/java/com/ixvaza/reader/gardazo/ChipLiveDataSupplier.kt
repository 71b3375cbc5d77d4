package com.ixvaza.reader.gardazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

/**
 * Returns the same MutableLiveData instance on every call, typed as LiveData for callers.
 */
internal class ChipLiveDataSupplier(
    private val liveData: MutableLiveData<Operation<ReaderError, ReadCardResult>>
) : () -> LiveData<Operation<ReaderError, ReadCardResult>> {
    override fun invoke(): LiveData<Operation<ReaderError, ReadCardResult>> = liveData
}
