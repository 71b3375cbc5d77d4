package com.ixvaza.repository.cards

import app.account.Card
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.model.ixvaza.model.Address

/**
 * @see CardsRepositoryApi
 */
interface CardsRepository {

    fun getCards(callback: DataCallback<List<Card>>)
    /**
     * The two patchCardState overloads differ only in the type of state sent.
     */
    fun patchCardState(id: String, state: Card.CardReportReason, callback: DataCallback<Card>)
    fun patchCardState(id: String, state: Card.CardState, callback: DataCallback<Card>)
    /**
     * oldPin may be null and is passed on as is.
     */
    fun putPin(id: String, newPin: String, oldPin: String?, callback: EventCallback)
    fun createCard(address: Address, callback: DataCallback<Card>)
    /**
     * address defaults to null, and null reprints the card to the address it has.
     */
    fun reprintCard(id: String, address: Address? = null, callback: DataCallback<Card>)
}
