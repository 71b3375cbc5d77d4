/*
 * Observable view model for one selection's account id. Its setters truncate the id and notify the
 * bound formatted-number and validity getters, which recompute from the stored id on each read.
 */
package service.binding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.ixvaza.mpossdk.BR
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import walletpay.ServiceSelection

class AccountNumberViewModel(val service: ServiceSelection, anAccountId: AccountId = AccountId("")):
    BaseObservable(){

    /**
     * The constructor's id is stored without truncation; only setAccountId applies it.
     */
    private var accountId = anAccountId

    fun getAccountId(): AccountId = accountId

    @Bindable
    fun getFormatedAccountNumber(): String = accountId.formatAccountNumber(service)

    fun setAccountId(anAccountId: AccountId) {
        accountId = anAccountId.truncateAccountId(service)
        notifyPropertyChanged(BR.formatedAccountNumber)
        notifyPropertyChanged(BR.valid)
    }

    fun setAccountNumber(anAccountNumber: String){
        setAccountId(AccountId(anAccountNumber))
    }

    @Bindable
    fun isValid(): Boolean = accountId.isValidAccountNumber(service)
}
