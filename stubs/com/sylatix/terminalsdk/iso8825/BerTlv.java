// Stand-in for the MasterCard contactless kernel library's BerTlv (its API, not served by any registry).
package com.sylatix.terminalsdk.iso8825;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.ByteUtility;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One BER-TLV (ISO/IEC 8825) element. A primitive element's value is a {@link ByteArrayWrapper}; a
 * constructed one's is the list of its elements.
 */
public class BerTlv {
    private final Tag tagObject;
    private Object value;

    public BerTlv(Tag tag, Object value) {
        this.tagObject = tag;
        this.value = value;
    }

    public BerTlv(Tag tag) {
        this(tag, null);
    }

    public Tag getTagObject() { return tagObject; }

    public byte[] getTag() { return tagObject.getTag(); }

    public int getNTag() { return ByteUtility.byteArrayToInt(tagObject.getTag()); }

    public boolean isConstructed() { return tagObject.isConstructed(); }

    public Object getValue() { return value; }

    /** Sets an encoded value: kept as the primitive value's bytes. */
    public void setRawBytes(ByteArrayWrapper raw) {
        this.value = raw;
    }

    private byte[] valueBytes() {
        if (value instanceof ByteArrayWrapper) {
            return ((ByteArrayWrapper) value).getBytes();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                byte[] b = ((BerTlv) o).toByteArray();
                out.write(b, 0, b.length);
            }
        }
        return out.toByteArray();
    }

    public byte[] toByteArray() {
        byte[] v = valueBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = getTag();
        out.write(t, 0, t.length);
        if (v.length < 0x80) {
            out.write(v.length);
        } else {
            List<Integer> len = new ArrayList<>();
            for (int rest = v.length; rest > 0; rest >>= 8) {
                len.add(0, rest & 0xFF);
            }
            out.write(0x80 | len.size());
            for (int b : len) {
                out.write(b);
            }
        }
        out.write(v, 0, v.length);
        return out.toByteArray();
    }

    public String toHexString() {
        return ByteUtility.byteArrayToHexString(toByteArray());
    }

    @Override
    public String toString() {
        return tagObject.getName() + " " + toHexString();
    }
}
