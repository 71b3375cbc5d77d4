/*
 * Treats the signature as a hex SHA-256 digest and compares it with a freshly computed digest of
 * the bytes, with no key involved.
 */
package com.ixvaza.cps.cryptography

import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.others.bytes.converter.hexToByteArray

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class SignatureVerifierSha256 : SignatureVerifier {
    @Throws(NoSuchAlgorithmException::class)
    override fun verify(file: FileWrapper, fileSignature: String): Boolean {
        return verify( file.asByteArray(), fileSignature)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun verify(bytes: ByteArray, signature: String): Boolean {
        // The hex text is upper-cased before conversion, so the converter always receives it in
        // one case.
        val sha256expected = signature.uppercase().hexToByteArray()
        val md256Sha256 = MessageDigest.getInstance("SHA-256")
        val digestSha256 = md256Sha256.digest(bytes)

        // Arrays.equals also returns false when the lengths differ.
        return Arrays.equals(sha256expected, digestSha256)
    }

}
