/*
 * Loads single account movements and pages of movements from the account API, one page per
 * request. Every public method ends in getMovementsPage or a direct service call. The response is
 * delivered through a RepositoryDataApiCallback that wraps the caller's callback and the API error
 * handler. No paging state is kept here: the caller passes the last page back, and its hasNext and
 * nextApiPageIndex decide the next request.
 */
package com.ixvaza.repository.movements

import app.account.AccountMovement
import app.account.MovementsFilters
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.QueryParams
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.telvavel.ixvaza.interfaces.v2.AccountInterface
import com.telvavel.ixvaza.model.MovementEntryTypeParam
import com.telvavel.ixvaza.model.MovementStateParam
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.core.RepositoryErrorType

class MovementsRepositoryApi(private val serviceGenerator: ServiceGenerator,
                             private val apiErrorHandler: ApiErrorHandler,
                             private val repositoryErrorHandler: RepositoryErrorHandler)
    : MovementsRepository {

    /**
     * A service instance is requested from the generator on every call rather than stored.
     */
    private fun accountService(): AccountInterface =
            this.serviceGenerator.createService(AccountInterface::class.java)

    override fun getFirstMovementsPage(accountId: Int,
                                       filters: MovementsFilters,
                                       callback: DataCallback<PagedResponse<AccountMovement>>) {
        // Pages start at index 1 here, so the first page is page 1, not 0.
        this.getMovementsPage(accountId, 1, filters, callback)
    }

    override fun getMovement(movementId: Int, callback: DataCallback<AccountMovement>) {
        this.accountService().getMovement(movementId).enqueue(RepositoryDataApiCallback(
                callback, this.apiErrorHandler))
    }

    override fun getMovementsPage(accountId: Int,
                                  page: Int,
                                  filters: MovementsFilters,
                                  callback: DataCallback<PagedResponse<AccountMovement>>) {
        // Empty filter lists become null instead of an empty QueryParams. For example, entryTypes
        // [A, B] becomes QueryParams of two MovementEntryTypeParam values, while [] becomes null.
        val entryTypesQueryParams = if (filters.entryTypes.isNotEmpty()) QueryParams(filters.entryTypes.
                map { MovementEntryTypeParam(it) }) else null
        val statesQueryParams = if (filters.states.isNotEmpty()) QueryParams(filters.states.
                map { MovementStateParam(it) }) else null
        this.accountService().getAccountMovements(accountId, page,
                entryTypesQueryParams, statesQueryParams).
                enqueue(RepositoryDataApiCallback(callback, this.apiErrorHandler))
    }

    override fun getNextAccountMovementsPage(accountId: Int,
                                             lastPage: PagedResponse<AccountMovement>,
                                             filters: MovementsFilters,
                                             callback: DataCallback<PagedResponse<AccountMovement>>) {
        if (lastPage.hasNext) {
            this.getMovementsPage(accountId, lastPage.nextApiPageIndex, filters, callback)
        } else {
            // With no next page, no request is made and the caller gets a PagedListEndReached
            // error through onError instead.
            callback.onError(this.repositoryErrorHandler.handle(
                    RepositoryErrorType.PagedListEndReached))
        }
    }

}
