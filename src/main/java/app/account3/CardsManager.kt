/*
 * Keeps a shared, cached list of cards and runs actions on single cards against a repository and
 * an auth service. The cardsState LiveData is filled by fetchCards and read by observeCards,
 * observeCard and findCard. Each per-card action first resolves the card through findCard, which
 * uses the cache or reloads the list. Mutations post Loading to a fresh LiveData, call the
 * repository, then use refreshIfStale to reload the list unless a load is already running. On
 * session expiry, authService.expireSession is called before the error reaches the caller.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.Card
import talneza.OperationResult
import talneza.postLoading
import talneza.postUnitSuccess
import talneza.postError
import app.resources3.postError
import app.resources3.LoginCallback
import app.resources3.ResultCallback
import app.resources3.isLoading
import app.resources3.isPresent
import app.resources3.onPresentChanged
import app.resources3.onPresentWithTarget
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import app.resources3.setErrorKind
import app.resources3.setSuccess
import app.resources3.setUninitializedIfChanged
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.cards.CardsRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.model.Address
import results.Resource
import results.ResourceError

class CardsManager(
    private val accountService: AccountService,
    private val authService: AuthService,
    private val cardsRepository: CardsRepository
) {
    /**
     * The block given to onPresentChanged calls fetchCards, so the first load of the list depends
     * on the digitalAccount LiveData of accountService rather than on anything started here.
     */
    private val cardsState: MutableLiveData<Resource<List<Card>>> = accountService.digitalAccount.onPresentChanged { fetchCards() }

    /**
     * Passes the old PIN through to putPin, unlike setPin, which passes null for it.
     */
    fun changePin(id: String, newPin: String, oldPin: String, loginCallback: LoginCallback?) {
        putPin(id, newPin, oldPin, loginCallback)
    }

    fun createCard(address: Address): LiveData<OperationResult<ResourceError, Unit>> {
        val liveData = MutableLiveData<OperationResult<ResourceError, Unit>>()
        // Loading is posted first so observers see progress before the repository answers; this
        // LiveData is new per call and separate from cardsState.
        liveData.postLoading()
        cardsRepository.createCard(address, object : DataCallback<Card> {
            override fun onDataRetrieved(data: Card) {
                // Reloads the cached list before reporting success so observeCards picks up the
                // new card; the reload is skipped when one is already in progress.
                refreshIfStale()
                liveData.postUnitSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                liveData.postError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                // The session is expired before the error is posted, so the caller sees the
                // failure only after expireSession has been called.
                authService.expireSession()
                liveData.postError(ResourceError(message))
            }
        })
        return liveData
    }

    fun setPin(id: String, pin: String, loginCallback: LoginCallback?) {
        putPin(id, pin, null, loginCallback)
    }

    fun enableCard(id: String): LiveData<OperationResult<ResourceError, Unit>> {
        // The lambda runs only after findCard has resolved the card, so an unknown id ends in a
        // NotFound error and patchCardState is never called.
        return performCardAction(id) { dataCallback ->
            cardsRepository.patchCardState(id, Card.CardState.Enabled, dataCallback)
        }
    }

    fun freezeCard(id: String): LiveData<OperationResult<ResourceError, Unit>> {
        return performCardAction(id) { dataCallback ->
            cardsRepository.patchCardState(id, Card.CardState.Frozen, dataCallback)
        }
    }

    fun observeCard(id: String): LiveData<Resource<Card>> {
        // Derives a per-card view from the shared list. CardByIdFinder uses firstOrNull, so with
        // two cards sharing id "7" the first one wins, whereas findCard treats that case as no
        // match.
        return cardsState.onPresentWithTarget(CardByIdFinder(id))
    }

    fun observeCards(): LiveData<Resource<List<Card>>> = cardsState

    fun refreshCards() {
        // Does nothing before the first load (value null) or while a load is running, so repeated
        // calls do not stack requests.
        if (cardsState.value != null && !cardsState.isLoading()) {
            cardsState.setUninitializedIfChanged()
            fetchCards()
        }
    }

    fun reportLost(id: String): LiveData<OperationResult<ResourceError, Unit>> {
        return performCardAction(id) { dataCallback ->
            cardsRepository.patchCardState(id, Card.CardReportReason.ReportedLost, dataCallback)
        }
    }

    fun reportStolen(id: String): LiveData<OperationResult<ResourceError, Unit>> {
        return performCardAction(id) { dataCallback ->
            cardsRepository.patchCardState(id, Card.CardReportReason.ReportedStolen, dataCallback)
        }
    }

    fun reprintCard(id: String, address: Address?): LiveData<OperationResult<ResourceError, Unit>> {
        val liveData = MutableLiveData<OperationResult<ResourceError, Unit>>()
        liveData.postLoading()
        cardsRepository.reprintCard(id, address, object : DataCallback<Card> {
            override fun onDataRetrieved(data: Card) {
                refreshIfStale()
                liveData.postUnitSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                liveData.postError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                authService.expireSession()
                liveData.postError(ResourceError(message))
            }
        })
        return liveData
    }

    /**
     * dataCallback is an optional extra listener, told of each outcome after cardsState has been
     * updated; with the default null only the shared state changes.
     */
    private fun fetchCards(dataCallback: DataCallback<List<Card>>? = null) {
        cardsState.postUninitializedIfChanged()
        cardsRepository.getCards(object : DataCallback<List<Card>> {
            override fun onDataRetrieved(data: List<Card>) {
                cardsState.postSuccess(data)
                dataCallback?.onDataRetrieved(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {
                cardsState.postError(error)
                dataCallback?.onError(error)
            }

            override fun onSessionExpired(message: String) {
                // The session is expired here, so a forwarded listener such as CardListLookup does
                // not need to do it again.
                authService.expireSession()
                dataCallback?.onSessionExpired(message)
            }
        })
    }

    // Hands out a copy of the cached card when exactly one matches; otherwise reloads the list.
    private fun findCard(id: String, cardCallback: ResultCallback<Card>) {
        // With cached cards A (id 1) and B (id 2), id 2 returns a copy of B at once. For id 3, or
        // for two cards with id 2, the full list is fetched again and CardListLookup again
        // requires exactly one match.
        if (cardsState.isPresent()) {
            val card = cardsState.value!!.data.singleOrNull {
                it.id == id
            }?.let { Card(it) }
            if (card != null) {
                cardCallback.onSuccess(card)
                return
            }
        }
        fetchCards(CardListLookup(cardCallback, id))
    }

    private fun putPin(id: String, newPin: String, oldPin: String?, loginCallback: LoginCallback?) {
        findCard(id, object : ResultCallback<Card> {
            override fun onSuccess(data: Card) {
                // The repository call uses the requested id, not data.id; the found card only
                // confirms that the id exists.
                cardsRepository.putPin(id, newPin, oldPin, PinChangeCallback(this@CardsManager, loginCallback))
            }

            override fun onError(error: ResourceError) {
                loginCallback?.onError(error)
            }
        })
    }

    private fun refreshIfStale() {
        // This guard keeps several finished actions from each starting an overlapping list load.
        if (!cardsState.isLoading()) {
            fetchCards()
        }
    }

    private fun performCardAction(
        id: String,
        action: (DataCallback<in Card>) -> Unit
    ): LiveData<OperationResult<ResourceError, Unit>> {
        val result = MutableLiveData<OperationResult<ResourceError, Unit>>()
        result.postLoading()
        // CardActionHandler gets this manager so its callbacks can refresh the list and reach
        // authService.
        findCard(id, CardActionHandler(action, this, result))
        return result
    }

    private class CardActionHandler(
        private val action: (DataCallback<in Card>) -> Unit,
        private val cardsManager: CardsManager,
        private val result: MutableLiveData<OperationResult<ResourceError, Unit>>
    ) : ResultCallback<Card> {
        /**
         * The resolved card is ignored; action receives a CardActionCallback that turns the
         * repository outcome into the result LiveData.
         */
        override fun onSuccess(data: Card) = action(CardActionCallback(cardsManager, result))

        override fun onError(error: ResourceError) = result.postError(error)

        private class CardActionCallback(
            private val cardsManager: CardsManager,
            private val result: MutableLiveData<OperationResult<ResourceError, Unit>>
        ) : DataCallback<Card> {
            override fun onDataRetrieved(data: Card) {
                cardsManager.refreshIfStale()
                result.postUnitSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                result.postError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                cardsManager.authService.expireSession()
                result.postError(ResourceError(message))
            }
        }
    }

    /**
     * Passed as a function value to onPresentWithTarget; a list without the id sets a NotFound
     * error on the target instead of leaving it unset.
     */
    private class CardByIdFinder(private val id: String) : (List<Card>, MutableLiveData<Resource<Card>>) -> Unit {
        override fun invoke(cards: List<Card>, result: MutableLiveData<Resource<Card>>) {
            val card = cards.firstOrNull { it.id == id }
            if (card != null) {
                result.setSuccess(card)
            } else {
                result.setErrorKind(ResourceError.ErrorCode.NotFound)
            }
        }
    }

    private class CardListLookup(
        private val callback: ResultCallback<Card>,
        private val id: String
    ) : DataCallback<List<Card>> {
        override fun onDataRetrieved(data: List<Card>) {
            // Zero matches and several matches both give NotFound. Unlike the cached path, this
            // passes the list's own card object, not a copy made with Card(it).
            val card = data.singleOrNull { it.id == id }
            if (card != null) {
                callback.onSuccess(card)
            } else {
                callback.onError(ResourceError(ResourceError.ErrorCode.NotFound))
            }
        }

        override fun onError(error: RepositoryErrorLegacy) {
            callback.onError(ResourceError(error))
        }

        override fun onSessionExpired(message: String) {
            // No expireSession call is needed here, because fetchCards has already made it before
            // forwarding.
            callback.onError(ResourceError(message))
        }
    }

    private class PinChangeCallback(
        private val cardsManager: CardsManager,
        private val loginCallback: LoginCallback?
    ) : EventCallback {
        override fun onError(repositoryError: RepositoryErrorLegacy) {
            // The list is refreshed on failure too, so cardsState reflects the card's current
            // state either way; when loginCallback is null, the outcome shows only through
            // cardsState.
            cardsManager.refreshIfStale()
            loginCallback?.onError(ResourceError(repositoryError))
        }

        override fun onSessionExpired(message: String) {
            cardsManager.authService.expireSession()
            loginCallback?.onError(ResourceError(message))
        }

        override fun onSuccess() {
            cardsManager.refreshIfStale()
            loginCallback?.onSuccess()
        }
    }
}
