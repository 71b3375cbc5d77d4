/*
 * One shared instance owns a single object that serves as both the configuration and the
 * transaction interface, so initializeLibrary returns that same object; only the logger and
 * outcome observer are kept, while other providers, profiles and updates are dropped.
 */
package com.sylatix.terminalsdk;

import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DisplayProvider;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.listeners.TransactionOutcomeObserver;
import com.sylatix.terminalsdk.listeners.TransactionProcessLogger;
import com.sylatix.terminalsdk.objects.ErrorIndication;
import com.sylatix.terminalsdk.objects.OutcomeParameterSet;
import com.sylatix.terminalsdk.objects.PaymentData;
import com.sylatix.terminalsdk.objects.ReaderOutcome;

/**
 * Stand-in for the contactless MasterCard kernel's entry point (the kernel library is not served).
 * It keeps the listeners it is configured with and initialises, but it runs no MasterCard
 * transaction: each one ends at once with an End Application outcome sent to the observer.
 */
public final class TerminalSdk {

    private static final TerminalSdk INSTANCE = new TerminalSdk();

    private final StandInConfiguration configuration = new StandInConfiguration();

    private TerminalSdk() {
    }

    public static TerminalSdk getInstance() {
        return INSTANCE;
    }

    public ConfigurationInterface getConfiguration() {
        return configuration;
    }

    private static final class StandInConfiguration implements ConfigurationInterface, TransactionInterface {
        private TransactionProcessLogger logger;
        private TransactionOutcomeObserver observer;

        @Override
        public ConfigurationInterface withLogger(TransactionProcessLogger logger) {
            this.logger = logger;
            return this;
        }

        @Override
        public ConfigurationInterface withCardCommunication(CardCommunicationProvider provider) {
            return this;
        }

        @Override
        public ConfigurationInterface withTransactionObserver(TransactionOutcomeObserver observer) {
            this.observer = observer;
            return this;
        }

        @Override
        public ConfigurationInterface withResourceProvider(ResourceProvider provider) {
            return this;
        }

        @Override
        public ConfigurationInterface withMessageDisplayProvider(DisplayProvider provider) {
            return this;
        }

        @Override
        public ConfigurationInterface withDekListner(DEKListener listener) {
            return this;
        }

        @Override
        public TransactionInterface initializeLibrary() {
            return this;
        }

        @Override
        public void selectProfile(String profile) {
        }

        @Override
        public void selectActProfile(String profile) {
        }

        @Override
        public void update(BerTlv data) {
        }

        /**
         * Both arguments are ignored, and the outcome reaches the observer on the caller's thread
         * before this method returns.
         */
        @Override
        public void proceedWithMastercardTransaction(PaymentData paymentData, byte[] selectResponse) {
            if (logger != null) {
                logger.logInfo("MasterCard kernel not available: transaction ended");
            }
            ReaderOutcome outcome = new ReaderOutcome();
            outcome.getOutcomeParameterSet().setStatus(OutcomeParameterSet.Status.END_APPLICATION);
            outcome.getDiscretionaryData().getErrorIndication().setMessageId(ErrorIndication.MessageId.NOT_ACCEPTED);
            if (observer != null) {
                observer.transactionOutcome(outcome);
            }
        }

        @Override
        public void abortTransaction() {
        }

        @Override
        public void clean() {
        }
    }
}
