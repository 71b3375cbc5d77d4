/*
 * Decodes BER-TLV data given as a hex string into TlvNode records that hold the tag, the raw
 * length bytes and the value as hex. parse converts the string with hexToBytes and hands the bytes
 * to parseNodes. parseNodes reads tag, length and value in turn, recurses into constructed values
 * and appends primitive nodes to the static entries list. Because that list is shared, each parse
 * call clears and refills the list an earlier call returned. parseFlatHex reads only tag and
 * length headers into a fresh list, findByTag searches the results, and isCompleteTlv checks
 * whether the first element's declared length fits the string.
 */
package com.gardazo.xpos.utils;

import java.util.ArrayList;
import java.util.List;

public class TlvParser {

    /**
     * Shared by every parseNodes call, recursive ones included; parse clears it, and parseNodes
     * returns this same instance.
     */
    private static ArrayList<TlvNode> entries = new ArrayList<>();

    /**
     * Ends at the end of the array or at a lone 0x00 tag byte. It also stops by exception when a
     * tag or length runs past the end or a declared length doesn't fit.
     */
    private static List<TlvNode> parseNodes(byte[] value) {
        int index = 0;

        while (index < value.length) {
            byte head = value[index];
            boolean constructed = (head & 0x20) == 0x20;
            byte[] tBytes;
            // When the low five bits are all set the tag continues: following bytes with the top
            // bit set extend it, and the first byte with that bit clear ends it. For example, 9F
            // 06 stops at ii = index + 1, giving tlen 2.
            if ((head & 0x1F) == 0x1F) {
                int ii = index + 1;
                while ((value[ii] & 0x80) == 0x80) {
                    ii++;
                }
                int tlen = ii - index + 1;
                tBytes = new byte[tlen];
                System.arraycopy(value, index, tBytes, 0, tlen);

                index += tlen;

            } else {
                tBytes = new byte[]{head};
                index++;
                // A lone 0x00 tag byte is taken as padding and stops the walk, keeping the nodes
                // already found.
                if (head == 0x00) break;
            }
            byte[] lBytes;
            // Long-form length: the low seven bits count the bytes that follow, and lBytes keeps
            // the lead byte too. For example, 82 01 B0 gives llen 3, and byteToInt yields 0x01B0 =
            // 432.
            if ((value[index] & 0x80) == 0x80) {
                int llen = (value[index] & 0x7F) + 1;
                lBytes = new byte[llen];
                System.arraycopy(value, index, lBytes, 0, llen);

                index += llen;
            } else {
                lBytes = new byte[]{value[index]};
                index++;
            }
            int vlen = byteToInt(lBytes);
            // A negative vlen can come from shifting four or more length bytes into an int. Either
            // case throws, and parse then returns what was gathered.
            if (vlen < 0 || vlen > value.length - index) {
                throw new IllegalArgumentException("TLV length exceeds available data");
            }
            byte[] vBytes = new byte[vlen];
            System.arraycopy(value, index, vBytes, 0, vBytes.length);
            index += vBytes.length;

            // The constructed node itself gets no entry; the recursive call's return is ignored
            // because it is the same list.
            if (constructed) {
                // children of constructed data go into the same flat list
                parseNodes(vBytes);
                continue;
            }
            TlvNode entry = new TlvNode();
            entry.tag = toHexString(tBytes);
            entry.lengthHex = toHexString(lBytes);
            entry.value = toHexString(vBytes);
            entry.constructed = constructed;
            entries.add(entry);
        }
        return entries;
    }

    // Reads tag and length pairs only; value bytes are not skipped.
    private static List<TlvNode> parseFlat(byte[] value) {
        // Builds its own list on each call, leaving entries untouched; value is never set on these
        // nodes.
        ArrayList<TlvNode> flatEntries = new ArrayList<>();
        int index = 0;

        while (index < value.length) {
            byte head = value[index];
            boolean cons = (head & 0x20) == 0x20;
            byte[] tBytes;
            if ((head & 0x1F) == 0x1F) {
                int ii = index + 1;
                while ((value[ii] & 0x80) == 0x80) {
                    ii++;
                }
                int tlen = ii - index + 1;
                tBytes = new byte[tlen];
                System.arraycopy(value, index, tBytes, 0, tlen);

                index += tlen;
            } else {
                tBytes = new byte[]{head};
                index++;
                if (head == 0x00) break;
            }

            byte[] lBytes;
            if ((value[index] & 0x80) == 0x80) {
                int llen = (value[index] & 0x7F) + 1;
                lBytes = new byte[llen];
                System.arraycopy(value, index, lBytes, 0, llen);

                index += llen;
            } else {
                lBytes = new byte[]{value[index]};
                index++;
            }
            TlvNode entry = new TlvNode();
            entry.tag = toHexString(tBytes);
            entry.lengthHex = toHexString(lBytes);
            entry.constructed = cons;
            flatEntries.add(entry);
        }
        return flatEntries;
    }

    /**
     * Takes length bytes as collected, lead byte included. Long form joins the following bytes
     * big-endian, so 81 9C gives 156; short form returns the byte itself, so 11 gives 17.
     */
    private static int byteToInt(byte[] value) {
        int ret = 0;
        byte head = value[0];

        if ((head & 0x80) == 0x80) {
            int lenBytes = head & 0x7F;
            for (int i = 1; i < (lenBytes + 1); i++) {
                ret <<= 8;
                ret |= (value[i] & 0xFF);
            }
        } else {
            ret = head & 0xFF;    //avoid the top bit set
        }
        return ret;
    }

    /**
     * Searches depth-first and returns the first case-insensitive tag match, or null.
     * Case-insensitivity lets "C2" match the lowercase "c2" that toHexString produces.
     */
    public static TlvNode findByTag(List<TlvNode> nodes, String tag) {
        TlvNode ret;
        for (int i = 0; i < nodes.size(); i++) {

            TlvNode node = nodes.get(i);
            if (node.tag.equalsIgnoreCase(tag)) {
                return node;
            } else {
                if (node.constructed) {
                    ret = findByTag(node.children, tag);
                    if (ret != null) {
                        return ret;
                    }
                }

            }
        }
        return null;
    }

    /**
     * A non-hex digit or a header cut off at the end yields null rather than a partial list.
     */
    public static List<TlvNode> parseFlatHex(String aTlvs) {
        try {
            return parseFlat(hexToBytes(aTlvs));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An odd-length string loses its last character because the size is length >> 1. "9F" gives
     * 9*16+15 = 159, stored as byte 0x9F; a non-hex digit throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexLiteral) {
        if (hexLiteral.length() < 1)
            return null;

        byte[] ret = new byte[hexLiteral.length() >> 1];

        for (int i = 0; i < hexLiteral.length() >> 1; i++) {
            ret[i] = (byte) (((Integer.parseInt(hexLiteral.substring(i << 1, (i << 1) + 1),16) * 16) + Integer.parseInt(hexLiteral.substring((i << 1) + 1, (i << 1) + 2),16)));
        }
        return ret;
    }

    /**
     * For example, "9A03200831" has tag 9A and length 3 at idx 1; idx becomes 2, and 3 + 2 <= 5
     * holds. Dropping the last byte makes the check fail.
     */
    public static boolean isCompleteTlv(String aTlv) {
        // Strings starting with 9F06 return true without any length check.
        if (aTlv.startsWith("9F06"))
            return true;
        else if (aTlv.startsWith("00"))
            return false;
        byte[] bb = hexToBytes(aTlv);
        int idx;

        byte b = bb[0];
        if ((b & 0x20) == 0x20) {
            return false;
        }
        //check tag
        if ((b & 0x1f) == 0x1f) {
            int ii = 1;
            while ((bb[ii] & 0x80) == 0x80) {
                ii++;
            }
            idx = ii + 1;
            if (idx >= bb.length)
                return false;
        } else {
            if (b == 0x00)
                return false;
            idx = 1;
        }
        // check length
        byte[] tmp;
        if ((bb[idx] & 0x80) == 0x80) {
            //if the length is over 127 bytes, the low bits give how many bytes represent the length
            int valueSize = (bb[idx] & 0x7F) + 1;
            tmp = new byte[valueSize];
            // Math.min keeps the copy inside bb when long-form length bytes are cut off; the
            // missing bytes stay zero in tmp.
            System.arraycopy(bb, idx, tmp, 0, Math.min(valueSize, bb.length - idx));
            idx = idx + valueSize;
        } else {
            tmp = new byte[]{bb[idx]};
            idx = idx + 1;
        }
        int len = byteToInt(tmp);
        return len + idx <= bb.length;
    }

    /**
     * Parses a sample hex stream, prints every node, then prints the value under tag C2.
     */
    public static void main(String[] args) {

        String data = "5F20114F47554E4C4559452F544F4C554C4F50454F07A00000000410105F24032206309F160F4243544553543132333435363738009F21030944229A032008319F02060000000000859F03060000000000009F34034203019F12104465626974204D6173746572436172649F0607A00000000410109F4E0F616263640000000000000000000000C408539983FFFFFF9124C10A00119112000765E00014C708DD94488BD3B70449C00A00119112000765E0001AC28201B0092CDE89AD2755FC0D9D027FD4192597F307EB2B6BFD18696A5F5E39D83036243777B09F9C1ACCA3C663AC8426B2B40DC33D60FB2D86FCA93BA2984C9B93E816328DB111CF6144A1B910D8657EB2148D99C9DE7AC96D6E6BC1012AE17FC525E3C6169C4B514BB6395451D1F2D8C0E240383726047E2FC3D913338A9B2330E39B02DA45AAF1B5850487A1FE58ED0BB839B3FEFB80A7173E8D2A4A47FCA664B86BE9A4428762576F2C5B8AB1BD77385E69F3CDC67427BDA4E8666B7C3E983A123848131C7B355B12EFFFF84E27983BFEEC9FC4FDE0A67983AA1DB92BC7EBCC3B4CE0EE04B729CF680A50AB03132557E4C074205D1A9625A442DFDCF6835EBC0C32631ABDA08537076F1B83C37D4310BAE9773A0EFFC2885B4FBA9696AC50C8362A4882ECA6560804255934EBBE60FA4C6DCD0478FF53CACF49E54FCA40627753263FF3D49FB942A19A9B578A979655C333D7E88FAA32868F8D1010CDD626727E880BCD0B36A49C19A934F62334E05DA33803E0C8CEC4E0449E337C3771DB40997C63A2DF4316631D5A730210A6AF7E9748EDBF078D7AD3EFE6552B974FF6C99A3F6578D29547F805DED4AEDDAEEFAE45B9";
        List<TlvNode> list = TlvParser.parse(data);
        for (TlvNode tlvNode : list) {
            System.out.println(tlvNode.toString());
        }
        TlvNode tlvNode = findByTag(list, "C2");
        System.out.println("c2 = " + tlvNode.value);
    }

    public static List<TlvNode> parse(String data) {
        try {
            // Without this clear, nodes from the previous call would stay in the shared list.
            entries.clear();
            return parseNodes(hexToBytes(data));
        } catch (Exception e) {
            // After a mid-stream failure, the nodes decoded before the error are kept; null is
            // returned only when none were decoded.
            if (entries.size() > 0)
                return entries;
            else
                return null;
        }
    }

    /**
     * Utility method to convert a byte array to a hexadecimal string.
     *
     * @param bytes Bytes to convert
     * @return String, containing hexadecimal representation.
     */
    protected static String toHexString(byte[] bytes) {
        String stmp;
        StringBuilder sb = new StringBuilder("");

        for (int n = 0; n < bytes.length; n++) {
            // Adding 256 forces three hex digits, so substring(1) gives a zero-padded lowercase
            // pair: 0x0A gives 266, then "10a", then "0a".
            stmp = Integer.toString((bytes[n] & 0xFF) + 256, 16);
            sb.append(stmp.substring(1));
        }
        return sb.toString();
    }
}
