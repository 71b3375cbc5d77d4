/*
 * Holds one Certificate Authority public key as hex strings read by Gson. Its accessors turn the
 * modulus and exponent into bytes, and verifyChecksum compares a digest of the key data with the
 * stored checksum. Conversion failures are passed through a reflective call with a message naming
 * the key index before they are thrown. They are raised as XCA02 for a non-hex character and XCA03
 * for any other conversion failure. A checksum mismatch raises XCA04. CaPublicKeySet calls
 * verifyChecksum with its RID on every key lookup.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.utility.ByteUtility;

import java.util.Arrays;

/**
 * Representation of a Certificate Authority public key
 *
 */
public final class CaPublicKey {

    /**
     * The index is the map key in CaPublicKeySet and is named in every error message here.
     */
    @SerializedName("CA_Public_Key_Index")
    private String mPublicKeyIndex;

    @SerializedName("CA_Public_Key_Modulus")
    private String mModulus;

    @SerializedName("CA_Public_Key_Exponent")
    private String mExponent;

    @SerializedName("CA_Public_Key_Checksum")
    private String mChecksum;

    @SerializedName("CA_Public_Key_Algorithm_Indicator")
    private String mPublicKeyAlgorithm;

    @SerializedName("CA_Hash_Algorithm_Indicator")
    private String mHashAlgorithm;

    public final String getPublicKeyIndex() {
        return mPublicKeyIndex;
    }

    /**
     * Converts the modulus again on every call, so the bytes are not cached. A
     * LibraryUncheckedException from the conversion is treated as a non-hex character; any other
     * Exception is treated as an invalid modulus.
     */
    public final byte[] getModulus() throws LibraryCheckedException {
        byte[] keyArray = null;

        try {
            try {
                keyArray = ByteUtility.hexStringToByteArray(mModulus);
            }
            catch (LibraryUncheckedException c) {
                String message = "Non Hex character in CA Public Key Modulus for index " + mPublicKeyIndex;
                // the message is passed on by reflection
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    // Rethrows the cause of a reflective failure, which is the target method's own
                    // exception, and otherwise the failure itself. It then replaces the XCA02 code
                    // below.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Reached only when the reflective call returns normally.
                throw new LibraryCheckedException(ExceptionCode.XCA02);
            }
            catch (Exception e) {
                String message = "Invalid CA Public Key Modulus for index " + mPublicKeyIndex;
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.XCA03);
            }
        }
        catch (Throwable thrown) {
            // Lets the LibraryCheckedException raised above, and any Throwable from reflection,
            // leave the method without being wrapped.
            throw sneakyThrow(thrown);
        }
        return keyArray;
    }

    /**
     * Uses the same conversion and error mapping as getModulus, applied to the exponent. The
     * messages still name the key index.
     */
    public final byte[] getExponent() throws LibraryCheckedException {
        byte[] keyArray = null;

        try {
            try {
                keyArray = ByteUtility.hexStringToByteArray(mExponent);
            }
            catch (LibraryUncheckedException u) {
                String message = "Non Hex character in CA Public Key Exponent for index " + mPublicKeyIndex;
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.XCA02);
            }
            catch (Exception e) {
                String message = "Invalid CA Public Key Exponent for index " + mPublicKeyIndex;
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.XCA03);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return keyArray;
    }


    /**
     * Check the checksum contained in the JSON data against the value calculated from the data. The CA Public key checksum
     * is computed over the RID, Public Key Index, Public Key Modulus and Public Key Exponent.
     * @param pmRid the RID the key belongs to
     * @throws LibraryCheckedException if the data is invalid or the checksum does not match
     */
    public final void verifyChecksum(String pmRid) throws LibraryCheckedException {

        try {
            StringBuffer key = new StringBuffer();
            byte[] keyArray;

            // The hex strings are joined as RID, index, modulus, exponent before conversion, so
            // the digest covers their bytes back to back. For example, RID "0102030405" and index
            // "F1" put 5 bytes, then 1 byte, ahead of the modulus bytes.
            key.append(pmRid);
            key.append(mPublicKeyIndex);
            key.append(mModulus);
            key.append(mExponent);

            // the digest generator is obtained and used by reflection
            Object algorithm = ((Class) ClassResolver.resolve(6912, '\u30cd', 40)).getField("").get(null);
            Object generator;
            try {
                // The null receiver means a static method that takes the algorithm object is
                // called.
                generator = ((Class) ClassResolver.resolve(6756, '\uf94c', 38)).getMethod("", (Class) ClassResolver.resolve(6912, '\u30cd', 40))
                        .invoke(null, new Object[]{algorithm});
            }
            catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            try {
                keyArray = ByteUtility.hexStringToByteArray(key.toString());
            }
            catch (LibraryUncheckedException e) {
                // A non-hex character here raises XCA02 directly, without the reflective message
                // call made on the other paths.
                throw new LibraryCheckedException(ExceptionCode.XCA02);
            }
            catch (Exception e) {
                String message = "Invalid CA Public Key Data for index " + mPublicKeyIndex;
                try {
                    ((Class) ClassResolver.resolve(6642, '\0', 38)).getMethod("", String.class).invoke(null, new Object[]{message});
                }
                catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new LibraryCheckedException(ExceptionCode.XCA03);

            }

            // Half the hex character count is the byte count of the joined data. For example, 10 +
            // 2 + 256 + 2 = 270 characters give 135 bytes, all of which are digested.
            int length = key.length() / 2;
            byte[] digest;
            try {
                // The digest method is invoked on the generator instance over keyArray from offset
                // 0 for length bytes.
                digest = (byte[]) ((Class) ClassResolver.resolve(6874, '\uc753', 38)).getMethod("", byte[].class, int.class, int.class)
                        .invoke(generator, new Object[]{keyArray, 0, length});
            }
            catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // The stored checksum is converted outside the hex catch clauses above. Any exception
            // from it goes to the outer sneakyThrow instead of becoming XCA02 or XCA03.
            byte[] checksum = ByteUtility.hexStringToByteArray(mChecksum);
            // Arrays.equals needs equal length and equal bytes, so a checksum of another length
            // also raises XCA04.
            if(!Arrays.equals(digest, checksum )) {
                throw new LibraryCheckedException(ExceptionCode.XCA04);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each indent level adds one "|--" to the prefix, so indent 1 gives "|--Public Key Index:
     * ...". Only the first 9 modulus characters are shown, and substring throws
     * StringIndexOutOfBoundsException when the modulus is shorter than that.
     */
    public final String describe(int indent) {
        StringBuffer prefix = new StringBuffer();
        StringBuffer description = new StringBuffer();

        for (int i = 0 ; i< indent ; i++) {
            prefix.append("|--");
        }
        description.append(prefix).append( "Public Key Index: " + mPublicKeyIndex + "\n");
        description.append(prefix).append( "Modulus : " + mModulus.substring(0, 9) + "...\n");
        return description.toString();
    }

    @Override
    public final String toString() {
        return describe(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
