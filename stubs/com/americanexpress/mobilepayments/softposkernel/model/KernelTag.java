package com.americanexpress.mobilepayments.softposkernel.model;

/** Stand-in for a tag of the Amex kernel's transaction data (the kernel library is not served). */
public class KernelTag {
    private final byte[] idBytes;
    private final String name;

    public KernelTag(byte[] idBytes, String name) {
        this.idBytes = idBytes;
        this.name = name;
    }

    public byte[] getIdBytes() {
        return idBytes;
    }

    public String getName() {
        return name;
    }
}
