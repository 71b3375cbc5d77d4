/*
 * Wires the legacy payment-flow and professional-account contracts into Koin. Both bindings are
 * factories, so every injection builds a new instance. The IPaymentFlowManager binding is an
 * anonymous object with no state. Each of its methods passes its arguments unchanged and in the
 * same order to the same-named function on MaterialPaymentFlowManager, and returns that call's
 * Pair of Intent and transition as is. Resolving IUrlProfessionalAccount needs an AppConfiguration
 * definition in a module loaded alongside this one.
 */
package com.ixvaza.config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import app.payment.card.CardData
import app.payment.method.PaymentMethod2
import com.ixvaza.legacy.IPaymentFlowManager
import com.ixvaza.legacy.IUrlProfessionalAccount
import com.ixvaza.model.HistoryOperation
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import device.TerminalDevice
import fees.Installment2
import org.koin.dsl.module

val legacyModule = module {
    // A fresh object per resolution does no harm here, because the object keeps no fields.
    factory<IPaymentFlowManager> {
        object : IPaymentFlowManager {
            /**
             * Pair is android.util.Pair, so callers read the Intent from first and the transition
             * from second. This override does no null check on card or operationTotal; both are
             * forwarded as given.
             */
            override fun getRefundSecurityCodeDocumentIntent(
                context: Context,
                card: CardData?,
                isAnnulment: Boolean,
                loginData: MaterialLoginData,
                readerData: TerminalDevice,
                operation: HistoryOperation,
                operationTotal: MaterialMoney?,
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getRefundSecurityCodeDocumentIntent(
                    context,
                    card,
                    isAnnulment,
                    loginData,
                    readerData,
                    operation,
                    operationTotal
                )
            }

            /**
             * This is the only override written with an expression body, and it behaves like the
             * block-bodied ones. The extrasFromFlow Bundle is passed along without being read
             * here.
             */
            override fun getAfterPaymentOptionSelectionSecurityCodeDocumentIntent(
                paymentMethod: PaymentMethod2?,
                selectedOption: Installment2,
                context: Context,
                extrasFromFlow: Bundle
            ): Pair<Intent, TransitionHelper.TRANSITION> = MaterialPaymentFlowManager.getAfterPaymentOptionSelectionSecurityCodeDocumentIntent(
                paymentMethod,
                selectedOption,
                context,
                extrasFromFlow
            )

            /**
             * Parameter order differs between these methods (context comes last here but first
             * above), so match forwarded arguments by name, not by position.
             */
            override fun getReaderDemoIntent(
                loginData: MaterialLoginData,
                context: Context
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getReaderDemoIntent(loginData, context)
            }

            /**
             * Here saleCart and facturator may be null, whereas getPaymentIntent requires a
             * non-null saleCart; both are forwarded without checks.
             */
            override fun getSaleScreenCheckoutIntent(
                loginData: MaterialLoginData,
                saleCart: MaterialSaleCart?,
                facturator: Facturator?,
                context: Context,
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getSaleScreenCheckoutIntent(
                    loginData,
                    saleCart,
                    facturator,
                    context,
                )
            }

            /**
             * In this signature context sits third, between saleCart and facturator, and the
             * forward call keeps that exact order.
             */
            override fun getPaymentIntent(
                loginData: MaterialLoginData,
                saleCart: MaterialSaleCart,
                context: Context,
                facturator: Facturator?,
                paymentOption: Installment2?
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getPaymentIntent(
                    loginData,
                    saleCart,
                    context,
                    facturator,
                    paymentOption,
                )
            }

            /**
             * getAnnulationIntent and getAnnulmentScreenIntent share one signature but forward to
             * different targets, so swapping them would still compile yet return a different
             * Intent.
             */
            override fun getAnnulationIntent(
                loginData: MaterialLoginData,
                historyOperation: HistoryOperation?,
                context: Context
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getAnnulationIntent(
                    loginData,
                    historyOperation,
                    context
                )
            }

            /**
             * getRefundIntent and getRefundScreenIntent take identical arguments, including an
             * optional partialAmount, and differ only in the target function.
             */
            override fun getRefundIntent(
                loginData: MaterialLoginData,
                historyOperation: HistoryOperation?,
                context: Context,
                partialAmount: MaterialMoney?,
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getRefundIntent(
                    loginData,
                    historyOperation,
                    context,
                    partialAmount,
                )
            }

            override fun getRefundScreenIntent(
                loginData: MaterialLoginData,
                historyOperation: HistoryOperation?,
                context: Context,
                partialAmount: MaterialMoney?,
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getRefundScreenIntent(
                    loginData,
                    historyOperation,
                    context,
                    partialAmount,
                )
            }

            override fun getAnnulmentScreenIntent(
                loginData: MaterialLoginData,
                historyOperation: HistoryOperation?,
                context: Context
            ): Pair<Intent, TransitionHelper.TRANSITION> {
                return MaterialPaymentFlowManager.getAnnulmentScreenIntent(
                    loginData,
                    historyOperation,
                    context
                )
            }
        }
    }

    factory<IUrlProfessionalAccount> {
        // get() resolves the AppConfiguration parameter from Koin at creation time. Without that
        // definition, requesting this binding fails with a Koin resolution error.
        UrlProfessionalAccount(get())
    }

}
