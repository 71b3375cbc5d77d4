/*
 * Holds one service category for its screen, exposes that category's service list, and turns a
 * selected service into a navigation action. Back, error and loading handling are delegated to
 * helper objects that create() builds fresh for each instance. The constructor is private, so
 * create() is the only way to build one.
 */
package com.ixvaza.featureServicespayment.presentation.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.presentation.categories.model.ToServiceNavigation
import results.ApiFailure
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map

class CategoryServicesViewModel private constructor(
    _servicesCategory: ServiceCategory,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(),
    BackNavigator,
    LoadingState {

    private val category = MutableLiveData(_servicesCategory)
    /**
     * Derived from category, so a new category value would refresh the list.
     */
    private val servicesLiveData = category.map { it.services }
    private val selectedService = MutableLiveData<Service>()
    /**
     * Whenever selectedService changes, the mediator's value becomes a ToServiceNavigation
     * wrapping that service.
     */
    private val navigateToServiceMediator = ActionMediator<ToServiceNavigation>().apply {
        withSources(selectedService) {
            value = ToServiceNavigation(it)
        }
    }

    val navigateToService = ObservableValue(navigateToServiceMediator)
    val serviceCategory = ObservableValue(category)
    val services = ObservableValue(servicesLiveData)
    val error get() = errorBehavior.errorsView
    override val loading get() = loadingBehavior.loading
    override val navigateBack get() = backBehavior.navigateBack

    fun onServiceSelected(service: Service) {
        // The service is stored before call() so that the mediator's source already holds the new
        // value when the action fires.
        selectedService.value = service
        navigateToServiceMediator.call()
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    /**
     * onErrorNotResolved ignores the error on the channel, while onErrorResolved hands it to
     * handleError. The fragment calls only the first.
     */
    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    companion object {
        fun create(
            servicesCategory: ServiceCategory
        ): CategoryServicesViewModel = CategoryServicesViewModel(
            _servicesCategory = servicesCategory,
            backBehavior = NavigationViewModel(),
            errorBehavior = ErrorChannel(),
            loadingBehavior = LoadingAggregator()
        )
    }
}
