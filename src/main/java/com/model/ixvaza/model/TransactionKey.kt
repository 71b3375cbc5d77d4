package com.model.ixvaza.model

import com.ixvaza.cps.model.checkout.key.TransactionKeyId

/**
 * Pairs a key string with its TransactionKeyId; equality compares both fields.
 */
data class TransactionKey(
    val keyId: TransactionKeyId,
    val key: String
)
