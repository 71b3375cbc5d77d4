/*
 * Switches between two filter strategies built over the same service category list: a category
 * filter for normal browsing and a search filter. setServiceCategoryList must run first; until
 * then both filters are null, so filtering does nothing and queries return "", false or null. Both
 * filters' filteredServiceCategory streams feed one MediatorLiveData exposed as
 * filtableServiceList, so it holds whichever filter emitted last.
 */
package com.ixvaza.featureServicespayment.presentation.categories

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory.BaseFilterStrategy
import com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory.CategoryFilter
import com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory.SearchFilter
import app.state.ObservableValue

class FiltableServiceCategory {

    /**
     * Rebuilt by setServiceCategoryList; currentFilter is only ever set to one of these two, or is
     * null before the first list arrives.
     */
    private var categoryFilter: CategoryFilter? = null
    private var searchFilter: SearchFilter? = null
    private var currentFilter: BaseFilterStrategy? = null

    /**
     * Backs inSearchMode; only the two mode-change methods write it, so it does not follow
     * filter() calls.
     */
    private val searchModeState: MutableLiveData<Boolean> = MutableLiveData(false)
    val inSearchMode: ObservableValue<Boolean> = ObservableValue(searchModeState)

    private val categoryList = MediatorLiveData<List<ServiceCategory>>()
    val filtableServiceList: ObservableValue<List<ServiceCategory>> =
        ObservableValue(categoryList)

    private fun setCategoryValue(
        mediatorLiveData: MediatorLiveData<List<ServiceCategory>>,
        value: List<ServiceCategory>,
    ) {
        mediatorLiveData.value = value
    }

    private fun setSearchValue(
        mediatorLiveData: MediatorLiveData<List<ServiceCategory>>,
        value: List<ServiceCategory>,
    ) {
        mediatorLiveData.value = value
    }

    fun changeNormalMode() {
        currentFilter = categoryFilter
        // The search filter writes into the same mediator, so without this notify the list could
        // keep showing the last search result after leaving search mode.
        categoryFilter?.notifyObservers()
        searchModeState.value = currentFilter?.isSearching()
    }

    fun changeSearchMode() {
        currentFilter = searchFilter
        searchModeState.value = searchFilter?.isSearching()
    }

    fun filter(input: String) {
        currentFilter?.filter(input)
    }

    fun getInput(): String {
        return currentFilter?.input ?: ""
    }

    fun isInSearchMode(): Boolean {
        return currentFilter?.isSearching() ?: false
    }

    fun setServiceCategoryList(serviceCategoryList: List<ServiceCategory>) {
        // Old sources are removed first so filters over a previous list stop writing into the
        // mediator; the current filter then resets to the category one.
        categoryFilter?.let { categoryList.removeSource(it.filteredServiceCategory) }
        searchFilter?.let { categoryList.removeSource(it.filteredServiceCategory) }
        categoryFilter = CategoryFilter(serviceCategoryList)
        searchFilter = SearchFilter(serviceCategoryList)
        currentFilter = categoryFilter

        categoryFilter?.apply {
            categoryList.addSource(filteredServiceCategory) {
                setCategoryValue(categoryList, it)
            }
        }

        searchFilter?.apply {
            categoryList.addSource(filteredServiceCategory) {
                setSearchValue(categoryList, it)
            }
        }
    }

    fun thereIsInput(): Boolean = currentFilter?.thereIsInput() ?: false

    /**
     * Overload that filters a plain service list with the current strategy; it returns null before
     * setServiceCategoryList has run.
     */
    fun filter(serviceList: List<Service>): List<Service>? {
        return currentFilter?.filter(serviceList)
    }
}
