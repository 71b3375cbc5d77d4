package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.objects.ReaderOutcome;

public interface TransactionOutcomeObserver {
    void transactionOutcome(ReaderOutcome readerOutcome);
}
