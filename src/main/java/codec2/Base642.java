package codec2;

/**
 * Utility class for Base64 decoding.
 */
public class Base642 {
    private static final String LINE_SEPARATOR =
	System.getProperty("line.separator");
    private static char[] ALPHABET;

    private static byte[] DECODE_TABLE;

    // Populate the ALPHABET and DECODE_TABLE arrays
    // at class loading time.
    static {
	// Populate ALPHABET table.
	int i;
	char ch;
	ALPHABET = new char[64];
	i = 0;
	for(ch = 'A'; ch <= 'Z'; ch++) ALPHABET[i++] = ch;
	for(ch = 'a'; ch <= 'z'; ch++) ALPHABET[i++] = ch;
	for(ch = '0'; ch <= '9'; ch++) ALPHABET[i++] = ch;
	ALPHABET[i++] = '+';
	ALPHABET[i++] = '/';

	// Create Base64 decode lookup map (0-127)
	DECODE_TABLE = new byte[128];
	// -1 marks characters outside the alphabet. The OR of four looked-up values is negative if any
	// one of them is -1.
	for(i = 0; i < DECODE_TABLE.length; i++) DECODE_TABLE[i] = -1;
	for(i = 0; i < ALPHABET.length; i++) DECODE_TABLE[ALPHABET[i]] = (byte)i;
    }

    public static byte[] decode(char[] chars) {
	return decodeRange(chars, 0, chars.length);
    }

    /**
     * Decodes BASE64 data into byte[].
     */
    public static byte[] decodeRange(char[] chars, int offset,
				int availableLength) {
	// The length must be a multiple of 4 including '=' padding. The padding is then stripped, so
	// "QQ==" leaves length 2 and yields 2 * 3 / 4 = 1 byte.
	int length = availableLength;

	// Make sure the length of the Base64 string to decode is a multiple of 4.
	if (length % 4 != 0) {
	    throw new IllegalArgumentException(
		"Length of Base64 encoded input string is not a multiple of 4.");
	}
	
	// Get the number of trailing '=' in the end (if any).
	while (length > 0 && chars[offset + length - 1] == '=') length--;

	// Create array to hold the result.
	byte[] result = new byte[length * 3 / 4];

	// Do token decoding loop.
	int i = offset, n = 0, max = offset + length;
	char ch0, ch1, ch2, ch3;
	byte b0, b1, b2, b3;
	while (i < max) {
	    // Get 4 characters at a time. Missing trailing characters are padded with 'A'.
	    ch0 = chars[i++];
	    ch1 = chars[i++];
	    // 'A' decodes to 0, so a short final group decodes with zero bits. The length checks below
	    // drop the surplus bytes.
	    ch2 = (i < max) ? chars[i++] : 'A';
	    ch3 = (i < max) ? chars[i++] : 'A';

	    // Reject characters outside the ASCII range.
	    if ((ch0 | ch1 | ch2 | ch3) > 127)
		throw new IllegalArgumentException(
		    "Illegal character in Base64 encoded data.");

	    // Decode bytes.
	    b0 = DECODE_TABLE[ch0];
	    b1 = DECODE_TABLE[ch1];
	    b2 = DECODE_TABLE[ch2];
	    b3 = DECODE_TABLE[ch3];

	    // Reject characters outside the Base64 alphabet.
	    if ((b0 | b1 | b2 | b3) < 0)
		throw new IllegalArgumentException(
		    "Illegal character in Base64 encoded data.");

	    // Map 4 bytes into 3.
	    int i1 = (b1 & 0xF) << 4 | b2 >>> 2;
	    int i2 = (b2 & 3) << 6 | b3;

	    // Each group of four 6-bit values gives 24 bits, which are split into three bytes.
	    result[n++] = (byte)(b0<<2 | b1>>>4);
	    if (n < result.length) result[n++] = (byte)i1;
	    if (n < result.length) result[n++] = (byte)i2;
	}
	
	return result;
    }
}
