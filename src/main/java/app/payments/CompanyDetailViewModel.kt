/*
 * Shows a company passed in with the screen and emits the chosen service, picked by list position,
 * as a one-shot event for the view to act on.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.Service
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class CompanyDetailViewModel(rawCompany: Company): ViewModel() {

    private val company: Company = rawCompany;

    private val searchQuery = MutableLiveData<String>()
    private val successEvent = MutableLiveEvent<Boolean>()
    private val messageEvent = MutableLiveEvent<String>()
    private val companyData = MutableLiveData<Company>()
    private val serviceSelectedEvent = MutableLiveEvent<Service>()


    init {
        searchQuery.postValue("")
        // Posted rather than set, so observers receive the company once the main thread runs.
        companyData.postValue(company)
    }


    fun getCompany(): LiveData<Company> {
        return companyData
    }


    val successfulLogin: LiveEvent<Boolean> = successEvent
    val serviceSelected: LiveEvent<Service> = serviceSelectedEvent

    /** The company comes with the screen's arguments, so nothing is ever loading here. */
    val loadingState: LiveData<Boolean> = MutableLiveData(false)

    fun selectService(position: Int) {
        // The position indexes getServices directly, so an out-of-range position throws instead of
        // being ignored.
        serviceSelectedEvent.postValue(company.getServices()[position])
    }
}
