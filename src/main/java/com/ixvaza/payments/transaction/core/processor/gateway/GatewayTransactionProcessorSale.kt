/*
 * Carries out a card sale against the gateway on top of GatewayTransactionProcessor, using
 * GatewaySaleService and GwSale in the same pattern as the refund processor. The handler receives
 * the sale data at construction and later builds the whole GwSale request. makeApiCall sends that
 * request and wraps the reply for the reader, while confirm and reverse go to the same service.
 */
package com.ixvaza.payments.transaction.core.processor.gateway

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.mapValueWhenError
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.payments.transaction.core.service.GatewaySaleService
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.card.TransactionCard
import java.util.TimeZone

internal class GatewayTransactionProcessorSale(

    private val saleService: GatewaySaleService,
    transactionData: GatewayTransactionData.Sale,
    private val timeZone: TimeZone,
    private val gatewayTransactionDataHandler: GatewayTransactionDataHandler
) : GatewayTransactionProcessor<GwSale, GwSaleResponse>(
    transactionData = transactionData,
    timeZone = timeZone,
    dataHandler = gatewayTransactionDataHandler
) {

    /**
     * The sale data is not kept as a field in this class, so createdMethodObject relies on the
     * handler having it from this point on.
     */
    init {
        gatewayTransactionDataHandler.setTransactionData(transactionData)
    }

    /**
     * This uses the same mapping as refunds, except that NotInitialized yields an ack error with
     * empty text, and success collapses to Unit.
     */
    override fun confirm(confirmation: GwConfirmation) =
        saleService.confirm(confirmation)
            .mapValueWhenError { error ->
                when (error) {
                    is ServiceError.Other -> TransactionAckError("${error.details} ${error.message}")
                    is ServiceError.NotInitialized -> TransactionAckError("")
                }
            }
            .mapValueWhenSuccess { }

    override fun reverse(reversal: GwReversal) = saleService.reverse(reversal)

    /**
     * This has the same shape as the refund call: the handler maps errors, a missing tlvs becomes
     * an empty string, and every success is marked approved with the GwSaleResponse as data.
     */
    override fun makeApiCall(method: GwSale) =
        saleService
            .process( method)
            .mapValueWhenError {
                gatewayTransactionDataHandler.getTransactionProcessorError(it)
            }
            .mapValueWhenSuccess { response ->
                // The gateway response is handed to the reader as an approved one (auth code "00")
                TransactionProcessorResult(readerResponse = ReaderResponse(
                    ServerTlvResponse(response.tlvs ?: "",
                        "8A023030"),
                    isApproved = true), data = response)
            }

    /**
     * The handler builds the request from the sale data set in init plus the given time zone,
     * reader info and card, and device is not passed on.
     */
    override fun createdMethodObject(
        device: Device,
        readerInfo: ReaderInfo,
        transactionCard: TransactionCard
    ) = gatewayTransactionDataHandler.getGateWaySales(timeZone, readerInfo, transactionCard)




}
