/*
 * Wraps a transaction processor factory so that sale transactions needing installment verification
 * get a TransactionProcessorInstallmentChilePluginDecorator around the processor that the
 * decorated factory builds. init stores the decorated factory and must run before create. Each
 * create call ends by delegating to that factory, either directly or inside the wrapper. The
 * wrapper is given the repository, coroutine scope, reference-number setter, payment-plan setter
 * and gateway data handler injected here, so every wrapped sale shares those collaborators.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.InstallmentVerificationCallback
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.InstallmentPaymentPlanSetterContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.SetReferenceNumberContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentRepository
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionDataHandler
import com.ixvaza.payments.transaction.processor.TransactionProcessor
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactory
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactoryDecorator
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import kotlinx.coroutines.CoroutineScope
import java.util.TimeZone

class TransactionProcessorInstallmentChilePluginFactoryDecoratorImpl(
    private val installmentVerificationCallback: InstallmentVerificationCallback,
    private val installmentRepository: InstallmentRepository,
    private val coroutineScope: CoroutineScope,
    private val setReferenceNumberContract: SetReferenceNumberContract,
    private val installmentPaymentPlanSetterContract: InstallmentPaymentPlanSetterContract,
    private val logContextFactory: LogContextFactory,
    private val gateWayTransactionDataHandler: GatewayTransactionDataHandler
) : TransactionProcessorFactoryDecorator {
    /**
     * One log context is built at construction and reused for every create call.
     */
    private val logContext: LogContext = logContextFactory.getLogContext(
        "TransactionProcessorInstallmentChilePluginFactoryDecoratorImpl", LogLevel.Info, "--------------------------"
    )
    /**
     * Only init sets this. Calling create before init throws UninitializedPropertyAccessException
     * because the lateinit property has not been assigned yet.
     */
    private lateinit var transactionProcessorFactory: TransactionProcessorFactory

    override fun create(gwTransactionData: GatewayTransactionData, timeZone: TimeZone): TransactionProcessor<*> {
        if (gwTransactionData is GatewayTransactionData.Sale) {
            logContext.start {
                withChild {
                    log("create TransactionProcessorInstallmentChilePluginDecorator")
                }
            }
            // Only sales that require installment verification get wrapped
            if (installmentVerificationCallback.installmentMustBeVerified()) {
                // The inner processor is still built by the decorated factory, so its behaviour is
                // kept and the wrapper only adds verification around it.
                val transactionProcessor: TransactionProcessor<*> =
                    transactionProcessorFactory.create(gwTransactionData, timeZone)
                // The cast to TransactionProcessor<GwSale> is unchecked, so its type argument is
                // not checked at runtime at this point.
                return TransactionProcessorInstallmentChilePluginDecorator(
                    transactionProcessor as TransactionProcessor<GwSale>,
                    installmentVerificationCallback,
                    gwTransactionData,
                    installmentRepository,
                    coroutineScope,
                    timeZone,
                    setReferenceNumberContract,
                    installmentPaymentPlanSetterContract,
                    logContextFactory,
                    gateWayTransactionDataHandler
                )
            }
        } else {
            logContext.start {
                withChild {
                    log("create transactionProcessor")
                }
            }
        }
        // Non-sale data reaches this line, and so do sales whose callback reports that no
        // verification is needed. Both get the undecorated processor.
        return transactionProcessorFactory.create(gwTransactionData, timeZone)
    }

    override fun init(decorated: TransactionProcessorFactory) {
        transactionProcessorFactory = decorated
    }

}
