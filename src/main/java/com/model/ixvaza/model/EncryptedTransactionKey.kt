/*
 * A serializable value pair of a TransactionKey and an encrypted key string, compared by both
 * fields.
 */
package com.model.ixvaza.model

import java.io.Serializable

data class EncryptedTransactionKey(val usedKeyId: TransactionKey, val encryptedKey: String) : Serializable
