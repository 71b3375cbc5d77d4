/*
 * Retrofit declarations for recharges, service payments and the balances behind them. Some calls
 * return a Call for the caller to execute or enqueue. The suspend ones return NetworkResponse,
 * whose first type argument is the error type read on failure. Paths come from the nested Resource
 * objects and are relative to the client's base URL. Each {id} in a path is filled by the matching
 * @Path parameter. The latitude and longitude form fields are nullable; Retrofit leaves out a
 * @Field whose value is null, so a payment without a location sends neither field.
 */
package com.telvavel.ixvaza.interfaces

import app.error.model.RemoteError2
import app.payment3.CompanyAccountBalance
import app.payment3.RechargesAndSelreRenActivation
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.telvavel.ixvaza.model.CompaniesActivationRemoteError
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The companies that take recharges and service payments: their lists, the bills of a service's
 * customer, the payments themselves, the card balances and the account balance they are paid
 * from.
 */
interface CompaniesInterface {

    /**
     * A bodiless POST; success may carry a null activation, and failure is read as
     * CompaniesActivationRemoteError.
     */
    @POST(Companion.Resource.Companies.ACTIVATION)
    suspend fun activateRechargesAndSelreRen(): NetworkResponse<CompaniesActivationRemoteError, RechargesAndSelreRenActivation?>

    /**
     * Posts destinationNumber, documentNumber and phoneNumber as form fields to the company's
     * cards path; the answer is read as GarlaNorData, the type that getCardBalance also returns.
     */
    @FormUrlEncoded
    @POST(Companion.Resource.Companies._Id_.CARDS)
    fun activateGarlaNor(
        @Path("id") companyId: Int,
        @Field("destinationNumber") destinationNumber: String,
        @Field("documentNumber") documentNumber: String,
        @Field("phoneNumber") phoneNumber: String
    ): Call<GarlaNorData>

    /**
     * The card number travels as a path segment, so Retrofit URL-encodes it, unlike the form
     * fields of activateGarlaNor.
     */
    @GET(Companion.Resource.Companies._Id_._CARD_NUMBER_)
    fun getCardBalance(@Path("id") companyId: Int, @Path("destinationNumber") destinationNumber: String): Call<GarlaNorData>

    /**
     * Recharge companies and service companies share the same error type and answer shape; only
     * the path differs.
     */
    @GET(Companion.Resource.Companies.RECHARGES)
    suspend fun getRechargeCompanies(): NetworkResponse<CompaniesRemoteError, List<Company>>

    @GET(Companion.Resource.Companies.SERVICES)
    suspend fun getServicePaymentCompanies(): NetworkResponse<CompaniesRemoteError, List<Company>>

    /**
     * The balance may come back null on success, so callers must handle a missing value.
     */
    @GET(Companion.Resource.Companies.BALANCE)
    suspend fun getUserAccountBalance(): NetworkResponse<CompaniesRemoteError, CompanyAccountBalance?>

    /**
     * customerNumber goes out as a query parameter; the bills come back as an ArrayList rather
     * than a List.
     */
    @GET(Companion.Resource.Services._Id_.BILLS)
    fun getBillsToPayForService(
        @Path("id") serviceId: Int,
        @Query("customerNumber") customerNumber: String
    ): Call<ArrayList<BillToPay>>

    /**
     * GET and POST share the CARDLESS path: this GET only reads the confirmation for the customer,
     * and confirmCardlessPayment posts it.
     */
    @GET(Companion.Resource.Services._Id_.CARDLESS)
    suspend fun getCardlessPaymentConfirmation(
        @Path("id") serviceId: Int,
        @Query("customerNumber") customerNumber: String
    ): NetworkResponse<RemoteError2, CardlessConfirmation?>

    /**
     * The retrievalReferenceNumber and the customerNumber identify the payment that
     * getCardlessPaymentConfirmation read.
     */
    @FormUrlEncoded
    @POST(Companion.Resource.Services._Id_.CARDLESS)
    suspend fun confirmCardlessPayment(
        @Path("id") serviceId: Int,
        @Field("retrievalReferenceNumber") retrievalReferenceNumber: String,
        @Field("customerNumber") customerNumber: String,
        @Field("amount") amount: Double,
        @Field("currency") currencyCode: String,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?
    ): NetworkResponse<RemoteError2, CompanySuccessPayment?>

    /**
     * clientFeeAmount is nullable and, like the location fields, is left out of the form when
     * null.
     */
    @FormUrlEncoded
    @POST(Companion.Resource.Services._Id_.PAYMENTS)
    fun payServiceBill(
        @Path("id") serviceId: Int,
        @Field("retrievalReferenceNumber") retrievalReferenceNumber: String,
        @Field("referenceId") referenceId: String,
        @Field("customerNumber") customerNumber: String,
        @Field("billId") billId: String,
        @Field("amount") amount: Double,
        @Field("clientFeeAmount") clientFeeAmount: Double?,
        @Field("currency") currencyCode: String,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?
    ): Call<CompanySuccessPayment>

    /**
     * The amount is sent with its currency code in the company's recharges path.
     */
    @FormUrlEncoded
    @POST(Companion.Resource.Companies._Id_.RECHARGES)
    fun recharge(
        @Path("id") companyId: Int,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
        @Field("destinationNumber") destinationNumber: String,
        @Field("currency") currencyCode: String,
        @Field("amount") amount: Double
    ): Call<CompanySuccessPayment>

    companion object {
        object Resource {
            object Companies {
                const val ACTIVATION = "companies/activation"
                const val RECHARGES = "companies/recharges"
                const val SERVICES = "companies/services"
                const val BALANCE = "companies/balance"

                object _Id_ {
                    const val RECHARGES = "companies/{id}/recharges"
                    const val CARDS = "companies/{id}/cards"
                    /**
                     * Holds two placeholders, id and destinationNumber, both supplied by
                     * getCardBalance.
                     */
                    const val _CARD_NUMBER_ = "companies/{id}/cards/{destinationNumber}"
                }
            }

            object Services {
                /**
                 * Paths for a single service, filled by the serviceId parameter.
                 */
                object _Id_ {
                    const val BILLS = "services/{id}/bills"
                    const val CARDLESS = "services/{id}/cardless"
                    const val PAYMENTS = "services/{id}/payments"
                }
            }
        }
    }
}
