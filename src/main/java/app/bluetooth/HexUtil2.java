package app.bluetooth;

import java.util.Hashtable;

/**
 * Functions for converting between bytes, integers and hex strings, and for
 * parsing device responses.
 */
public class HexUtil2 {

    /**
     * Encodes the length of the given data.
     * <p>
     * Returns the first two bytes of the little-endian byte length of the
     * input, as a hexadecimal string.
     *
     * @param hex a hexadecimal string
     * @return a hexadecimal string of 4 characters
     */
    public static String encodeLength(String hex) {
        // For example, "AABBCC" is 3 bytes and gives "0300". Lengths above 65535 lose their high
        // bits.
        byte[] arrayBytes = intToBytes(hex.length() / 2);
        return bytesToHex(arrayBytes).substring(0, 4);
    }

    /**
     * Converts the input hexadecimal string into bytes.
     * <p>
     *
     * @param hexStr the input hexadecimal string
     * @return a array of bytes represent @hex
     */
    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null || hexStr.equals("")) {
            return new byte[0];
        }
        // An odd-length string gets a leading zero, so "ABC" gives 0x0A 0xBC. Upper-casing is
        // needed because hex2bytes only matches upper-case digits.
        if (hexStr.length() == 1 || hexStr.length() % 2 != 0) {
            hexStr = "0" + hexStr;
        }
        hexStr = hexStr.toUpperCase();
        int iLen = hexStr.length();
        int iNum = iLen / 2;
        char[] iCharArray = hexStr.toCharArray();
        byte[] iByteNum = new byte[iNum];
        for (int i = 0; i < iNum; i++) {
            iByteNum[i] = (byte) (hex2bytes(iCharArray[i * 2]) << 4 | hex2bytes(iCharArray[i * 2 + 1]));
        }
        return iByteNum;
    }

    public static String hexToString(String str) {
        StringBuilder output = new StringBuilder();
        // Each pair becomes one char, so "41" gives 'A'. A trailing odd digit is dropped.
        for (int i = 0; i < str.length() - 1; i += 2) {
            String hex = str.substring(i, i + 2);
            output.append((char) Integer.parseInt(hex, 16));
        }
        return output.toString();
    }


    /**
     * Converts the integber to a byte array.
     * <p>
     * Always result in a array of length 2 (AABB)
     *
     * @param iiii the input integer
     * @return an array of 2 bytes represent the input @iiii
     */
    public static byte[] toLengthBytes(int iiii) {
        // Keeps the low 16 bits, low byte first, so 0x0102 gives {0x02, 0x01}.
        String hex = bytesToHex(intToBytes(iiii));
        return hexToBytes(hex.substring(0, 4));
    }

    /**
     * Returns half of the given length as a lower-case hex string.
     *
     * @param iiii the input integer
     * @return the output string
     */
    public static String halfLengthHex(int iiii) {
        // Keeps two hex digits when the half is below 0x100 and four from there on. For example, 20
        // gives "0a" and 600 gives "012c".
        int halfValue = iiii / 2;
        String hex = "00000000" + Integer.toHexString(halfValue);
        if (halfValue > 0xFF) {
            hex = hex.substring(hex.length() - 4);
        } else {
            hex = hex.substring(hex.length() - 2);
        }
        hex = hex.toLowerCase();
        return hex;
    }

    public static String toHexByte(int cla) {
        // Same width rule as halfLengthHex, but without the halving.
        String hex = "00000000" + Integer.toHexString(cla);
        if (cla > 0xFF) {
            hex = hex.substring(hex.length() - 4).toLowerCase();
        } else {
            hex = hex.substring(hex.length() - 2).toLowerCase();
        }
        return hex;
    }

    /**
     * Converts an integer to a byte array.
     *
     * @param i the input integer
     * @return The byte array of the input integer @i
     */
    public static byte[] intToBytes(final int i) {
        // Index 0 holds the lowest byte, so 0x01020304 gives {04, 03, 02, 01}.
        byte[] bRet = new byte[4];
        bRet[3] = (byte) ((i >> 24) & 0xFF);
        bRet[2] = (byte) ((i >> 16) & 0xFF);
        bRet[1] = (byte) ((i >> 8) & 0xFF);
        bRet[0] = (byte) (i & 0xFF);
        return bRet;
    }

    /**
     * Gives one byte for 0..255. Values 10..15 become a single hex digit that hexToBytes pads.
     * Larger values give more bytes (300 gives 01 2C), and negatives give four.
     */
    public static byte[] byteToBytes(int i) {
        String str = "";
        if (i >= 0 && i < 10) {
            str = "0" + i;
        } else {
            str = Integer.toHexString(i);
        }
        return hexToBytes(str);
    }

    public static byte[] shortToBytes(int i) {
        // Pads to four digits, giving two big-endian bytes for 0..0xFFFF. For example, 300 gives
        // 01 2C.
        String str = "";
        if (i >= 0 && i < 10) {
            str = "0" + i;
        } else {
            str = Integer.toHexString(i);
        }
        if (str.length() == 2) {
            str = "00" + str;
        } else if (str.length() == 1) {
            str = "000" + str;
        }
        return hexToBytes(str);
    }

    protected static Hashtable<String, String> parseResponse(int offset,
                                                             byte[] recData) {
        return parseResponseSafe("", offset, recData);
    }

    /**
     * Any exception while parsing yields a map holding only an empty posID.
     */
    protected static Hashtable<String, String> parseResponseSafe(
            String initValue, int offset, byte[] recData) {
        Hashtable<String, String> res = new Hashtable<String, String>();

        try {
            return parseResponseFields(initValue, offset, recData);
        } catch (Exception e) {
            res.put("posID", "");
            return res;
        }
    }

    private static Hashtable<String, String> parseResponseFields(
            String initValue, int offset, byte[] recData) {
        Hashtable<String, String> res = new Hashtable<String, String>();
        String posID = initValue;
        // Layout is a length byte L, then L posID bytes, then a length byte T, then T bytes whose
        // first 8 are two big-endian counters. Length bytes are signed, so values of 0x80 and up
        // throw and end in the safe wrapper. posID is returned as upper-case hex.
        if (recData != null && recData.length > 0) {
            byte length = recData[0];
            byte[] posIDByte = new byte[length];
            System.arraycopy(recData, 1, posIDByte, 0, length);
            String recPosID = bytesToHex(posIDByte);

            int idx = length + 1;
            byte transLength = recData[idx];
            byte[] transArray = new byte[transLength];
            System.arraycopy(recData, idx + 1, transArray, 0, transLength);

            long transcreditLen = ((long) bytesToInt(new byte[]{transArray[0]}) << 24)
                    + ((long) bytesToInt(new byte[]{transArray[1]}) << 16)
                    + ((long) bytesToInt(new byte[]{transArray[2]}) << 8)
                    + bytesToInt(new byte[]{transArray[3]});
            long iccTranscreditLen = ((long) bytesToInt(new byte[]{transArray[4]}) << 24)
                    + ((long) bytesToInt(new byte[]{transArray[5]}) << 16)
                    + ((long) bytesToInt(new byte[]{transArray[6]}) << 8)
                    + bytesToInt(new byte[]{transArray[7]});

            Logger2.warn("transcredit: " + bytesToHex(transArray)
                    + " ,transcreditLen: " + transcreditLen
                    + " ,iccTranscreditLen: " + iccTranscreditLen);
            posID = recPosID;
        } else if (posID == null || "".equals(posID)) {
            Hashtable<String, String> terminalInfo = MposService.peekInstance().commandHelper.getTerminalInfo(MposService.peekInstance().mposDevice, 0x05);
            String terminalPosID = terminalInfo.get("posId");

            if (terminalPosID == null || "".equals(terminalPosID)) {
                return terminalInfo;
            }
            Logger2.logInfo("uc len = 0 posID: " + terminalPosID);
            posID = terminalPosID;
        }

        res.put("posID", posID);
        return res;
    }

    public static int unsignedByte(byte b) {
        return b & 0x000000FF;
    }

    private static byte hex2bytes(char ch) {
        String CHARSET = "0123456789ABCDEF";
        return (byte) CHARSET.indexOf(ch);
    }

    /**
     * Reads 4 bytes from pos, lowest first. pos + 3 must be within the buffer.
     */
    public static int readIntLE(final byte[] buffer, final int pos) {
        // Byte to Integer
        return (buffer[pos] & 0xFF) | (buffer[pos + 1] & 0xFF) << 8
                | (buffer[pos + 2] & 0xFF) << 16
                | (buffer[pos + 3] & 0xFF) << 24;

    }

    public static String bytesToHex(byte[] bArray) {
        if (bArray == null) {
            return null;
        }
        String CHARSET = "0123456789ABCDEF";
        StringBuilder buf = new StringBuilder(bArray.length * 2);
        for (byte b : bArray) {
            buf.append(CHARSET.charAt((b & 0xF0) >> 4)).append(
                    CHARSET.charAt(b & 0x0F));
        }
        return buf.toString();
    }

    /**
     * Reads big-endian. An empty array gives 0, and beyond 4 bytes only the last 4 remain.
     */
    public static int bytesToInt(byte[] numByte) {
        int targets = 0;
        for (int i = 0; i < numByte.length; ++i) {
            targets = (targets << 8) | (numByte[i] & 0xFF);
        }
        return targets;
    }
}
