package com.ixvaza.repository.movements

import app.account.AccountMovement
import app.account.MovementsFilters
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.ixvaza.repository.core.DataCallback

interface MovementsRepository {

    /**
     * Filters are not remembered between calls, so pass the same filters again for every later
     * page.
     */
    fun getFirstMovementsPage(accountId: Int,
                              filters: MovementsFilters,
                              callback: DataCallback<PagedResponse<AccountMovement>>)

    /**
     * Gets an account movement page.
     * @param accountId The account id.
     * @param page The page index.
     */
    fun getMovementsPage(accountId: Int,
                         page: Int,
                         filters: MovementsFilters,
                         callback: DataCallback<PagedResponse<AccountMovement>>)

    /**
     * Gets the next account movements page.
     * @param accountId The account id.
     * @param lastPage the last retrieved account movements page.
     * @param callback the callback to notify when the next page was retrieved.
     */
    fun getNextAccountMovementsPage(accountId: Int,
                                    lastPage: PagedResponse<AccountMovement>,
                                    filters: MovementsFilters,
                                    callback: DataCallback<PagedResponse<AccountMovement>>)

    fun getMovement(movementId: Int, callback: DataCallback<AccountMovement>)

}
