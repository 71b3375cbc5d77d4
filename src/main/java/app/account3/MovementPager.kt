/*
 * Builds paged lists of account movements for each filter and looks up single movements. For each
 * filter, a LiveData holds the last page response, and it reacts to the account id.
 * fetchMovementsPage asks for the first or the next page depending on whether a previous page is
 * present. getOrCreateMovements appends each new page to a cached MutablePagedList, which
 * getMovementItems exposes read-only. A single movement is taken from the per-id cache, then from
 * the loaded pages, and is fetched only when nothing is loading. refresh clears both caches and
 * requests first pages again.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.account.Account
import app.account.AccountMovement
import app.account.MovementsFilters
import app.resources3.*
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.movements.MovementsRepository
import paging.MutablePagedList
import paging.PagedList
import results.Resource
import results.ResourceError

class MovementPager(
    accountService: AccountService,
    private val authService: AuthService,
    private val movementsRepository: MovementsRepository
) {
    /**
     * The accumulated list for each filter. It is created on the first page, sized by that page's
     * itemsPerPage, and emptied by refresh.
     */
    private val movementsCache = hashMapOf<MovementsFilters, MutablePagedList<AccountMovement>>()
    /**
     * The last page response for each filter. Whether it is present decides between a first-page
     * and a next-page request, and it also answers hasNextPage.
     */
    private val lastMovementPageMap =
        hashMapOf<MovementsFilters, MutableLiveData<Resource<PagedResponse<AccountMovement>>>>()

    /**
     * The exposed accumulated list for each filter. loadMovement searches these, and
     * getMovementLiveData observes them.
     */
    private val movementPagesMap =
        hashMapOf<MovementsFilters, MutableLiveData<Resource<MutablePagedList<AccountMovement>>>>()

    /**
     * Page fetches need this account id. loadMovements and refresh do nothing while it is not
     * present.
     */
    private val accountIdData = accountService.digitalAccount.flatMapResource(AccountIdMapper)

    /**
     * Holds movements fetched one by one, keyed by id. It is cleared by refresh.
     */
    private val movementsById = hashMapOf<Int, AccountMovement>()

    private object AccountIdMapper : (Account) -> Resource<Int> {
        override fun invoke(account: Account): Resource<Int> = Resource.present(account.id)
    }

    private fun loadMovement(id: Int, liveData: MutableLiveData<Resource<AccountMovement>>) {
        val movement = movementsById[id]
        if (movement != null) {
            liveData.postSuccess(movement)
            return
        }

        var isAnyLoading = false
        for (movements in movementPagesMap.values) {
            if (movements.isPresent) {
                // singleOrNull gives null for zero matches and also for more than one, so a
                // duplicated id counts as not found in that list.
                val item = movements.value!!.data.filter { it.hasItem && it.item!!.id == id }.singleOrNull()
                if (item != null) {
                    liveData.setSuccess(item.item!!)
                    return
                }
            } else if (movements.isLoading) {
                isAnyLoading = true
            }
        }

        // While any list is loading, the result stays uninitialized. The mediator calls
        // loadMovement again when that source changes, rather than fetching in parallel.
        if (isAnyLoading) {
            liveData.postUninitializedIfChanged()
        } else {
            fetchMovement(id, liveData)
        }
    }

    /**
     * Returns the same LiveData for a filter on every call. It is built from accountIdData: one
     * lambda calls refresh, and the other fetches a page for the present account id.
     */
    private fun createPagesLiveData(filter: MovementsFilters) =
        lastMovementPageMap.getOrPutDefault(filter) {
            accountIdData.onPresentOrAbsent(
                { refresh() }
            ) { accountId, mediator ->
                fetchMovementsPage(accountId, filter, mediator)
            }
        }

    private fun fetchMovementsPage(
        accountId: Int, filter: MovementsFilters,
        lastPageLiveData: MutableLiveData<Resource<PagedResponse<AccountMovement>>>,
        callback: LoginCallback? = null
    ) {
        val lastResponse = lastPageLiveData.value
        // For example, once page 1 is present, the next call requests the page after it. After an
        // error the value is no longer present, so the next call starts again from the first page.
        if (lastResponse?.isPresent == true) {
            val response = lastPageLiveData.value!!.data
            // Resetting first also makes hasNextPage return true while this request is pending.
            lastPageLiveData.postUninitializedIfChanged()
            movementsRepository.getNextAccountMovementsPage(
                accountId, response, filter,
                createPageCallback(lastPageLiveData, callback)
            )
        } else {
            lastPageLiveData.postUninitializedIfChanged()
            movementsRepository.getFirstMovementsPage(
                accountId, filter,
                createPageCallback(lastPageLiveData, callback)
            )
        }
    }

    private fun fetchMovement(
        id: Int,
        liveData: MutableLiveData<Resource<AccountMovement>>
    ) {
        liveData.postUninitializedIfChanged()

        movementsRepository.getMovement(
            id,
            object : DataCallback<AccountMovement> {
                override fun onDataRetrieved(data: AccountMovement) {
                    // Cached so that later loadMovement calls for this id are answered without a
                    // request.
                    movementsById[data.id] = data
                    liveData.postSuccess(data)
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    liveData.postError(error)
                }

                // The LiveData is left uninitialized here; only the session is expired.
                override fun onSessionExpired(message: String) {
                    authService.expireSession()
                }
            }
        )
    }

    private fun createPageCallback(
        lastPageLiveData: MutableLiveData<Resource<PagedResponse<AccountMovement>>>,
        callback: LoginCallback? = null
    ) = object : DataCallback<PagedResponse<AccountMovement>> {
        override fun onDataRetrieved(data: PagedResponse<AccountMovement>) {
            lastPageLiveData.postSuccess(data)
            callback?.onSuccess()
        }

        override fun onError(error: RepositoryErrorLegacy) {
            lastPageLiveData.postError(error)
            callback?.onError(ResourceError(error))
        }

        // The last-page LiveData is not updated on session expiry; only the callback hears of it.
        override fun onSessionExpired(message: String) {
            callback?.onError(ResourceError(message))
            authService.expireSession()
        }
    }

    /**
     * Re-wraps the mutable list under the read-only PagedList type.
     */
    private fun Resource<MutablePagedList<AccountMovement>>.toItems(): Resource<PagedList<AccountMovement>> =
        this.flatMap { Resource.present<PagedList<AccountMovement>>(data) }

    private fun getOrCreateMovements(filter: MovementsFilters): MutableLiveData<Resource<MutablePagedList<AccountMovement>>> =
        movementPagesMap.getOrPutDefault(filter) {
            createPagesLiveData(filter).onPresentWithTarget { page, mediator ->
                val movements = movementsCache.getOrPutDefault(filter) {
                    MutablePagedList(page.metadata.itemsPerPage)
                }

                // This guards against appending a page twice when the same response is emitted
                // again. For example, page 2 re-emitted after an observer reattaches is added only
                // once.
                if (!movements.hasPage(page.metadata.currentPage)) {
                    movements.addPage(page.pageData)
                }

                // The same list instance is emitted each time, with more pages added to it.
                mediator.setSuccess(movements)
            }
        }

    /**
     * Only lists that exist at call time are observed. If no filter has been requested yet, the
     * result has no sources and emits nothing.
     */
    fun getMovementLiveData(id: Int): LiveData<Resource<AccountMovement>> {
        val result = MediatorLiveData<Resource<AccountMovement>>()
        for (source in movementPagesMap.values) {
            result.addSource(source) {
                loadMovement(id, result)
            }
        }
        return result
    }

    fun getMovementItems(filter: MovementsFilters): LiveData<Resource<PagedList<AccountMovement>>> =
        Transformations.map(getOrCreateMovements(filter)) { it.toItems() }

    fun loadMovements(filter: MovementsFilters, callback: LoginCallback? = null) {
        if (accountIdData.isPresent()) {
            val lastPageLiveData = createPagesLiveData(filter)
            val accountId = accountIdData.value!!.data
            fetchMovementsPage(accountId, filter, lastPageLiveData, callback)
        }
    }

    fun hasNextPage(filter: MovementsFilters): Boolean {
        val liveData = createPagesLiveData(filter)
        // Reading the value also creates the filter's LiveData if it does not exist yet.
        if (!liveData.isPresent)
            // Never got a page response. Assuming has next page to start requesting pages.
            return true

        // Got page response, so return "hasNext" value
        return liveData.value!!.data.hasNext
    }

    /**
     * Filters whose request is still loading are skipped. When a first page arrives after the
     * clear, the cache is empty, so a fresh MutablePagedList is started and old pages are dropped.
     */
    fun refresh() {
        movementsCache.clear()
        movementsById.clear()

        if (accountIdData.isPresent()) {
            for ((filter, lastPage) in lastMovementPageMap) {
                if (!lastPage.isLoading) {
                    lastPage.postUninitializedIfChanged()

                    // No callback is passed, so refresh results reach observers only through the
                    // LiveData.
                    movementsRepository.getFirstMovementsPage(
                        accountIdData.value!!.data,
                        filter,
                        createPageCallback(lastPage)
                    )
                }
            }
        }
    }
}
