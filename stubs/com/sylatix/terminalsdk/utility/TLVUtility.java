// Stand-in for the MasterCard contactless kernel library's TLVUtility (its API, not served by any registry).
package com.sylatix.terminalsdk.utility;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ContentType;

import java.util.ArrayList;
import java.util.Arrays;

public final class TLVUtility {
    private TLVUtility() {
    }

    /**
     * Reads BER-TLV elements (constructed ones down to their primitives). The separator only marks
     * nesting in names; a malformed element ends the list with what was read.
     */
    public static ArrayList<BerTlv> parseTlv(byte[] data, ContentType contentType, String separator) {
        ArrayList<BerTlv> list = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int start = i;
            if ((data[i] & 0x1F) == 0x1F) {
                i++;
                while (i < data.length && (data[i] & 0x80) != 0) {
                    i++;
                }
            }
            i++;
            if (i >= data.length) {
                break;
            }
            byte[] tagBytes = Arrays.copyOfRange(data, start, i);
            int length = data[i] & 0xFF;
            i++;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < data.length; k++, i++) {
                    length = (length << 8) | (data[i] & 0xFF);
                }
            }
            if (contentType == ContentType.DOL) {
                list.add(new BerTlv(new Tag(tagBytes, Tag.Format.b, length, length, separator), new ByteArrayWrapper(new byte[length])));
                continue;
            }
            if (i + length > data.length) {
                break;
            }
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            i += length;
            Tag tag = new Tag(tagBytes, Tag.Format.b, 0, length, ByteUtility.byteArrayToHexString(tagBytes));
            list.add(tag.isConstructed() ? new BerTlv(tag, parseTlv(value, contentType, separator))
                    : new BerTlv(tag, new ByteArrayWrapper(value)));
        }
        return list;
    }
}
