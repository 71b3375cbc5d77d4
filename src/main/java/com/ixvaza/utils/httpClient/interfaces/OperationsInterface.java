/*
 * Declares the Retrofit calls for payment operations. These cover payments, refunds, annulations,
 * installment and payment-method lookups, tip adjustment, signature upload, shareable links,
 * top-ups and prepaid payments. Most are form-encoded POSTs that combine typed fields with a
 * caller-built @FieldMap. Retrofit throws IllegalArgumentException on a null key or value in such
 * a map, so callers must strip nulls first. Several endpoints back more than one method, with the
 * same path typed differently or given different fields. Calls that move money carry
 * CONNECT_TIMEOUT and READ_TIMEOUT request headers with the value 60000.
 */
package com.ixvaza.utils.httpClient.interfaces;

import com.telvavel.ixvaza.model.ShareableLink;
import com.ixvaza.model.Installment;
import com.ixvaza.model.PaymentMethod;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface OperationsInterface {

    String makeRefundEndpoint = "operations/makeRefund.json";
    /**
     * A compile-time constant, so it can be used as an annotation value; the two
     * makeAnnulationWithoutCard overloads below post to this path.
     */
    String makeAnnulationWithoutCardEndPoint = "payments/annulation.json";

    /**
     * The map's entries and the two typed fields are all written into the same form body.
     */
    @FormUrlEncoded
    @POST("payments/makePayment.json")
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<JsonObject> makePayment(@FieldMap Map<String, String> paramsMap, @Field("userId") int userId, @Field("externalReference") String externalReference);

    /**
     * Posts to the same path as makeAnnulation and makeAnnulationWithoutCard, but with fixed
     * fields; null boxed values are left out of the body.
     */
    @FormUrlEncoded
    @POST("payments/annulation.json")
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<JsonObject> annulation(@Field("userId") Integer userId, @Field("operationId") Integer operationId, @Field("latitude") Float lat, @Field("longitude") Float lon, @Field("pin") String cvv, @Field("paymentMethod") String paymentMethod);

    /**
     * The Boolean status is sent as "true" or "false", and the raw body is returned unparsed.
     */
    @FormUrlEncoded
    @POST("payments/operationCompletion.json")
    Call<ResponseBody> completeEmvOperation(@Field("userId") int userId, @Field("operationId") int operationId, @Field("status") Boolean status);

    /**
     * One overload reads the installments reply as a list and the other as a JsonObject; only the
     * second sends an enabled field, and only the first sends from.
     */
    @FormUrlEncoded
    @POST("installments/getInstallments.json")
    Call<ArrayList<Installment>> getInstallments(@Field("userId") int user, @Field("bin") String bin, @Field("selectedReader") String selectedReader, @Field("serialNumber") String serialNumber, @Field("ksn") String ksn, @Field("track2data") String track2data, @Field("total") String total, @Field("from") String from);

    @FormUrlEncoded
    @POST("installments/getInstallments.json")
    Call<JsonObject> getInstallments(@Field("userId") int user, @Field("enabled") Boolean enabled, @Field("bin") String bin, @Field("selectedReader") String selectedReader, @Field("serialNumber") String serialNumber, @Field("ksn") String ksn, @Field("track2data") String track2data, @Field("total") String total);

    @FormUrlEncoded
    @POST("operations/makeRefund.json")
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<JsonObject> makeRefund(@FieldMap Map<String, String> options, @Field("userId") int userId);

    /**
     * Same installments path, read as a map of PaymentMethod keyed by string; this overload sends
     * the card bin.
     */
    @FormUrlEncoded
    @POST("installments/getInstallments.json")
    Call<LinkedHashMap<String, PaymentMethod>> getPaymentMethods(@Field("userId") int user, @Field("bin") String bin);

    /**
     * This overload sends the total instead of the bin; a null Double is left out of the body.
     */
    @FormUrlEncoded
    @POST("installments/getInstallments.json")
    Call<LinkedHashMap<String, PaymentMethod>> getPaymentMethods(@Field("userId") int user, @Field("total") Double total);

    @FormUrlEncoded
    @POST("payments/savePersonalId.json")
    Call<JsonObject> savePersonalId(@Field("userId") int user, @Field("saleId") int saleId, @Field("holderIdentificationType") String holderIdentificationType, @Field("holderIdentificationNumber") String holderIdentificationNumber,@Field("cvv") String cvv);

    @FormUrlEncoded
    @POST("payments/annulation.json")
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<JsonObject> makeAnnulation(@FieldMap Map<String, String> annulation, @Field("userId") int userId);

    @FormUrlEncoded
    @POST(makeAnnulationWithoutCardEndPoint)
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<JsonObject> makeAnnulationWithoutCard(@FieldMap Map<String, String> annulation);

    /**
     * Same as the previous overload but also sends userId as its own field, so the map must not
     * hold a userId key too.
     */
    @FormUrlEncoded
    @POST(makeAnnulationWithoutCardEndPoint)
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<JsonObject> makeAnnulationWithoutCard(@FieldMap Map<String, String> paramsMap, @Field("userId") int userId);

    /**
     * The operation id fills the path segment of a GET.
     */
    @GET("operations/shareable-link/{operationId}")
    Call<ShareableLink> getShareableLink(@Path("operationId") int operationId);

    /**
     * The second argument is sent under the form field name cardNumber.
     */
    @FormUrlEncoded
    @POST("v1/refills")
    Call<JsonObject> cashin(@Field("amount") double amount,
                            @Field("cardNumber") String pin);

    @FormUrlEncoded
    @POST("v1/prepaid-payments")
    Call<JsonObject> makeVirtualWalletPayment(@FieldMap Map<String, String> paramsMap, @Field("cardNumber") String virtualWalletPAN, @Field("pin") String pin);

    /**
     * The tip amount goes out as the decimal text of the double.
     */
    @FormUrlEncoded
    @POST("payments/adjustTip.json")
    Call<JsonObject> adjustTip(
            @Field("userId") int userId, @Field("saleId") int saleId, @Field("tipAmount") double tipAmount);

    @Multipart
    @POST("payments/saveSignatureImage.json")
    Call<JsonObject> saveSignatureImage(@Query("userId") int userId, @Query("saleId") int operationId, @Part MultipartBody.Part image);

    /**
     * Every argument goes out as a form field in the body; the cvv as "pin". Null values are left
     * out, and the raw body is returned unparsed.
     */
    @FormUrlEncoded
    @POST("operations/makeAnnulation.json")
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000"})
    Call<ResponseBody> makeAnnulationJsonSDK(@Field("userId") Integer userId, @Field("operationId") Integer operationId, @Field("latitude") Float lat, @Field("longitude") Float lon, @Field("pin") String cvv);
}
