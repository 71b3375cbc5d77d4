/*
 * Checks that toOperationLiveData turns each Operation posted to a source LiveData into the
 * OperationResult of the same kind, in the order posted. The InstantTasks rule reports every
 * thread as the main one and runs posted work inline, so setValue reaches the observer at once and
 * results can be read right after.
 */
package talneza

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import testing.InstantTasks

class OperationAdaptersTest {

    @get:Rule
    val instantTasks = InstantTasks()

    @Test
    fun eachOperationStateBecomesTheResultOfTheSameKind() {
        val source = MutableLiveData<Operation<String, Int>>()
        val results = mutableListOf<OperationResult<String, Int>>()
        // observeForever keeps the mapped LiveData active without a lifecycle owner; each emission
        // is collected in order.
        source.toOperationLiveData().observeForever { results += it }

        source.value = Operation.Loading()
        source.value = Operation.Success(42)
        source.value = Operation.Error("sin conexión")

        assertEquals(3, results.size)
        assertTrue(results[0] is OperationResult.LoadingResult)
        assertEquals(42, (results[1] as OperationResult.SuccessResult).value)
        assertEquals("sin conexión", (results[2] as OperationResult.ErrorResult).error)
    }
}
