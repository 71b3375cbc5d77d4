/*
 * Builds a DiscountViewModel for ViewModelProvider, passing the optional discount, the login data
 * and a repository made from the login data and resources.
 */
package app.discount

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialLoginData
import repositories.DiscountRepository

//TODO: Avoid use this. Discount should be loaded in the view model and the discount repository should be injected
class DiscountViewModelFactory(
    mLoginData: MaterialLoginData,
    resources: Resources,
    mDiscount: MaterialDiscount?
): ViewModelProvider.NewInstanceFactory() {

    private val loginData: MaterialLoginData = mLoginData
    private val discount = mDiscount
    /**
     * Created once per factory, so every model this factory creates shares the same repository.
     */
    private val repository: DiscountRepository = DiscountRepository(mLoginData, resources)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
            return DiscountViewModel(
                repository, discount, loginData
            ) as T
        }
        // Any class that cannot be assigned from DiscountViewModel ends up here.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
