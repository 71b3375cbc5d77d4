// Stand-in for the MasterCard contactless kernel library's ByteArrayWrapper (its API, not served by any registry).
package com.sylatix.terminalsdk.utility;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A primitive TLV value. Built from bytes, or from a hex string (text that is not hex is kept as
 * its UTF-8 bytes). toString gives the hex.
 */
public class ByteArrayWrapper {
    private final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public ByteArrayWrapper(String text) {
        this.bytes = text.matches("([0-9A-Fa-f]{2})*") ? ByteUtility.hexStringToByteArray(text)
                : text.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String toHexString() {
        return ByteUtility.byteArrayToHexString(bytes);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayWrapper && Arrays.equals(((ByteArrayWrapper) o).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
