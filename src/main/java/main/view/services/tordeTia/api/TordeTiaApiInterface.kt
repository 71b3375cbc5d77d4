/*
 * Declares the Retrofit calls for transport cards: checking a card number, listing cards, and
 * creating, deleting and editing one card. Every call is a suspend function whose path starts with
 * endpointUrl. That value is inserted without escaping (encoded = true), so any slashes in it stay
 * path separators. Each result comes wrapped in NetworkResponse, with RemoteError2 as the error
 * type and the parsed body as the success type.
 */
package main.view.services.tordeTia.api

import app.error.model.RemoteError2
import tordetia.GarlaNor
import tordetia.GarlaNorList
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TordeTiaApiInterface {
    /**
     * The path holds serviceId before id while the parameters list id first; Retrofit fills
     * placeholders by name, so the order here does not matter, and cardNumber ends up in the {id}
     * slot.
     */
    @GET("{endpointUrl}/transport-cards/{serviceId}/{id}/checker")
    suspend fun digitCheckerGarlaNor(
        @Path("endpointUrl", encoded = true) endpointUrl: String,
        @Path("id") cardNumber: String,
        @Path("serviceId") serviceId: String
    ): NetworkResponse<RemoteError2, JsonObject>

    @GET("{endpointUrl}/transport-cards")
    suspend fun getTordeTia(@Path("endpointUrl", encoded = true) endpointUrl: String): NetworkResponse<RemoteError2, GarlaNorList>

    @POST("{endpointUrl}/transport-cards")
    suspend fun saveGarlaNor(
        @Path("endpointUrl", encoded = true) endpointUrl: String,
        @Body data: GarlaNor
    ): NetworkResponse<RemoteError2, GarlaNor>

    /**
     * Cards are addressed by an integer id here, unlike the checker call, which takes the card
     * number as a string.
     */
    @DELETE("{endpointUrl}/transport-cards/{id}")
    suspend fun deleteGarlaNor(
        @Path("endpointUrl", encoded = true) endpointUrl: String,
        @Path("id") id: Int
    ): NetworkResponse<RemoteError2, JsonObject>

    /**
     * Sends the whole GarlaNor as the body for the card at id and returns the card as the server
     * gives it back.
     */
    @PUT("{endpointUrl}/transport-cards/{id}")
    suspend fun editGarlaNor(
        @Path("endpointUrl", encoded = true) endpointUrl: String,
        @Path("id") id: Int,
        @Body garlaNor: GarlaNor
    ): NetworkResponse<RemoteError2, GarlaNor>
}
