/*
 * Declares the contract for fetching an invoice receipt as a stream.
 */
package com.ixvaza.repository.invoices

import com.ixvaza.repository.core.DataCallback
import java.io.InputStream

interface InvoicesRepository {

    fun getReceipt(invoiceId: Int, callback: DataCallback<InputStream>)

}
