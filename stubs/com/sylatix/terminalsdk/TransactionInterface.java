// Stand-in for the MasterCard contactless kernel library's TransactionInterface (its API, not served by any registry).
package com.sylatix.terminalsdk;

import com.sylatix.terminalsdk.exception.ConfigurationException;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.objects.PaymentData;

/** Runs transactions on an initialised kernel; the outcome goes to the transaction observer. */
public interface TransactionInterface {

    /**
     * Starts a MasterCard transaction on the card already selected, from the SELECT answer the
     * terminal got.
     */
    void proceedWithMastercardTransaction(PaymentData paymentData, byte[] selectResponse)
            throws ConfigurationException, LibraryCheckedException, ReaderBusyException;

    void abortTransaction();

    /** Clears what a torn transaction left. */
    void clean() throws LibraryCheckedException, ReaderBusyException;
}
