/*
 * Activates recharges for a company and navigates back once that succeeds. reload() fires
 * reloadTrigger, which passes on only while the loading state is false. Each pass calls
 * loadCompanyData, which starts one activateRechargesAndSelreRen request. The request's success
 * values fire navigateBackEvent and its loading state joins the LoadingAggregator. Its failures
 * become LegalRepresentativeOutcome errors on the error channel, which the screen reads and can
 * hand back through onErrorNotResolved.
 */
package app.payments

import androidx.lifecycle.ViewModel
import app.account3.CashoutFailure
import app.account3.CompaniesService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.payment4.LegalRepresentativeOutcome
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.postFailure
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure

class CompanyPaymentViewModel private constructor(
    private val companiesService: CompaniesService,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehavior: BackNavigator,
    private val errorBehavior: ErrorChannel<LegalRepresentativeOutcome>,
) : ViewModel(), LoadingState by loadingCopyingStates, BackNavigator by backBehavior {
    companion object {
        fun create(
            service: CompaniesService
        ): CompanyPaymentViewModel {
            return CompanyPaymentViewModel(
                companiesService = service,
                loadingCopyingStates = LoadingAggregator(),
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
            )
        }
    }

    private val sourceMerger = ObserverRegistry()

    private val reloadTrigger = ActionMediator<Unit>()

    /**
     * loading is delegated to the constructor-held aggregator, so it is usable here; requests
     * added to that aggregator therefore also gate further reloads.
     */
    init {
        reloadTrigger.withSources(loading) { isLoading ->
            // pass the trigger on only while nothing is loading
            if (!isLoading) {
                reloadTrigger.setValue(Unit)
            }
        }
        sourceMerger.observe(reloadTrigger) {
            loadCompanyData()
        }
    }

    /**
     * Each call emits a fresh NavigationDirection, exposed as navigateBack2 alongside the
     * delegated navigateBack.
     */
    private val navigateBackEvent =
        ActionMediator<NavigationDirection>().apply { withAction { setValue(NavigationDirection()) } }

    val navigateBack2 = ObservableValue(navigateBackEvent)

    override fun onCleared() {
        super.onCleared()
        sourceMerger.unsubscribeAll()
    }

    fun reload() {
        reloadTrigger.call()
    }

    val error: ObservableValue<ViewModelError<LegalRepresentativeOutcome>>
        get() = errorBehavior.errorsView

    /**
     * Passes the error to ignoreError on the same channel that produced it.
     */
    fun onErrorNotResolved(error: ViewModelError<LegalRepresentativeOutcome>) {
        errorBehavior.ignoreError(error)
    }

    /**
     * Every call registers a new observer through sourceMerger, and these stay until onCleared
     * removes them.
     */
    private fun loadCompanyData(){
        val data = companiesService.activateRechargesAndSelreRen()

        sourceMerger.observe(data.getSuccessValues()) {
            navigateBackEvent.call()
        }

        loadingCopyingStates.addSource(data.isLoading())
        // LegalRepresentativeRequired carries its details into the outcome. CashoutOtherError
        // becomes LegalRepresentativeOther with the IOFailure message, or with null when the
        // wrapped error is any other failure.
        errorBehavior.errors.addSource(data.getErrors()) { failure ->
            when (failure) {
                is CashoutFailure.LegalRepresentativeRequired -> {
                    errorBehavior.errors.postFailure(
                        LegalRepresentativeOutcome.LegalRepresentativeRequired(failure.details)
                    )
                }

                is CashoutFailure.CashoutOtherError -> {
                    when (failure.error) {
                        is ApiFailure.IOFailure ->
                            errorBehavior.errors.postFailure(
                                LegalRepresentativeOutcome.LegalRepresentativeOther(
                                    (failure.error as ApiFailure.IOFailure).message
                                )
                            )

                        else -> {
                            errorBehavior.errors.postFailure(
                                LegalRepresentativeOutcome.LegalRepresentativeOther(null)
                            )

                        }
                    }
                }
            }
        }
    }

}
