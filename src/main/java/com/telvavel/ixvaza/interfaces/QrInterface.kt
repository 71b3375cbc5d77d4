/*
 * Creates and completes QR payments. The account and subsidiary QR codes are requested by POSTs
 * with no arguments, so Retrofit sends an empty body, while a dynamic code is built from user and
 * cart form fields. The tokenize and complete calls return Call<Void>, so only the HTTP status
 * tells the caller whether they worked.
 */
package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.QrSettingsData
import com.model.ixvaza.model.QrTransactionalData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.POST

interface QrInterface {

    @POST(Resource.Account.QR)
    fun requestCreateSettingsQrCode(): Call<QrSettingsData>

    @POST(Resource.Subsidiary.QR)
    fun staticQrCode(): Call<QrTransactionalData>

    @FormUrlEncoded
    @POST(Resource.Payments.QR)
    fun dynamicQrCode(@FieldMap userData: Map<String, String>, @FieldMap cartData: Map<String, String>): Call<QrTransactionalData>

    /**
     * The value of saleInformationJson is sent under the field name expirationDate and is left out
     * when it is null.
     */
    @FormUrlEncoded
    @POST(Resource.Qr.TOKENIZE_CARD)
    fun linkWalletCard(
            @Field("number") cardNumber: String,
            @Field("expirationDate") saleInformationJson: String?): Call<Void>

    /**
     * PATCH with a form body. totalAmount is passed as a prepared string, so its formatting is up
     * to the caller.
     */
    @FormUrlEncoded
    @PATCH(Resource.Qr.COMPLETE)
    fun completeTransaction(
            @Field("qrIntent") qrIntent: String,
            @Field("currencyCode") currencyCode: String,
            @Field("totalAmount") totalAmount: String): Call<Void>

    companion object {
        object Resource {
            object Qr {
                const val TOKENIZE_CARD = "qr/tokenize-card"
                const val COMPLETE = "qr/complete"
            }

            object Payments {
                const val QR = "payments/qr"
            }

            object Account {
                const val QR = "account/qr"
            }
            object Subsidiary {
                const val QR = "subsidiary/qr"
            }
        }
    }
}
