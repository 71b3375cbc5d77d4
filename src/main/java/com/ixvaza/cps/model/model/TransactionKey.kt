/*
 * Pairs a TransactionKeyId with its string key as an immutable value.
 */
package com.ixvaza.cps.model.model

import com.ixvaza.cps.model.checkout.key.TransactionKeyId

data class TransactionKey(val keyId: TransactionKeyId, val key: String)
