/*
 * Declares Retrofit GET calls for operation history. Several methods share one list endpoint and
 * differ only in which query parameters they send or how the reply is typed. The variants are
 * either a map keyed by string or raw Gson trees. A single-operation info endpoint is typed three
 * ways, and a summary endpoint takes a date range. Retrofit leaves out a query parameter whose
 * boxed argument is null, so nullable Integer ids narrow the search only when set.
 */
package com.ixvaza.utils.httpClient.interfaces;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.view.HistorySummary;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Deprecated
public interface HistoryApi {

    /**
     * Identical to the next method except that the last filter is sent as buyerId rather than
     * subUserId.
     */
    @GET("operations/getOperations.json")
    Call<LinkedHashMap<String, HistoryOperation>> getOperationsFromBuyerId(@Query("userId") Integer userId, @Query("start_date") String desde, @Query("end_date") String hasta, @Query("search") String search, @Query("page") int page, @Query("buyerId") Integer buyerId);

    @GET("operations/getOperations.json")
    Call<LinkedHashMap<String, HistoryOperation>> getOperationsFromStaffUserId(@Query("userId") Integer userId, @Query("start_date") String desde, @Query("end_date") String hasta, @Query("search") String search, @Query("page") int page, @Query("subUserId") Integer subUserId);

    /**
     * These three overloads call the same endpoint with an operationId: as an int, with a userId,
     * or as a string that may hold an external reference.
     */
    @GET("operations/getOperations.json")
    Call<LinkedHashMap<String, HistoryOperation>> getOperation(@Query("operationId") int operationId);

    @GET("operations/getOperations.json")
    Call<LinkedHashMap<String, HistoryOperation>> getOperation(@Query("userId") Integer userId, @Query("operationId") int operationId);

    @GET("operations/getOperations.json")
    Call<LinkedHashMap<String, HistoryOperation>> getOperation(@Query("operationId") String externalReferenceOrOperationId);

    /**
     * Returns the untyped JSON tree, so the caller handles whatever shape the reply has.
     */
    @GET("operations/getOperations.json")
    Call<JsonElement> getOperationByRefNumber(@Query("userId") Integer userId, @Query("referenceNumber") String refNumber);

    @GET("operations/getOperationInfo.json")
    Call<HistoryOperation> getOperationInfoById(@Query("operationId") Integer operationId);

    /**
     * Same endpoint as getOperationInfoById, but the reply is left as a JsonObject instead of
     * being mapped to HistoryOperation.
     */
    @GET("operations/getOperationInfo.json")
    Call<JsonObject> getOperationInfoByIdLegacy(@Query("operationId") Integer operationId);

    @GET("operations/getOperationInfo.json")
    Call<JsonObject> getOperationInfoByExternalReference(@Query("externalReference") String externalReference);

    /**
     * The two dates go out exactly as passed; their format is up to the caller.
     */
    @GET("operations/summary")
    Call<HistorySummary> getSummary(@Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo);

}
