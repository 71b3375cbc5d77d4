/*
 * Builds BillChoosePointOfSaleViewModel instances for ViewModelProvider, passing in the Resources
 * and LegalEntity given to this factory's constructor.
 */
package app.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import billing.LegalEntity;

import pointofsale.BillChoosePointOfSaleViewModel;

public class ResourcesDataViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public ResourcesDataViewModelFactory(Resources resources, LegalEntity dataSource) {
        this.resources = resources;
        this.dataSource = dataSource;
    }
    private Resources resources;
    private LegalEntity dataSource;
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any other requested
        // class throws IllegalArgumentException.
        if(modelClass.isAssignableFrom(BillChoosePointOfSaleViewModel.class)){

           return (T) new BillChoosePointOfSaleViewModel(resources,dataSource);
        }else{
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
