package com.americanexpress.mobilepayments.softposkernel.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Amex kernel's answer to each step (the kernel library is not served): the
 * outcome, the APDU to send to the card while the outcome is CARD_READ, and the data read.
 */
public class KernelTransactionResponse {
    private final OutCome outCome;
    private final int reasonCode;
    private final String detailMessage;
    private final byte[] apduBuffer;
    private final Map<KernelTag, byte[]> transactionData = new LinkedHashMap<>();
    private boolean onlinePin;
    private boolean signatureLine;

    public KernelTransactionResponse(OutCome outCome, int reasonCode, String detailMessage, byte[] apduBuffer) {
        this.outCome = outCome;
        this.reasonCode = reasonCode;
        this.detailMessage = detailMessage;
        this.apduBuffer = apduBuffer;
    }

    public OutCome getOutCome() { return outCome; }
    public int getReasonCode() { return reasonCode; }
    public String getDetailMessage() { return detailMessage; }
    public byte[] getApduBuffer() { return apduBuffer; }
    public Map<KernelTag, byte[]> getTransactionData() { return transactionData; }
    public boolean isOnlinePin() { return onlinePin; }
    public boolean isSignatureLine() { return signatureLine; }

    @Override
    public String toString() {
        return "KernelTransactionResponse(" + outCome + ", reason " + reasonCode + ", " + detailMessage + ")";
    }
}
