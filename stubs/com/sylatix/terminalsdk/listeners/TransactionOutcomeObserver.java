// Stand-in for the MasterCard contactless kernel library's TransactionOutcomeObserver (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.objects.ReaderOutcome;

public interface TransactionOutcomeObserver {
    void transactionOutcome(ReaderOutcome readerOutcome);
}
