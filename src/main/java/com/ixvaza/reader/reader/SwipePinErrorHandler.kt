/*
 * Handles an error raised while getting a PIN for a swiped card. It picks the LiveData that the
 * caller observes next, instead of changing state directly.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class SwipePinErrorHandler(
    private val mPosReader: MposReader,
    private val magnetic: TransactionCard.Magnetic
) : (ReaderError) -> LiveData<Operation<ReaderError, ReaderResult>> {
    override fun invoke(error: ReaderError): LiveData<Operation<ReaderError, ReaderResult>> {
        return when (error.type) {
            // When PIN is not supported, the stored magnetic data goes back to the current state
            // as a swipe read result. Processing then continues from the wait-card handling
            // instead of failing.
            ReaderErrorType.PinNotSupported -> {
                mPosReader.stateHandler.state
                    .handleWaitCardResult(ReadCardResult.Swipe(magnetic))
            }
            else -> {
                // Any other error type is wrapped in a LiveData whose value is already the error
                // operation. No state change happens on this path.
                MutableLiveData(Operation.Error(error))
            }
        }
    }
}
