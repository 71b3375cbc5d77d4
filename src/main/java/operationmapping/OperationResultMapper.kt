package operationmapping

import com.ixvaza.cps.utils.operations.Operation
import talneza.OperationResult
import talneza.OperationResult.ErrorResult
import talneza.OperationResult.LoadingResult
import talneza.OperationResult.SuccessResult

/**
 * Maps an Operation state to the OperationResult of the same kind, carrying its value or error.
 */
object OperationResultMapper {

    fun <E, T> fromOperation(operation: Operation<E, T>): OperationResult<E, T> = when (operation) {
        is Operation.Success -> SuccessResult(operation.value)
        is Operation.Error -> ErrorResult(operation.error)
        is Operation.Loading -> LoadingResult()
    }
}
