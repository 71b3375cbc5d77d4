/*
 * Verifies SHA256withRSA signatures over a file's bytes. It uses an RSA public key read from a
 * bundled asset as Base64-encoded X.509 key data, and the key is reloaded on every verify call.
 */
package com.ixvaza.others.crypto

import android.util.Base64
import com.ixvaza.others.io.FileWrapper
import com.ixvaza.others.io.FileWrapperFactory
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

class SignatureVerifierRsaSha256(
    val fileWrapperFactory: FileWrapperFactory
) : SignatureVerifier {

    private fun loadPublicKey(): PublicKey {
        val publicKeyFileWrapper = fileWrapperFactory.getAssetFileWrapper(PUBLIC_KEY_FILE_NAME)
        val publicKeyContent = publicKeyFileWrapper.asByteArray()
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKeyContent, Base64.DEFAULT))
        val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
        return keyFactory.generatePublic(keySpec)
    }

    override fun verify(file: FileWrapper, fileSignature: String): Boolean {

        // The Signature API needs initVerify, then update, then verify, in that order; the
        // signature text is Base64-decoded first, and a mismatch returns false.
        val signature = Signature.getInstance(ALGORITHM)
        signature.initVerify(loadPublicKey())
        signature.update(file.asByteArray())

        return signature.verify(Base64.decode(fileSignature, Base64.DEFAULT))
    }

    private companion object {
        private const val PUBLIC_KEY_FILE_NAME = "ixvazaSdkPublicKey.pem"
        private const val KEY_FACTORY_ALGORITHM = "RSA"

        const val ALGORITHM = "SHA256withRSA"
    }
}
