/*
 * Implements CardsRepository by turning each call into a CardsInterface request and enqueueing it.
 * Calls that yield a card or a card list use RepositoryDataApiCallback. The PIN change only
 * reports completion, so it uses RepositoryEventApiCallback. Both wrappers get the same
 * ApiErrorHandler passed to the constructor.
 */
package com.ixvaza.repository.cards

import app.account.Card
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.CardsInterface
import com.telvavel.ixvaza.model.CardPinChange
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryEventApiCallback
import com.model.ixvaza.model.Address
import com.google.gson.JsonObject

/**
 * @see CardsRepository
 */
internal class CardsRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler
) : CardsRepository {

    /**
     * The getter calls createService again on every access, so no service instance is stored in a
     * field.
     */
    private val cardsService: CardsInterface
        get() = serviceGenerator.createService(CardsInterface::class.java)

    override fun getCards(callback: DataCallback<List<Card>>) {
        cardsService.cards.enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun patchCardState(id: String, state: Card.CardState, callback: DataCallback<Card>) {
        cardsService.patchState(id, state).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun putPin(id: String, newPin: String, oldPin: String?, callback: EventCallback) {
        // oldPin may be null and is passed into CardPinChange unchanged.
        val body = CardPinChange(newPin, oldPin)
        cardsService.putPin(id, body).enqueue(RepositoryEventApiCallback(callback, errorHandler))
    }

    override fun createCard(address: Address, callback: DataCallback<Card>) {
        cardsService.createCard(address).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }


    override fun reprintCard(id: String, address: Address?, callback: DataCallback<Card>) {
        // A null address is replaced by an empty JsonObject, so the service method never receives
        // null for this argument.
        cardsService.reprintCard(id, address ?: JsonObject()).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    /**
     * Uses the same patchState service method as the CardState overload, and only the type of the
     * state value differs.
     */
    override fun patchCardState(id: String, state: Card.CardReportReason, callback: DataCallback<Card>){
        cardsService.patchState(id, state).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

}
