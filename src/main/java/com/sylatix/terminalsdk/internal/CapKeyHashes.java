/*
 * Holds the expected hash strings of the CA key file and of each other configuration file, mapped
 * from JSON by SerializedName. getHashByType picks a field for a ConfigFile2 through a switch-map
 * array indexed by the enum ordinal, then wraps it in a ByteArrayWrapper. The case numbers are the
 * values in that array, not the ordinals themselves.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

/*
Container class for the hashes of the cap keys and of the other configuration files
 */
public final class CapKeyHashes {

    /**
     * XOR key used by decode. Only its low 16 bits affect each character, because the result is
     * cast to char.
     */
    private static final long STRING_KEY = -4487095983378011469L;

    @SerializedName("capKeys")
    private String mCapKeysHash;

    @SerializedName("certificateRevocationList")
    private String mCertificateRevocationListHash;

    @SerializedName("readerProfile")
    private String mReaderProfileHash;

    @SerializedName("readerInit")
    private String mReaderInitHash;

    @SerializedName("readerData")
    private String mReaderDataHash;

    /**
     * The JSON key is spelled "rederActivate", so a file must use that spelling for this hash to
     * be read.
     */
    @SerializedName("rederActivate")
    private String mReaderActivateHash;

    @SerializedName("v3DataDictionary")
    private String mV3DataDictionaryHash;

    @SerializedName("terminalDictionary")
    private String mTerminalDictionaryHash;

    @SerializedName("emvDataDictionary")
    private String mEmvDataDictionaryHash;

    @SerializedName("defaultTerminalData")
    private String mDefaultTerminalDataHash;

    @SerializedName("nonv3TagNames")
    private String mNonV3TagNamesHash;

    @SerializedName("exceptionFile")
    private String mExceptionFileHash;

    @SerializedName("referenceTags")
    private String mReferenceTagsHash;

    @SerializedName("additionalInfo")
    private String mAdditionalInformation;

    // Decodes an encoded string constant: the first char is the seed for the remaining chars
    private static String decode(String encoded) {
        // Output character i-1 is chars[i] XOR (i * seed) XOR STRING_KEY, cut to 16 bits, so the
        // result is one character shorter than the input. A null input throws NullPointerException
        // at chars[0].
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char) (chars[i] ^ i * seed ^ STRING_KEY);
        }
        return new String(decoded);
    }

    // Returns the hash string of the given file type as a ByteArrayWrapper

    public final ByteArrayWrapper getHashByType(ConfigFile2 type) {

        String h = decode("").intern();

        // case numbers come from the switch map of the file types
        switch (ConfigFileSwitchMap.$SwitchMap$com$mastercard$terminalsdk$internal$ConfigFile2[type.ordinal()]) {
            case 1:
                h = mCapKeysHash;
                break;
            case 2:
                h = mCertificateRevocationListHash;
                break;
            case 3:
                h = mReaderProfileHash;
                break;
            case 4:
                h = mReaderInitHash;
                break;
            case 5:
                h = mReaderDataHash;
                break;
            case 6:
                h = mReaderActivateHash;
                break;
            case 7:
                h = mV3DataDictionaryHash;
                break;
            case 8:
                h = mTerminalDictionaryHash;
                break;
            case 9:
                h = mEmvDataDictionaryHash;
                break;
            case 10:
                h = mDefaultTerminalDataHash;
                break;
            case 11:
                h = mNonV3TagNamesHash;
                break;
            case 12:
                h = mExceptionFileHash;
                break;
            case 13:
                h = mReferenceTagsHash;
                break;
            case 14:
                h = mAdditionalInformation;
                break;
            default:
                break;
        }
        // A hash missing from the JSON stays null and is passed to ByteArrayWrapper as null.
        return new ByteArrayWrapper(h);
    }
}
