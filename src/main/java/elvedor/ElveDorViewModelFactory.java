/*
 * Builds ElveDorViewModel instances with the Resources and account state given at construction, so
 * ViewModelProvider can create a view model that needs constructor arguments. Each instance it
 * creates gets the same two values.
 */
package elvedor;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState;

public class ElveDorViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Resources resources;
    private BillingAccountState account;

    /**
     * Keeps both values until create runs; neither is checked for null here.
     */
    public ElveDorViewModelFactory(Resources resources, BillingAccountState account) {
        this.resources = resources;
        this.account = account;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts ElveDorViewModel or one of its supertypes; any other class throws.
        if (modelClass.isAssignableFrom(ElveDorViewModel.class)) {
            // noinspection unchecked
            return (T) new ElveDorViewModel(this.resources, this.account);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
