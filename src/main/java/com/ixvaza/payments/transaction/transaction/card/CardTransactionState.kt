/*
 * Models each step of a card transaction as a sealed set of states; a state that needs input from
 * the caller holds one-time callbacks that send that input back into the running transaction. The
 * caller checks which state it has and calls that state's action. Each action logs its input, then
 * runs the shared guard, which checks the abort predicate before it invokes the stored callback.
 * The abort predicate is passed in through each constructor. The approved and non-recoverable
 * states pass none, so they get the never-aborted default and only expose data. A callback that
 * reports it was already consumed makes a repeated call fail instead of re-entering the
 * transaction.
 */
package com.ixvaza.payments.transaction.transaction.card

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.utils.function.FunctionWasConsumedException
import com.ixvaza.cps.utils.function.OneTimeFunction0
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.payments.transaction.model.ConfigurableDevice
import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.exception.TransactionAbortedException
import com.ixvaza.payments.transaction.model.transaction.CancelResponseData
import com.ixvaza.payments.transaction.model.transaction.PaymentResponseData
import com.ixvaza.payments.transaction.model.transaction.RefundResponseData
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionError
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration

/**
 * The default predicate always returns false, so a subclass that passes no predicate can never
 * raise TransactionAbortedException from guard.
 */
sealed class CardTransactionState(private val isTxAborted: () -> Boolean = { false }) {

    // Runs the given action unless the transaction was aborted; a consumed one-time function becomes an IllegalStateException.
    protected fun guard(fnToInvoke: () -> Unit) {
        // The abort check runs before the action, so on an aborted transaction the callback is
        // never invoked and stays unused.
        if (isTxAborted.invoke()) {
            throw TransactionAbortedException()
        }
        try {
            fnToInvoke.invoke()
        } catch (e: FunctionWasConsumedException) {
            // Only a fixed message is kept; the caught exception is not attached as the cause.
            error("Function was consumed")
        }
    }

    class DeviceRequired(
        isTxAborted: () -> Boolean,
        private val provideDeviceFn: OneTimeFunction1<ConfigurableDevice, Unit>,
        logContextFactory: LogContextFactory,
    ) : CardTransactionState(isTxAborted) {
        /**
         * Each state instance builds its own log context when it is constructed, at Info level,
         * with a separator line as its third argument.
         */
        private val logContext = logContextFactory.getLogContext(
            "CardTransactionState: DeviceRequired",
            LogLevel.Info,
            "--------------------------------------------------"
        )

        fun provideDevice(
            device: Device,
            configuration: ReaderConfiguration? = null,
        ) {
            // Logging comes before guard, so aborted or repeated calls are still recorded.
            logContext.log("ProvideDevice").withChild {
                log("Device", device)
                log("Configuration", configuration)
            }
            // A null configuration is replaced with a default one from
            // ReaderConfiguration.Builder(), so the callback always receives a ConfigurableDevice
            // with a non-null configuration.
            guard {
                provideDeviceFn.invoke(
                    ConfigurableDevice(
                        device,
                        configuration ?: ReaderConfiguration.Builder().build()
                    )
                )
            }
        }
    }

    class ReadConfigRequired(
        isTxAborted: () -> Boolean,
        private val provideReadConfigFn: OneTimeFunction1<ReadConfig, Unit>,
        logContextFactory: LogContextFactory,
    ) : CardTransactionState(isTxAborted) {

        private val logContext = logContextFactory.getLogContext(
            "CardTransactionState: ReadConfigRequired",
            LogLevel.Info,
            "--------------------------------------------------"
        )

        /**
         * The config is passed on unchanged; this state does no validation of its own.
         */
        fun provideReadConfig(config: ReadConfig) {
            logContext.log("ProvideReadConfig").withChild {
                log("Config", config)
            }
            guard {
                provideReadConfigFn.invoke(config)
            }
        }
    }

    // availableEmvApps is exposed so the caller can choose from it; selectEmvApp does not check
    // that the chosen app is in this list.
    class SelectEmvApp(
        isTxAborted: () -> Boolean,
        val availableEmvApps: List<EmvApp>,
        private val selectEmvAppFn: OneTimeFunction1<EmvApp, Unit>,
        logContextFactory: LogContextFactory,
    ) : CardTransactionState(isTxAborted) {
        private val logContext = logContextFactory.getLogContext(
            "CardTransactionState: SelectEmvApp",
            LogLevel.Info,
            "--------------------------------------------------"
        )

        fun selectEmvApp(emvApp: EmvApp) {
            logContext.log("SelectEmvApp").withChild {
                log("EmvApp", emvApp)
            }
            guard {
                selectEmvAppFn.invoke(emvApp)
            }
        }
    }

    // cardData sits on the shared parent so a caller can read the card from any confirmation state
    // before choosing confirm or reject.
    sealed class ConfirmTransaction(
        isTxAborted: () -> Boolean,
        val cardData: TransactionCard
    ) : CardTransactionState(isTxAborted) {
        class Sale(
            isTxAborted: () -> Boolean,
            cardData: TransactionCard,
            private val confirmFn: OneTimeFunction1<CardTransactionConfirmation.Sale, Unit>,
            private val rejectFn: OneTimeFunction0<Unit>,
            logContextFactory: LogContextFactory,
        ) : ConfirmTransaction(isTxAborted, cardData) {
            private val logContext = logContextFactory.getLogContext(
                "CardTransactionState: Sale",
                LogLevel.Info,
                "--------------------------------------------------"
            )

            fun confirm(confirmation: CardTransactionConfirmation.Sale) {
                logContext.log("Confirm").withChild {
                    log("Confirmation", confirmation)
                }
                // The reject callback is discarded before the confirm callback runs, so confirm
                // and reject act as one choice: after one has run, the other is no longer
                // available.
                guard {
                    rejectFn.discardFunction()
                    confirmFn.invoke(confirmation)
                }
            }

            fun reject() {
                logContext.log("Reject")
                // This mirrors confirm: the confirm callback is discarded first, then the reject
                // callback runs.
                guard {
                    confirmFn.discardFunction()
                    rejectFn.invoke()
                }
            }
        }

        class Refund(
            isTxAborted: () -> Boolean,
            cardData: TransactionCard,
            private val confirmFn: OneTimeFunction1<CardTransactionConfirmation.Refund, Unit>,
            private val rejectFn: OneTimeFunction0<Unit>,
            logContextFactory: LogContextFactory,
        ) : ConfirmTransaction(isTxAborted, cardData) {
            private val logContext = logContextFactory.getLogContext(
                "CardTransactionState: Refund",
                LogLevel.Info,
                "--------------------------------------------------"
            )

            /**
             * Works like Sale.confirm, but the confirmation is typed for a refund.
             */
            fun confirm(confirmation: CardTransactionConfirmation.Refund) {
                logContext.log("Confirm").withChild {
                    log("Confirmation", confirmation)
                }
                guard {
                    rejectFn.discardFunction()
                    confirmFn.invoke(confirmation)
                }
            }

            fun reject() {
                logContext.log("Reject")
                // Discarding confirmFn here means a later confirm on this object goes through a
                // callback that has already been used.
                guard {
                    confirmFn.discardFunction()
                    rejectFn.invoke()
                }

            }
        }

        class Cancel(
            isTxAborted: () -> Boolean,
            cardData: TransactionCard,
            private val confirmFn: OneTimeFunction1<CardTransactionConfirmation.Cancel, Unit>,
            private val rejectFn: OneTimeFunction0<Unit>,
            logContextFactory: LogContextFactory,
        ) : ConfirmTransaction(isTxAborted, cardData) {
            private val logContext = logContextFactory.getLogContext(
                "CardTransactionState: Cancel",
                LogLevel.Info,
                "--------------------------------------------------"
            )

            /**
             * Works like the other confirm methods, but takes the cancel confirmation type.
             */
            fun confirm(confirmation: CardTransactionConfirmation.Cancel) {
                logContext.log("Confirm").withChild {
                    log("Confirmation", confirmation)
                }
                guard {
                    rejectFn.discardFunction()
                    confirmFn.invoke(confirmation)
                }
            }

            fun reject() {
                // Unlike the other reject methods, logging happens inside guard here, so a reject
                // on an aborted transaction is not logged.
                guard {
                    logContext.log("Reject")
                    confirmFn.discardFunction()
                    rejectFn.invoke()
                }

            }
        }
    }

    // A data-only result state with no actions; it uses the default abort predicate because guard
    // is never called.
    sealed class TransactionApproved(val cardData: TransactionCard) : CardTransactionState() {
        /**
         * Each subclass narrows this property to its own confirmation type, while code that only
         * holds the parent type still reads the common type.
         */
        abstract val confirmation: CardTransactionConfirmation
        /**
         * Holds the payment response together with the confirmation that led to it and the
         * transaction data.
         */
        class Sale(
            cardData: TransactionCard,
            override val confirmation: CardTransactionConfirmation.Sale,
            val paymentData: PaymentResponseData,
            val transactionData: TransactionData,
        ) : TransactionApproved(cardData)

        /**
         * Carries refundData instead of payment data; otherwise it has the same shape as Sale.
         */
        class Refund(
            cardData: TransactionCard,
            override val confirmation: CardTransactionConfirmation.Refund,
            val refundData: RefundResponseData,
            val transactionData: TransactionData,
        ) : TransactionApproved(cardData)

        /**
         * Carries cancelData for a confirmed cancel, together with the transaction data.
         */
        class Cancel(
            cardData: TransactionCard,
            override val confirmation: CardTransactionConfirmation.Cancel,
            val cancelData: CancelResponseData,
            val transactionData: TransactionData,
        ) : TransactionApproved(cardData)
    }

    // Exposes the error for display; recover() is the only way forward, and its callback can be
    // used once.
    class RecoverableError(
        isTxAborted: () -> Boolean,
        val error: CardTransactionError,
        private val recoverFn: OneTimeFunction0<Unit>,
        logContextFactory: LogContextFactory,
    ) : CardTransactionState(isTxAborted) {
        private val logContext = logContextFactory.getLogContext(
            "CardTransactionState: RecoverableError",
            LogLevel.Info,
            "--------------------------------------------------"
        )

        /**
         * Like the other actions, recover is logged even when guard then throws because the
         * transaction was aborted.
         */
        fun recover() {
            logContext.log("Recover")
            guard {
                recoverFn.invoke()
            }
        }
    }

    // A terminal state with no callbacks and the default abort predicate; message is optional and
    // defaults to null.
    class NonRecoverableError(val error: CardTransactionError, val message: String? = null) :
        CardTransactionState()
}
