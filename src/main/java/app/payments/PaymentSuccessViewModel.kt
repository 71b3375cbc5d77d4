/*
 * Holds a company and a completed payment, posting both into LiveData at construction so the
 * success screen can observe them through the two getters.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment

class PaymentSuccessViewModel(company: Company, payment: CompanySuccessPayment): ViewModel(){

    private val company = MutableLiveData<Company>()
    private val payment = MutableLiveData<CompanySuccessPayment>()


    init {
        this.payment.postValue(payment)
        this.company.postValue(company)
    }

    fun getCompany():LiveData<Company> {
        return company
    }

    fun getPayment(): LiveData<CompanySuccessPayment> {
        return payment
    }





}
