/*
 * Callback-based contract for fetching a TransactionKey through a DataCallback.
 */
package com.ixvaza.taponphone.repository

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.TransactionKey

interface TransactionKeyRepository {
    fun retrieveTransacionKey(callback: DataCallback<in TransactionKey>)
}
