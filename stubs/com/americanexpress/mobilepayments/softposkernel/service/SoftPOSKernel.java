/*
 * Every call answers at once with a new response whose APDU buffer and transaction data are empty,
 * and the secure component, terminal adaptor and timeout are stored but no method here reads them.
 */
package com.americanexpress.mobilepayments.softposkernel.service;

import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent;
import com.americanexpress.mobilepayments.softposkernel.interfaces.ITerminalAdaptor;
import com.americanexpress.mobilepayments.softposkernel.model.KernelTransactionResponse;
import com.americanexpress.mobilepayments.softposkernel.model.OutCome;

/**
 * Stand-in for the contactless Amex kernel (the kernel library is not served). Configuration and
 * opening succeed (reason code 0), but no Amex transaction runs here: each one is answered with
 * TRY_ANOTHER_CARD, so the terminal ends it.
 */
public class SoftPOSKernel {
    private static final String NOT_AVAILABLE = "Amex kernel not available";

    private final ISecureComponent secureComponent;
    private final ITerminalAdaptor terminalAdaptor;
    private final long timeoutMs;
    private boolean exceptionCheckRequired;

    public SoftPOSKernel(ISecureComponent secureComponent, ITerminalAdaptor terminalAdaptor, long timeoutMs) {
        this.secureComponent = secureComponent;
        this.terminalAdaptor = terminalAdaptor;
        this.timeoutMs = timeoutMs;
    }

    public boolean getExceptionCheckRequired() {
        return exceptionCheckRequired;
    }

    public void setExceptionCheckRequired(boolean value) {
        exceptionCheckRequired = value;
    }

    public KernelTransactionResponse configure(byte[] encryptedConfiguration, int keyIndex, int random) {
        return new KernelTransactionResponse(null, 0, "configured", new byte[0]);
    }

    public KernelTransactionResponse open(int mode, Object options) {
        return new KernelTransactionResponse(null, 0, "opened", new byte[0]);
    }

    public KernelTransactionResponse initiateTransaction(String transactionJson, boolean restarted) {
        return new KernelTransactionResponse(OutCome.TRY_ANOTHER_CARD, -1, NOT_AVAILABLE, new byte[0]);
    }

    public KernelTransactionResponse initiateTransaction(String transactionJson, String aid, boolean restarted) {
        return initiateTransaction(transactionJson, restarted);
    }

    public KernelTransactionResponse processTransaction(byte[] cardResponse) {
        return new KernelTransactionResponse(OutCome.TRY_ANOTHER_CARD, -1, NOT_AVAILABLE, new byte[0]);
    }
}
