/*
 * Pairs an encrypted key string with the id of the key used, as a serializable value.
 */
package com.ixvaza.cps.model.model

import com.ixvaza.cps.model.checkout.key.TransactionKeyId
import java.io.Serializable

data class EncryptedTransactionKey(val usedKeyId: TransactionKeyId, val encryptedKey: String): Serializable
