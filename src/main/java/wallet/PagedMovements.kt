/*
 * Carries one page of movements and whether more pages remain to load.
 */
package wallet

import app.account.AccountMovement
import paging.PagedItem

data class PagedMovements(val movements: List<PagedItem<AccountMovement>>, val hasMoreData: Boolean)
