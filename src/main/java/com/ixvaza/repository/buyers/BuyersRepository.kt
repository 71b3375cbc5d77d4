/*
 * Declares sending a receipt for an id to an email, with the result delivered through a
 * DataCallback.
 */
package com.ixvaza.repository.buyers

import com.telvavel.ixvaza.model.SdkResponse
import com.ixvaza.repository.core.DataCallback

interface BuyersRepository {
    fun sendReceiptSDK(id: Int, email: String, callback: DataCallback<SdkResponse>)
}
