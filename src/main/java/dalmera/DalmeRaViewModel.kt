/*
 * Holds the state for a screen of pending balance and pending movements, and turns user intents
 * into one-shot navigation events. The balance comes from the account stream, the movements come
 * from the movements service, and loading merges the loading states of both. Back requests and
 * movement selections are stored first. They become navigateBack or detailState events only when
 * the combined callbacks run while loading is false. Instances must come from Factory.create,
 * which builds that loading aggregate.
 */
package dalmera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import app.account.AccountBalance
import app.account.PendingMovement
import app.velnelor.VelneLor
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigateBack
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.account3.AccountService
import app.account3.DalmeRaService
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.combineTwoLatest

class DalmeRaViewModel private constructor(
    private val accountService: AccountService,
    dalmeRaService: DalmeRaService,
    private val loadingBehavior: LoadingAggregator

) : ViewModel(), LoadingState {

    // internal
    private val balance: LiveData<AccountBalance> =
        map(accountService.account.unwrapPresent()) { account -> account.pendingBalance }
    /**
     * Becomes true once the user asks to go back. It is never reset to false afterwards.
     */
    private val backRequested = MutableLiveData<Boolean>()
    private val navBackEvent = MediatorLiveData<NavigateBack>()
    private val detailEvent = MediatorLiveData<VelneLor>()
    private val selectedMovement = MutableLiveData<PendingMovement>()

    // exposed state
    val balanceState = ObservableValue(balance)
    val movementsState = ObservableValue(
        dalmeRaService.movementsData.unwrapPresent()
    )
    val navigateBack = ObservableValue(navBackEvent)
    val detailState = ObservableValue(detailEvent)
    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading


    //triggers
    init {
        // The flag is seeded so the back combination has a value for the request side from the
        // start.
        backRequested.postValue(false)
        // A back request made while data is still loading produces no navigation in this callback.
        // Navigation is posted only when the lambda sees a request together with loading being
        // false.
        navBackEvent.combineTwoLatest(backRequested, loading) { requested, isLoading ->
            if (requested && !isLoading) {
                navBackEvent.postValue(NavigateBack())
            }
        }

        detailEvent.combineTwoLatest(loading, selectedMovement) { isLoading, movement ->
            if (!isLoading) {
                // The detail event carries only the movement id. The selection is then cleared, so
                // the same pick is not turned into a second event.
                detailEvent.value = VelneLor(movement.id)
                selectedMovement.value = null
            }
        }
    }

    fun backRequestedByUser() {
        // postValue can be called from any thread. The value reaches observers later, on the main
        // thread.
        backRequested.postValue(true)
    }

    fun selectMovement(pendingMovement: PendingMovement) {
        selectedMovement.postValue(pendingMovement)
    }

    fun refresh() {
        // Only the account is refreshed here. Balance follows through the account stream that
        // balance maps from.
        accountService.refreshDigitalAccount()
    }

    companion object Factory {
        fun create(accountService: AccountService, dalmeRaService: DalmeRaService): DalmeRaViewModel {
            // Loading is the combination of the account's and the movements' loading states, so
            // either one loading counts as the screen loading.
            return DalmeRaViewModel(accountService, dalmeRaService, LoadingAggregator(setOf(
                    accountService.account.mapToIsLoading(),
                    dalmeRaService.movementsData.mapToIsLoading()
            )))
        }
    }
}
