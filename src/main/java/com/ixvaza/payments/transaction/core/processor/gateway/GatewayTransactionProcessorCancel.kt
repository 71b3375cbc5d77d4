/*
 * Implements the gateway processor for cancellations by building a GwCancel from the cancel
 * transaction data and the shared handler. It sends processing, confirmation and reversal requests
 * to GatewayCancelService. Every successful cancel response is reported to the reader as approved,
 * with an 8A tag supplied alongside the response TLVs. Error mapping for processing is delegated
 * to the handler, while confirmation errors are mapped here.
 */
package com.ixvaza.payments.transaction.core.processor.gateway

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapValueWhenError
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.others.dates.toStringZZFormat
import com.ixvaza.payments.transaction.core.service.GatewayCancelService
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.card.TransactionCard
import java.util.TimeZone

internal class GatewayTransactionProcessorCancel(
    private val cancelService: GatewayCancelService,
    private val transactionData: GatewayTransactionData.Cancel,
    private val timeZone: TimeZone,
    private val dataHandler: GatewayTransactionDataHandler,
) : GatewayTransactionProcessor<GwCancel, GwCancelResponse>(transactionData, timeZone, dataHandler){
    init {
        // This runs after the base class init has already passed the same data object to the
        // handler, so the handler receives it a second time.
        dataHandler.setTransactionData(transactionData)
    }

    /**
     * Unlike the base reversal mapping, an Other error here puts the details before the message.
     */
    override fun confirm(confirmation: GwConfirmation): LiveData<Operation<TransactionAckError, Unit>> =
        cancelService.confirm(confirmation)
            .mapValueWhenError { error ->
                when (error) {
                    is ServiceError.Other -> TransactionAckError("${error.details} ${error.message}")
                    is ServiceError.NotInitialized -> TransactionAckError("Internal error")
                }
            }
            .mapValueWhenSuccess { }

    /**
     * The raw ServiceError result is returned as is; the base class's executeReversal maps it into
     * TransactionAckError.
     */
    override fun reverse(reversal: GwReversal): LiveData<Operation<ServiceError, GwReversalResponse>> =
        cancelService.reverse(reversal)

    /**
     * Processing errors are converted by the data handler, while success values are rewrapped for
     * the reader below.
     */
    override fun makeApiCall(method: GwCancel): LiveData<Operation<TransactionProcessorError, TransactionProcessorResult<GwCancelResponse>>> =
        cancelService.process(method)
            .mapValueWhenError { processError -> dataHandler.getTransactionProcessorError(processError) }
            .mapValueWhenSuccess { response ->
                // Tag 8A (authorisation response code) set to "00"
                val serverTlvResponse = ServerTlvResponse(response.tlvs ?: "", "8A023030")
                // Approval is fixed to true for every successful cancel response. When the
                // response carries no tlvs, the TLV string is empty and only the fixed tag is
                // supplied.
                val readerResponse = ReaderResponse(serverTlvResponse, isApproved = true)
                // The result pairs the synthesized reader response with the untouched gateway
                // response, so callers can still read the full GwCancelResponse.
                TransactionProcessorResult(readerResponse, response)
            }

    /**
     * Billing uses the net amount and its alphabetic ISO currency code, with taxes passed
     * separately. externalData is forwarded unchanged.
     */
    override fun createdMethodObject(device: Device, readerInfo: ReaderInfo, transactionCard: TransactionCard) =
        GwCancel(
            applicationKey = dataHandler.getApplicationKey(),
            billingInfo = GwBillingInfo(
                currencyCode = transactionData.transactionTotal.net.currency.isoCode.alphabetic,
                net = transactionData.transactionTotal.net.moneyAmount,
                taxes = transactionData.transactionTotal.taxes,
                ticketNumber = transactionData.ticketNumber
            ),
            context = dataHandler.getContext(readerInfo, transactionCard),
            date = dataHandler.getDateTime(),
            merchant = dataHandler.getMerchant(),
            parentRefNumber = transactionData.parentRefNumber,
            paymentMethod = dataHandler.getPaymentMethod(transactionCard),
            refNumber = transactionData.refNumber,
            terminalId = transactionData.terminalId,
            timeZone = timeZone.toStringZZFormat(),
            externalData = transactionData.externalData
        )

}
