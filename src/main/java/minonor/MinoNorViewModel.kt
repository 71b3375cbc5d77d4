/*
 * Holds a login's subsidiary settings as LiveData, posted once at construction. The fragment's
 * observer receives the value once the main thread applies the post.
 */
package minonor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings

class MinoNorViewModel(loginData: MaterialLoginData) : ViewModel() {
    private val subsidiary = MutableLiveData<MerchantSettings?>()

    init {
        subsidiary.postValue(loginData.subsidiary)
    }
    fun getSubsidiary(): LiveData<MerchantSettings?> = subsidiary
}
