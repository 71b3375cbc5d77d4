/*
 * Builds card transactions, choosing the approval converter from the transaction type while every
 * other dependency comes from one shared holder. The holder supplies an InjectedData whose
 * services are injected lazily from the payments module Koin context, so each is resolved on first
 * read rather than when the object is created. createCardTransaction reads these services through
 * the holder's withInitializationCheck, so init is meant to run before it and release afterwards.
 */
package com.ixvaza.payments.transaction.core.transaction

import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.others.koin.KoinComponentHolder
import com.ixvaza.others.koin.ModuleKoinComponent
import com.ixvaza.payments.transaction.core.koinDI.PaymentsModuleKoinContext
import com.ixvaza.payments.transaction.core.processor.gateway.converter.CancelTransactionProcessorApprovalConverter
import com.ixvaza.payments.transaction.core.processor.gateway.converter.RefundTransactionProcessorApprovalConverter
import com.ixvaza.payments.transaction.core.processor.gateway.converter.SaleTransactionProcessorApprovalConverter
import com.ixvaza.payments.transaction.core.transaction.card.CardTransactionImpl
import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactory
import com.ixvaza.payments.transaction.transaction.card.CardTransaction
import com.ixvaza.reader.service.ReadersService
import org.koin.core.component.inject

object TransactionFactory {

    /**
     * The lambda is how the holder gets a fresh InjectedData; no Koin lookup happens here because
     * every property of InjectedData is a lazy inject delegate.
     */
    private val injectedHolder = KoinComponentHolder<InjectedData> {
        InjectedData()
    }

    /**
     * The when is the function's value and has no else branch, so it must cover every
     * TransactionType; adding a new type breaks compilation until a branch is added here.
     */
    fun createCardTransaction(transactionData: TransactionData): CardTransaction = injectedHolder.withInitializationCheck {
        // All branches pass the same services from the holder and differ only in the approval
        // converter, so each transaction gets its own new converter instance.
        when (transactionData.type) {
            TransactionType.Sale -> {
                CardTransactionImpl(
                    transactionData = transactionData,
                    readersService = it.readersService,
                    transactionProcessorFactory = it.processorFactory,
                    txProcessorApprovalConverter = SaleTransactionProcessorApprovalConverter(),
                    tokenHolder = it.tokenHolder,
                    logContextFactory = it.logContextFactory,
                )
            }

            TransactionType.Refund -> {
                CardTransactionImpl(
                    transactionData = transactionData,
                    readersService = it.readersService,
                    transactionProcessorFactory = it.processorFactory,
                    txProcessorApprovalConverter = RefundTransactionProcessorApprovalConverter(),
                    tokenHolder = it.tokenHolder,
                    logContextFactory = it.logContextFactory,
                )
            }

            // For example, a Cancel type builds a CardTransactionImpl whose approvals go through
            // CancelTransactionProcessorApprovalConverter.
            TransactionType.Cancel -> {
                CardTransactionImpl(
                    transactionData = transactionData,
                    readersService = it.readersService,
                    transactionProcessorFactory = it.processorFactory,
                    txProcessorApprovalConverter = CancelTransactionProcessorApprovalConverter(),
                    tokenHolder = it.tokenHolder,
                    logContextFactory = it.logContextFactory,
                )
            }
        }
    }


    /**
     * This method must inject the dependencies of this class
     */
    internal fun init() {
        // Run this before createCardTransaction, since that call reads the services through this
        // holder's initialization check.
        injectedHolder.init()
    }

    /**
     * This method releases the injected dependencies
     */
    internal fun release() {
        injectedHolder.release()
    }

    /**
     * Dependencies resolved lazily from the payments module's Koin context.
     */
    private class InjectedData : ModuleKoinComponent(PaymentsModuleKoinContext) {

        /**
         * Each of these inject delegates resolves from PaymentsModuleKoinContext when first read,
         * so a missing definition surfaces there and not at init.
         */
        val readersService: ReadersService by inject<ReadersService>()

        val processorFactory: TransactionProcessorFactory by inject<TransactionProcessorFactory>()

        val tokenHolder: TokenHolder by inject<TokenHolder>()

        val logContextFactory: LogContextFactory by inject<LogContextFactory>()
    }
}
