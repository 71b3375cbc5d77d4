package cipher

import crypto.CardDataEncryptor

/**
 * The card fields' encryption under the name the payment's card data serializer calls: the same
 * as [CardDataEncryptor].
 */
object CardDataCipher {

    @JvmStatic
    fun encrypt(value: String, key: String): String = CardDataEncryptor.encrypt(value, key)
}
