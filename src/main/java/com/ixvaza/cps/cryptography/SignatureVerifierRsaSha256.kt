/*
 * Checks an RSA signature over SHA-256 of some bytes, either read from a FileWrapper or passed
 * directly. The file overload only reads the bytes and delegates to the byte-array overload. That
 * overload loads the public key, feeds the bytes into a fresh Signature and checks them against
 * the Base64-decoded signature text. The key is fetched through the factory and parsed again on
 * every call, and nothing is cached between calls.
 */
package com.ixvaza.cps.cryptography

import android.util.Base64

import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.others.io.FileWrapperFactory

import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class SignatureVerifierRsaSha256(val fileWrapperFactory: FileWrapperFactory) :
    SignatureVerifier {
    private companion object {
        const val ALGORITHM = "SHA256withRSA"
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun loadPublicKey(): PublicKey {
        val publickKeyFile = fileWrapperFactory.getAssetFileWrapper("ixvazaSdkPublicKey.pem")
        // The whole file content is treated as Base64 text and decoded into the bytes of an X.509
        // SubjectPublicKeyInfo structure.
        val data: ByteArray = Base64.decode(publickKeyFile.asByteArray(), Base64.DEFAULT)
        val spec = X509EncodedKeySpec(data)
        val fact = KeyFactory.getInstance("RSA")

        // generatePublic throws InvalidKeySpecException when the decoded bytes are not a valid RSA
        // public key encoding.
        return fact.generatePublic(spec)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    override fun verify(file: FileWrapper, fileSignature: String): Boolean {
        return verify(file.asByteArray(), fileSignature)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    override fun verify(bytes: ByteArray, fileSignature: String): Boolean {
        val sig = Signature.getInstance(ALGORITHM)
        // initVerify must come before update, and each call creates its own Signature object, so
        // no verification state carries over between calls.
        sig.initVerify(loadPublicKey())
        sig.update(bytes)

        val binSignature = Base64.decode(fileSignature, Base64.DEFAULT)
        // Returns false when the signature does not match; a signature that cannot be parsed may
        // raise SignatureException instead.
        return sig.verify(binSignature)
    }
}
