/*
 * Builds the transaction processor that matches the kind of gateway transaction data it is given,
 * and wires it to the gateway service for that operation. The three services and the data handler
 * are injected once, and every processor this factory creates reuses them. Each create call
 * returns a new processor built with the caller's time zone.
 */
package com.ixvaza.payments.transaction.core.processor

import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionDataHandler
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionProcessorCancel
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionProcessorRefund
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionProcessorSale
import com.ixvaza.payments.transaction.core.service.GatewayCancelService
import com.ixvaza.payments.transaction.core.service.GatewayRefundService
import com.ixvaza.payments.transaction.core.service.GatewaySaleService
import com.ixvaza.payments.transaction.processor.TransactionProcessor
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactory
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData

import java.util.TimeZone

class TransactionProcessorFactoryImpl(
    mSaleService: GatewaySaleService,
    mRefundService: GatewayRefundService,
    mCancelService: GatewayCancelService,
    transactionDataHandler: GatewayTransactionDataHandler
) : TransactionProcessorFactory {

    /**
     * The constructor arguments are held in private fields, so every processor built by this
     * factory gets the same service instances across calls.
     */
    private val saleService: GatewaySaleService = mSaleService
    private val refundService: GatewayRefundService = mRefundService
    private val cancelService: GatewayCancelService = mCancelService
    /**
     * One data handler instance is shared by every processor this factory creates, whatever its
     * operation.
     */
    private val transactionDataHandler: GatewayTransactionDataHandler = transactionDataHandler

    override fun create(
        gwTransactionData: GatewayTransactionData,
        timeZone: TimeZone
    ): TransactionProcessor<*> {
        // The when has no else branch, so this compiles only while Sale, Refund and Cancel cover
        // every subtype of GatewayTransactionData; a new subtype needs its own branch here.
        return when (gwTransactionData) {
            is GatewayTransactionData.Sale -> GatewayTransactionProcessorSale(
                saleService,
                gwTransactionData,
                timeZone,
                transactionDataHandler
            )

            is GatewayTransactionData.Refund -> GatewayTransactionProcessorRefund(
                refundService,
                gwTransactionData,
                timeZone,
                transactionDataHandler
            )

            is GatewayTransactionData.Cancel -> GatewayTransactionProcessorCancel(
                cancelService,
                gwTransactionData,
                timeZone,
                transactionDataHandler
            )
        }
    }

}
