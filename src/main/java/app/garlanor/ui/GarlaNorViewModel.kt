/*
 * Lets a screen name a selected card, save it through TordeTiaService and move on to amount entry.
 * onSaveRequested makes saveRequest join the name, card, loading state and canSave into a
 * ToSaveGarlaNor, which the init observer routes to one of two service calls. Each call's success,
 * loading and error streams feed savingInProgress, the loading aggregator and the error channel. A
 * success then fires skipEvent with the saved flag.
 */
package app.garlanor.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.map
import app.state.setFailure
import app.tordetia.TordeTiaService
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure
import transit.ToInputAmountNavigation
import tordetia.GarlaNor

class GarlaNorViewModel private constructor(
    private val tordeTiaService: TordeTiaService,
    private val serviceId: ServiceId,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>
) : ViewModel(), LoadingState by loadingCopyingStates,
    BackNavigator by backBehavior {

    private val observers: ObserverRegistry = ObserverRegistry()
    private val selectedCard: MutableLiveData<GarlaNor> = MutableLiveData()
    val error: ObservableValue<ViewModelError<ApiFailure>> get() = errorBehavior.errorsView

    /**
     * True once the selected card carries an id; a card whose id is null gives false and is
     * treated as new.
     */
    private var canSave: LiveData<Boolean> = selectedCard.map { it.id != null }
    private val savingInProgress: MediatorLiveData<Boolean> = MediatorLiveData()

    val cardName: ObservableLiveData<CardNameInput> = ObservableLiveData()
    val selectedCardState: ObservableValue<GarlaNor> = ObservableValue(selectedCard)

    //PRIVATE request -> Private called from public
    private val saveRequest: ActionMediator<ToSaveGarlaNor> = ActionMediator<ToSaveGarlaNor>().apply {
        // loading comes from the LoadingState delegate, so a request made while a service call is
        // still loading emits nothing, and so does one whose name input reports invalid.
        withSources(loading, cardName, selectedCard, canSave) { saving, name, card, canSave ->
            if (saving || !name.isValid()) return@withSources

            // The saved card takes the raw text of the name input, replacing whatever name the
            // selected card had.
            val cardWithName = card.copy(name = name.rawValue)
            value = ToSaveGarlaNor(cardWithName, canSave)
        }
    }

    //Internal -> Forwarding
    private val skipEvent: ActionMediator<ToInputAmountNavigation> =
        ActionMediator<ToInputAmountNavigation>().apply {
            // Both navigation events carry the current card and whether a save has completed; they
            // differ only in that skipEvent is also fired by a successful save.
            withSources(savingInProgress, selectedCard) { saved, card ->
                value = ToInputAmountNavigation(card, saved)
            }
        }

    private val continueEvent: ActionMediator<ToInputAmountNavigation> =
        ActionMediator<ToInputAmountNavigation>().apply {
            withSources(savingInProgress, selectedCard) { saved, card ->
                value = ToInputAmountNavigation(card, saved)
            }
        }

    //PUBLIC
    val isEditMode: ObservableValue<Boolean> = ObservableValue(canSave)
    val skipState: ObservableValue<ToInputAmountNavigation> = ObservableValue(skipEvent)
    val continueState: ObservableValue<ToInputAmountNavigation> = ObservableValue(continueEvent)

    data class ToSaveGarlaNor(val garlaNor: GarlaNor, val isEditMode: Boolean)


    init {
        // Starting at false gives savingInProgress a value before any save, and the name input
        // starts empty, which isValidValue rejects.
        savingInProgress.value = false
        cardName.value = CardNameInput("")

        // An existing card is edited as is, a new one is saved under the current service id
        observers.observe(saveRequest) { data -> if (data.isEditMode) forwardSave(data.garlaNor) else forwardEdit(data.garlaNor.copy(id = serviceId.id)) }

        observers.observe(savingInProgress) { saved ->
            if (saved) skipEvent.call()
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Drops the observers registered in init so they no longer react after the ViewModel is
        // cleared.
        observers.unsubscribeAll()
    }

    fun onSkipRequested() {
       skipEvent.call()
    }

    fun onContinueRequested() {
        continueEvent.call()
    }

    fun onSaveRequested() {
        saveRequest.call()
    }

    fun selectCard(garlaNor: GarlaNor){
        // An empty name leaves the current input text untouched, so a card without a name keeps
        // whatever was typed.
        if (garlaNor.name.isNotEmpty()) cardName.value?.formattedValue = garlaNor.name
        selectedCard.value = garlaNor
    }



    override fun backRequested() {
        backBehavior.backRequested()
    }



    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    //INTERNALS - PRIVATE
    private fun forwardSave(garlaNor: GarlaNor) {
            saveGarlaNor(garlaNor)
    }
    private fun forwardEdit(garlaNor: GarlaNor) {
        editGarlaNor(garlaNor)
    }

    //SERVICE
    private fun saveGarlaNor(garlaNor: GarlaNor) {
        // Cards that already have an id go to the service's editGarlaNor.
        val saveGarlaNor = tordeTiaService.editGarlaNor(garlaNor)

        savingInProgress.addSource(saveGarlaNor.getSuccessValues(), ::onSaveComplete)
        loadingCopyingStates.addSource(saveGarlaNor.isLoading())
        errorBehavior.errors.addSource(saveGarlaNor.getErrors(), ::onSaveError)
    }

    private fun editGarlaNor(garlaNor: GarlaNor) {
        // Cards without an id, already given serviceId.id, go to the service's saveGarlaNor.
        val saveGarlaNor = tordeTiaService.saveGarlaNor(garlaNor)

        savingInProgress.addSource(saveGarlaNor.getSuccessValues(), ::onEditComplete)
        loadingCopyingStates.addSource(saveGarlaNor.isLoading())
        errorBehavior.errors.addSource(saveGarlaNor.getErrors(), ::onEditError)
    }

    //CALLBACK
    private fun onSaveComplete(unit: Unit) {
        // postValue sets the flag asynchronously; the init observer then calls skipEvent, which
        // emits with saved true.
        savingInProgress.postValue(true)
    }

    private fun onSaveError(failure: ApiFailure) {
        // Only IOFailure results are published with their message and details; other failure types
        // leave errors unchanged.
        if (failure is ApiFailure.IOFailure)
            errorBehavior.errors.setFailure(failure, failure.message, failure.details)
    }

    private fun onEditComplete(unit: Unit) {
        savingInProgress.postValue(true)
    }

    private fun onEditError(failure: ApiFailure) {
        if (failure is ApiFailure.IOFailure)
            errorBehavior.errors.setFailure(failure, failure.message, failure.details)
    }

    companion object Factory {
        fun create(tordeTiaService: TordeTiaService, serviceId: ServiceId): GarlaNorViewModel {
            // Each instance gets its own loading aggregator, back navigation and error channel,
            // which the class delegates to.
            return GarlaNorViewModel(tordeTiaService, serviceId, LoadingAggregator(), NavigationViewModel(), ErrorChannel())
        }
    }
}
