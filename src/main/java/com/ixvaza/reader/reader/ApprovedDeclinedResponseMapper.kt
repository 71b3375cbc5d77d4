/*
 * Maps a reader result using the server response held from construction. An approval by the reader
 * stays a success only if the response is approved, and otherwise becomes an
 * ApprovedByReaderButDeclinedOnline error with the server TLV.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class ApprovedDeclinedResponseMapper(
    private val response: ReaderResponse
) : (ReaderResult) -> Operation<ReaderError, ReaderResult> {

    /**
     * Non-approved results such as declines are never checked against the response and are always
     * returned as success.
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
