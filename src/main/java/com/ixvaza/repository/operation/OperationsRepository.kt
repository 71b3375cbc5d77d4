/*
 * Asynchronous contract returning, via callback, an operation's SMS share link, possibly null.
 */
package com.ixvaza.repository.operation

import com.telvavel.ixvaza.model.ShareableLink
import com.ixvaza.repository.core.DataCallback

interface OperationsRepository {
    fun getSmsShareMessage(
        operationId: Int,
        callback: DataCallback<ShareableLink?>)
}
