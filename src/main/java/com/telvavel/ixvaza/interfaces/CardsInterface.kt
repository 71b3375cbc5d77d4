package com.telvavel.ixvaza.interfaces

import app.account.Card
import com.model.ixvaza.model.Address
import com.telvavel.ixvaza.model.CardPinChange
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The account's prepaid cards: the list, their state, their PIN, a new card and a reprint.
 */
interface CardsInterface {

    @get:GET(Resource.Cards.CARDS)
    val cards: Call<List<Card>>

    /**
     * The state goes out by its name.
     */
    @FormUrlEncoded
    @PATCH(Resource.Cards._ID_)
    fun patchState(@Path("id") id: String, @Field("state") state: Card.CardState): Call<Card>

    /**
     * Reporting a card: the reason goes out as its state.
     */
    @FormUrlEncoded
    @PATCH(Resource.Cards._ID_)
    fun patchState(@Path("id") id: String, @Field("state") state: Card.CardReportReason): Call<Card>

    @PUT(Resource.Cards._ID_PIN)
    fun putPin(@Path("id") id: String, @Body body: CardPinChange): Call<Void>

    @POST(Resource.Cards.CARDS)
    fun createCard(@Body address: Address): Call<Card>

    /**
     * The body is the new Address, or an empty JSON object to reprint the card to the one it has.
     */
    @POST(Resource.Cards._ID_REPRINT)
    fun reprintCard(@Path("id") id: String, @Body address: Any): Call<Card>

    companion object {
        object Resource {
            object Cards {
                const val CARDS = "cards"
                const val _ID_ = "cards/{id}"
                const val _ID_PIN = "cards/{id}/pin"
                const val _ID_REPRINT = "cards/{id}/reprint"
            }
        }
    }
}
