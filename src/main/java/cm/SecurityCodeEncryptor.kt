package cm

import crypto.CardDataEncryptor

/**
 * The security code's encryption under the name the card refund processor calls: the same as
 * [CardDataEncryptor].
 */
object SecurityCodeEncryptor {

    @JvmStatic
    fun encrypt(value: String, key: String): String = CardDataEncryptor.encrypt(value, key)
}
