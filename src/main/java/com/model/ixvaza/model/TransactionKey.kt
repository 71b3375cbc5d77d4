package com.model.ixvaza.model

/**
 * Pairs a key string with its keys.KeyId; equality compares both fields.
 */
data class TransactionKey(
    val keyId: keys.KeyId,
    val key: String
)
