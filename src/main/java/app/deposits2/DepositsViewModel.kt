/*
 * Holds the state of a deposits screen: two DepositsPager instances page through pending and
 * successful deposits, and further LiveData carry the transferring-deposit count and the last
 * deposit passed to publishDeposit. Each pager asks its repository function for a page index and
 * gets the result back through a DataCallback that posts into its LiveData, so observers see
 * changes asynchronously. Creating the view model already starts loading, because init requests
 * the transferring count and the first page of both pagers. On session expiry, both the pagers and
 * the count request call authService.expireSession.
 */
package app.deposits2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deposit.Deposit
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.deposits.DepositsRepository
import com.model.ixvaza.model.MaterialLoginData
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class DepositsViewModel(
    private val depositsRepository: DepositsRepository,
    private val authService: AuthService,
    loginData: MaterialLoginData,
) : ViewModel() {

    /**
     * Each pager gets a repository method reference, which it calls with the page index and a
     * callback.
     */
    val pendingPager = DepositsPager(
        authService,
        depositsRepository::getPendingDeposits
    )
    val successPager = DepositsPager(
        authService,
        depositsRepository::getSuccessDeposits
    )

    private val _transferringCount = MutableLiveData<Int>()
    private val _depositEvent = MutableLiveEvent<Deposit>()
    private val _deposits = MutableLiveData<Deposit>()
    private val labels = MutableLiveData<List<String>>()

    val transferringCount: LiveData<Int> = _transferringCount
    val depositEvent: LiveEvent<Deposit> = _depositEvent
    val deposits: LiveData<Deposit> = _deposits

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both pagers above
     * already exist when loadNextPage is called here.
     */
    init {
        labels.postValue(loginData.appSettings.labels)
        loadTransferringCount()
        pendingPager.loadNextPage()
        successPager.loadNextPage()
    }

    class DepositsPager(
        private val authService: AuthService,
        private val requestMethod: (Int, DataCallback<PagedResponse<Deposit>>) -> Unit
    ) {
        /**
         * Starts at -1 so that the first loadNextPage asks for page 0; it advances only when a
         * non-empty page is applied.
         */
        private var currentPage: Int = -1

        private val _isLoading = MutableLiveData<Boolean>()
        private val _error = MutableLiveData<String>()
        private val _deposits = MutableLiveData<List<Deposit>>()
        private val _isDone = MutableLiveData<Boolean>()

        val items: LiveData<List<Deposit>> = _deposits
        val loading: LiveData<Boolean> = _isLoading
        val exhausted: LiveData<Boolean> = _isDone

        /**
         * Synchronized makes the compare-and-set of currentPage a single step, so two responses
         * cannot both pass the check. A page at or below currentPage is dropped: if loadNextPage
         * runs twice before a reply, both request page 1, the first reply sets currentPage to 1
         * and the second is ignored. The existing items are put in front of the new ones, so [a,
         * b] plus page [c] becomes [a, b, c].
         */
        @Synchronized
        private fun updateList(newPage: Int, newItems: List<Deposit>) {
            if (currentPage < newPage) {
                currentPage = newPage
                with(ArrayList(newItems)) {
                    _deposits.value?.let { addAll(0, it) }
                    _deposits.postValue(this)
                }
            }
        }

        /**
         * Loading is posted true before the request, and each of the three callback paths posts it
         * false again.
         */
        private fun requestNewPage(newPage: Int) {
            _isLoading.postValue(true)
            requestMethod(newPage, object : DataCallback<PagedResponse<Deposit>> {
                override fun onDataRetrieved(data: PagedResponse<Deposit>) {
                    _isLoading.postValue(false)
                    // An empty page marks the pager exhausted and leaves currentPage unchanged, so
                    // later calls stop requesting.
                    if (data.pageData.any()) {
                        updateList(newPage, data.pageData)
                    } else {
                        _isDone.postValue(true)
                    }
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    _isLoading.postValue(false)
                    _error.postValue(error.message)
                }

                override fun onSessionExpired(message: String) {
                    _isLoading.postValue(false)
                    authService.expireSession()
                }
            })
        }

        /**
         * A null or false exhausted flag counts as not done, so a fresh pager requests currentPage
         * + 1. Once the flag is true, the call only posts true again and makes no request.
         */
        fun loadNextPage() {
            when (_isDone.value != true) {
                true -> requestNewPage(currentPage + 1)
                else -> _isDone.postValue(true)
            }
        }
    }

    /**
     * The same deposit goes to the event stream and to deposits, which as MutableLiveData keeps
     * the latest value for observers that attach later.
     */
    fun publishDeposit(deposit: Deposit) {
        _depositEvent.postValue(deposit)
        _deposits.postValue(deposit)
    }

    private fun loadTransferringCount() {
        depositsRepository.getTransferringDepositCount(
            object : DataCallback<Int> {
                override fun onDataRetrieved(data: Int) {
                    _transferringCount.postValue(data)
                }

                // On error, the count is simply never posted, so observers keep whatever value
                // they had, or none.
                override fun onError(error: RepositoryErrorLegacy) {
                    /*noop*/
                }

                override fun onSessionExpired(message: String) {
                    authService.expireSession()
                }
            }
        )
    }
}
