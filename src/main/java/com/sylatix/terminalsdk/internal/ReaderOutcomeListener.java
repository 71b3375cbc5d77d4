/*
 * Callback contract: an implementer receives each ReaderOutcome through onOutcome.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.objects.ReaderOutcome;

public interface ReaderOutcomeListener {
    public void onOutcome(ReaderOutcome readerOutcome);
}
