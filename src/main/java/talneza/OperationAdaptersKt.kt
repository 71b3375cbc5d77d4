/*
 * Converts a LiveData of Operation into OperationResult values by mapping each emission through
 * OperationResultMapper.fromOperation.
 */
package talneza

import androidx.lifecycle.LiveData
import app.state.map
import com.ixvaza.cps.utils.operations.Operation
import operationmapping.OperationResultMapper

fun <E, T> LiveData<Operation<E, T>>.toOperationLiveData(): LiveData<OperationResult<E, T>> {
    return this.map { OperationResultMapper.fromOperation(it) }
}
