package com.ixvaza.cps.cryptography

import com.ixvaza.cps.others.io.FileWrapper

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException

/**
 * Class to verify signatures
 *
 */
interface SignatureVerifier {

    /**
     * Verify a file signature
     *
     * @param file to verify
     * @param fileSignature signature to verify
     * @return true if the file is valid, otherwise false
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    /**
     * Reads the whole file into memory and checks it. What fileSignature holds depends on the
     * implementation: a Base64 RSA signature or a hex SHA-256 digest.
     */
    fun verify (file: FileWrapper, fileSignature: String) : Boolean

    /**
     * Verify a file signature
     *
     * @param bytes of the file to verify
     * @param signature signature to verify
     * @return true if the file is valid, otherwise false
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    /**
     * Same check on raw bytes. A mismatch returns false, while a malformed key or signature may
     * throw instead.
     */
    fun verify (bytes: ByteArray, signature: String) : Boolean

}
