// Stand-in for the MasterCard contactless kernel library's Tag (its API, not served by any registry).
package com.sylatix.terminalsdk.emv;

/**
 * A tag of the kernel's data dictionary: identifier, value format, allowed length range and name.
 */
public class Tag {

    /** EMV data element formats: binary, numeric, compressed numeric, alphanumeric (special). */
    public enum Format { b, n, cn, an, ans }

    private final byte[] tag;
    private final Format format;
    private final int minLength;
    private final int maxLength;
    private final String name;

    public Tag(byte[] tag, Format format, int minLength, int maxLength, String name) {
        this.tag = tag;
        this.format = format;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.name = name;
    }

    public byte[] getTag() { return tag; }
    public Format getFormat() { return format; }
    public int getMinLength() { return minLength; }
    public int getMaxLength() { return maxLength; }
    public String getName() { return name; }

    /** Bit 6 of the first byte marks a constructed tag. */
    public boolean isConstructed() {
        return tag.length > 0 && (tag[0] & 0x20) != 0;
    }
}
