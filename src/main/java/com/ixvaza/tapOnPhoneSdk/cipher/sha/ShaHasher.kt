/*
 * Returns the 20-byte SHA-1 digest of the given bytes, using a new MessageDigest on each call so
 * that calls share no state.
 */
package com.ixvaza.tapOnPhoneSdk.cipher.sha

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ShaHasher {

    @Throws(NoSuchAlgorithmException::class)
    fun calculateSHA1(data: ByteArray): ByteArray {
        val md = MessageDigest.getInstance("SHA-1")
        return md.digest(data)
    }

}
