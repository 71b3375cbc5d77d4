/*
 * Checks a reader result against the online response: a card approval by the reader stays a
 * success only when the server also approved. Otherwise it becomes an error carrying the server's
 * TLV data, and every other result passes through as success.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class ApprovedDeclinedMapper(
    private val response: ReaderResponse
) : (ReaderResult) -> Operation<ReaderError, ReaderResult> {

    /**
     * As a function value, it can be passed wherever a (ReaderResult) -> Operation mapper is
     * expected.
     */
    override fun invoke(it: ReaderResult): Operation<ReaderError, ReaderResult> =
        when (it) {
            is ReaderResult.CardDecision.Approved ->
                if (response.isApproved)
                    Operation.Success(it)
                else Operation.Error(
                    ReaderError(
                        ReaderErrorType.ApprovedByReaderButDeclinedOnline,
                        response.serverTlvResponse.tlv
                    )
                )

            else -> Operation.Success(it)
        }

}
