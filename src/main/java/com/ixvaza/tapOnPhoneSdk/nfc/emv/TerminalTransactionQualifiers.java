package com.ixvaza.tapOnPhoneSdk.nfc.emv;

/**
 * Terminal Transaction Qualifiers (tag 9F66), the four bytes a Visa reader sends in the PDOL data.
 * Bit numbers below follow the EMV books: bit 8 is the most significant bit of a byte.
 */
public class TerminalTransactionQualifiers {

    private final byte[] data = new byte[4];

    public TerminalTransactionQualifiers() {
    }

    private boolean bit(int byteIndex, int bit) {
        return (data[byteIndex] & (1 << (bit - 1))) != 0;
    }

    private void setBit(int byteIndex, int bit, boolean value) {
        if (value) {
            data[byteIndex] |= (byte) (1 << (bit - 1));
        } else {
            data[byteIndex] &= (byte) ~(1 << (bit - 1));
        }
    }

    /** Byte 1 bit 6. */
    public void setContactlessEMVmodeSupported(boolean value) {
        setBit(0, 6, value);
    }

    public boolean contactlessEMVmodeSupported() {
        return bit(0, 6);
    }

    /** Byte 1 bit 2. */
    public void setSignatureSupported(boolean value) {
        setBit(0, 2, value);
    }

    public boolean signatureSupported() {
        return bit(0, 2);
    }

    /** Byte 2 bit 8. */
    public void setOnlineCryptogramRequired(boolean value) {
        setBit(1, 8, value);
    }

    public boolean getOnlineCryptogramRequired() {
        return bit(1, 8);
    }

    /** Byte 2 bit 7. */
    public void setCvmRequired(boolean value) {
        setBit(1, 7, value);
    }

    public boolean getCvmRequired() {
        return bit(1, 7);
    }

    public boolean cvmRequired() {
        return getCvmRequired();
    }

    /** Byte 3 bit 7. */
    public void setConsumerDeviceCVMsupported(boolean value) {
        setBit(2, 7, value);
    }

    public boolean consumerDeviceCVMsupported() {
        return bit(2, 7);
    }

    /**
     * Clears the bits set for one transaction only (online cryptogram required, CVM required), so
     * pre-processing starts from the configured qualifiers.
     */
    public void resetTransientBits() {
        setOnlineCryptogramRequired(false);
        setCvmRequired(false);
    }

    public TerminalTransactionQualifiers copy() {
        TerminalTransactionQualifiers copy = new TerminalTransactionQualifiers();
        System.arraycopy(data, 0, copy.data, 0, data.length);
        return copy;
    }

    public byte[] getBytes() {
        return data.clone();
    }
}
