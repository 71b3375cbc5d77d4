/*
 * Loads the selectable voucher types, exposes them to the view and saves the type the user picks
 * through VoucherConfigService. Failures from both the fetch and the save are turned into
 * GenericVoucherTypeError on the shared ErrorChannel, which the view reads through error and
 * settles with onErrorResolved or onErrorNotResolved. A single LoadingAggregator gathers the
 * loading state of the fetch and the save. That aggregator backs this class's LoadingState, and
 * create also builds the InvertedLoading navigator from it, so back handling and selection gating
 * both follow the same loading signal.
 */
package com.ixvaza.featureVoucherConfig.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import billing.SelectableItem
import com.ixvaza.featureVoucherConfig.model.VoucherConfigError
import com.ixvaza.featureVoucherConfig.service.VoucherConfigService
import talneza.OperationResult
import talneza.getSuccessValues
import talneza.isLoading
import talneza.onEachError
import results.ApiFailure
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.InvertedLoading
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.setFailure
import app.state.switchMap2

internal class VoucherTypeSelectionViewModel(
    private val voucherConfigService: VoucherConfigService,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<VoucherConfigError>,
) : ViewModel(), LoadingState by loadingCopyingStates, BackNavigator by backBehaviorWithEnablers {
    /**
     * The fetch and the save report the same GenericVoucherTypeError, so the view cannot tell from
     * the error which of the two failed.
     */
    private val voucherTypesSource: LiveData<OperationResult<ApiFailure, List<SelectableItem>>> =
        voucherConfigService.getVoucherTypes.onEachError {
            errorBehavior.errors.setFailure(VoucherConfigError.GenericVoucherTypeError)
        }

    private val voucherTypeList: LiveData<List<SelectableItem>> = voucherTypesSource.getSuccessValues()
    private val selectedVoucherType = MutableLiveData<SelectableItem>()

    // Passes the selection on only while nothing is loading.
    private val selectionTrigger =
        ActionMediator<SelectableItem>().apply {
            // Because init adds both the type fetch and the save to the aggregator, a selection
            // arriving while either one is loading is dropped here rather than queued.
            withSources(selectedVoucherType, this@VoucherTypeSelectionViewModel.loading) { voucherType, loading ->
                if (loading.not()) value = voucherType
            }
        }

    /**
     * Each item the trigger emits starts a new saveVoucherType call with that item.
     */
    private val saveResult: LiveData<OperationResult<ApiFailure, Unit>> =
        selectionTrigger.switchMap2 {
            voucherConfigService.saveVoucherType(it)
        }.onEachError {
            errorBehavior.errors.setFailure(VoucherConfigError.GenericVoucherTypeError)
        }

    private val voucherTypesData = ObservableValue(voucherTypeList)

    val voucherTypes: ObservableValue<List<SelectableItem>> get() = voucherTypesData
    val error: ObservableValue<ViewModelError<VoucherConfigError>> get() = errorBehavior.errorsView

    /**
     * The value is set before call() so the mediator forwards this item and not the previous
     * selection.
     */
    fun onVoucherTypeSelected(voucherType: SelectableItem) {
        selectedVoucherType.value = voucherType
        selectionTrigger.call()
    }

    fun onErrorNotResolved(error: ViewModelError<VoucherConfigError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<VoucherConfigError>) {
        errorBehavior.handleError(error)
    }

    override fun backRequested() {
        backBehaviorWithEnablers.backRequested()
    }

    /**
     * This block must stay below the property declarations, because Kotlin runs initializers in
     * textual order; placed above them, voucherTypesSource and saveResult would still be null
     * here.
     */
    init {
        loadingCopyingStates.addSource(voucherTypesSource.isLoading())
        loadingCopyingStates.addSource(saveResult.isLoading())
    }

    companion object {
        fun create(voucherConfigService: VoucherConfigService): VoucherTypeSelectionViewModel {
            // The same aggregator instance goes to both constructor arguments, so the delegated
            // LoadingState and the back navigator watch one shared state.
            val loadingStates = LoadingAggregator()
            return VoucherTypeSelectionViewModel(
                voucherConfigService = voucherConfigService,
                loadingCopyingStates = loadingStates,
                backBehaviorWithEnablers = InvertedLoading(loadingStates),
                errorBehavior = ErrorChannel(),
            )
        }
    }
}
