/*
 * Fetches an invoice receipt over the API and hands the caller its raw byte stream. Each call
 * builds the service, enqueues the download, and routes the response through a mapper that turns
 * the body into an InputStream.
 */
package com.ixvaza.repository.invoices

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.InvoicesInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallbackMap
import java.io.InputStream
import okhttp3.ResponseBody

class InvoicesRepositoryApi(private val serviceGenerator: ServiceGenerator,
                            private val apiErrorHandler: ApiErrorHandler)
    : InvoicesRepository {

    private fun invoicesService(): InvoicesInterface =
            this.serviceGenerator.createService(InvoicesInterface::class.java)

    override fun getReceipt(invoiceId: Int, callback: DataCallback<InputStream>) {
        this.invoicesService().downloadPdf(invoiceId).enqueue(
                RepositoryDataApiCallbackMap(callback, this.apiErrorHandler, ReceiptStreamMapper))
    }

    /**
     * Stateless mapper shared by every call; it returns the body's stream without reading it, so
     * the caller consumes it.
     */
    private object ReceiptStreamMapper : Function1<ResponseBody, InputStream> {
        override fun invoke(body: ResponseBody): InputStream = body.byteStream()
    }

}
