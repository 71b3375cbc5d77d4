/*
 * Supplies ViewModelProvider with BillLoginViewModel instances that receive the Resources passed
 * in.
 */
package app.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import login.BillLoginViewModel;

public class ResourcesViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public ResourcesViewModelFactory(Resources resources) {
        this.resources = resources;
    }

    private Resources resources;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts BillLoginViewModel or any of its supertypes, and other classes throw
        // IllegalArgumentException. The cast to T is unchecked.
        if(modelClass.isAssignableFrom(BillLoginViewModel.class)) {
            return (T) new BillLoginViewModel(resources);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }

}
