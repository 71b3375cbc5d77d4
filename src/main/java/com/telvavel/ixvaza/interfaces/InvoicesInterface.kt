/*
 * Fetches a sale's printable document from one form-post path, returned as a raw ResponseBody that
 * the caller must read and close.
 */
package com.telvavel.ixvaza.interfaces

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InvoicesInterface {
    @FormUrlEncoded
    @POST(Resource.Invoices.TO_PRINT)
    fun downloadPdf(@Field("userId") userId: Int, @Field("saleId") saleId: Int?, @Field("externalReference") externalReference: Int?, @Field("html") html: Boolean): Call<ResponseBody>

    /**
     * This overload posts only saleId; the first overload omits saleId or externalReference when
     * either is null.
     */
    @FormUrlEncoded
    @POST(Resource.Invoices.TO_PRINT)
    fun downloadPdf(@Field("saleId") saleId: Int): Call<ResponseBody>

    companion object {


        object Resource {
            object Invoices {
                const val TO_PRINT = "invoices/getToPrint.json"
            }
        }
    }
}
