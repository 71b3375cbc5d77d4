/*
 * Carries out a card refund against the gateway on top of GatewayTransactionProcessor, which gets
 * the same transaction data, time zone and handler. createdMethodObject builds the GwRefund
 * request. makeApiCall sends it through GatewayRefundService.process and wraps the reply as a
 * reader response plus the raw GwRefundResponse. confirm and reverse pass acknowledgements and
 * reversals to the same service. The shared GatewayTransactionDataHandler receives this refund's
 * data at construction, then supplies key, merchant, date, card context and error mapping to the
 * other methods.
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
import com.ixvaza.payments.transaction.core.service.GatewayRefundService
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.card.TransactionCard
import java.util.TimeZone

internal class GatewayTransactionProcessorRefund(

    private val refundService: GatewayRefundService,
    private val transactionData: GatewayTransactionData.Refund,
    private val timeZone: TimeZone,
    private val gateWayTransactionDataHandler: GatewayTransactionDataHandler
) : GatewayTransactionProcessor<GwRefund, GwRefundResponse>(
    transactionData = transactionData,
    timeZone = timeZone,
    dataHandler = gateWayTransactionDataHandler
) {


    /**
     * Hands this refund's data to the shared handler as soon as the object is built, so the
     * handler's getters and error mapping used below work from this refund.
     */
    init {
        gateWayTransactionDataHandler.setTransactionData(transactionData)
    }

    /**
     * Keeps only success or failure: the success value becomes Unit, and ServiceError.Other
     * becomes a TransactionAckError holding its details and message joined by a space. The when is
     * an expression, so every ServiceError subtype needs a branch here.
     */
    override fun confirm(confirmation: GwConfirmation) =
        refundService.confirm(confirmation)
            .mapValueWhenError { error ->
                when (error) {
                    is ServiceError.Other -> TransactionAckError("${error.details} ${error.message}")
                    is ServiceError.NotInitialized -> TransactionAckError("Internal error")
                }
            }
            .mapValueWhenSuccess { }

    override fun reverse(reversal: GwReversal) = refundService.reverse(reversal)

    /**
     * A null tlvs in the reply becomes an empty string, every success is marked approved, and the
     * raw GwRefundResponse is kept as data.
     */
    override fun makeApiCall(method: GwRefund): LiveData<Operation<TransactionProcessorError, TransactionProcessorResult<GwRefundResponse>>> =
        refundService
            .process(method)
            .mapValueWhenError {
                gateWayTransactionDataHandler.getTransactionProcessorError(it)
            }
            .mapValueWhenSuccess { response ->
                // The gateway response is handed to the reader as an approved one (auth code "00")
                TransactionProcessorResult(readerResponse = ReaderResponse(
                    ServerTlvResponse(response.tlvs ?: "",
                        "8A023030"),
                    isApproved = true), data = response)
            }

    override fun createdMethodObject(
        device: Device,
        readerInfo: ReaderInfo,
        transactionCard: TransactionCard
    ): GwRefund {
        // Amount, the alphabetic ISO currency code, taxes, ticket and reference numbers, terminal
        // id and external data come straight from the refund's data. Key, card context, date,
        // merchant and payment method come from the handler, and the time zone is written with
        // toStringZZFormat.
        return GwRefund(
            applicationKey = gateWayTransactionDataHandler.getApplicationKey(),
            billingInfo = GwBillingInfo(
                transactionData.transactionTotal.net.currency.isoCode.alphabetic,
                transactionData.transactionTotal.net.moneyAmount,
                transactionData.transactionTotal.taxes,
                transactionData.ticketNumber),
            context = gateWayTransactionDataHandler.getContext(readerInfo, transactionCard),
            date = gateWayTransactionDataHandler.getDateTime(),
            merchant = gateWayTransactionDataHandler.getMerchant(),
            parentRefNumber = transactionData.parentRefNumber,
            paymentMethod = gateWayTransactionDataHandler.getPaymentMethod(transactionCard),
            refNumber = transactionData.refNumber,
            terminalId = transactionData.terminalId,
            timeZone = timeZone.toStringZZFormat(),
            externalData = transactionData.externalData)

    }

}
