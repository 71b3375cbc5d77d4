/*
 * Declares suspending gateway calls for sale, cancel, refund and reversal requests, plus a
 * separate confirmation call for each of sale, cancel and refund. Every call returns a
 * RepositoryResponse that is parameterised by an error type and a result type.
 */
package com.ixvaza.payments.transaction.core.repository

import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError

interface GatewayRepository {
    suspend fun makeSale(sale: GwSale): RepositoryResponse<ProcessError, GwSaleResponse>

    suspend fun makeCancel(cancel: GwCancel): RepositoryResponse<ProcessError, GwCancelResponse>

    suspend fun makeRefund(refund: GwRefund): RepositoryResponse<ProcessError, GwRefundResponse>

    /**
     * Unlike sale, cancel and refund, a reversal's error side is typed as RemoteError rather than
     * ProcessError.
     */
    suspend fun makeReversal(reversal: GwReversal): RepositoryResponse<RemoteError, GwReversalResponse>

    /**
     * All three confirmation calls take the same GwConfirmation type and have a Unit result type.
     * Their only distinct type information is therefore on the RemoteError side.
     */
    suspend fun confirmSale(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit>
    suspend fun confirmCancel(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit>
    suspend fun confirmRefund(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit>

}
