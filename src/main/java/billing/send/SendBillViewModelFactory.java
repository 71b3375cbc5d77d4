/*
 * Creates SendBillViewModel for a ViewModelProvider, passing in the account id and Resources the
 * view model needs. Any other requested class is rejected with an IllegalArgumentException.
 */
package billing.send;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SendBillViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private int accountId;
    private Resources resources;

    /**
     * The parameter order here, resources then account id, is the reverse of the SendBillViewModel
     * constructor's.
     */
    public SendBillViewModelFactory(Resources resources, int accountId) {
        this.accountId = accountId;
        this.resources = resources;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts SendBillViewModel or any supertype of it; the unchecked cast relies on that
        // check.
        if (modelClass.isAssignableFrom(SendBillViewModel.class)) {
            return (T) new SendBillViewModel(this.accountId, this.resources);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
